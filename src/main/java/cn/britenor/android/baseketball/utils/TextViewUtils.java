/*
 * Helpers for reading and writing view text, images and backgrounds. Each one does nothing when
 * given a null view, and getText returns "" for one.
 */
package cn.britenor.android.baseketball.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;

public class TextViewUtils {
    /**
     * Returns "" for a null view; otherwise returns the text with leading and trailing whitespace
     * removed.
     */
    public static String getText(TextView textView) {
        String text = "";
        if (textView != null) {
            text = textView.getText().toString().trim();
        }

        return text;
    }


    public static void setImageRes(ImageView iv, int resId) {
        if (iv != null) {
            iv.setImageResource(resId);
        }
    }

    public static void setBackgroundRes(View v, int resId) {
        if (v != null) {
            v.setBackgroundResource(resId);
        }
    }

    /**
     * Passes "" as the default, so null or empty content clears the view.
     */
    public static void setText(TextView textView, String content){
        setTextOrDefault(textView,content,"");
    }

    /**
     * StringUtils counts both null and "" as empty and shows defaultContent for them; a
     * whitespace-only string such as " " is shown as is.
     */
    public static void setTextOrDefault(TextView textView, String content, String defaultContent) {
        if (textView!=null) {
            if (StringUtils.isNotEmpty(content)) {
                textView.setText(content);
            }else {
                textView.setText(defaultContent);
            }
        }
    }

    public static void setNumber(TextView textView,int res) {
        if (textView!=null) {
            try{
                // Concatenation gives the decimal form, e.g. 42 becomes "42" and -3 becomes "-3".
                textView.setText(""+res);
            }catch (Exception e){
                e.printStackTrace();
                textView.setText("");
            }
        }
    }
}
