/*
 * Single text field dialog: text set before show() is buffered in a field and copied into the view
 * once onCreate builds it, and getText reads the view when it exists, else the buffer.
 */
package cn.britenor.android.baseketball.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.utils.TextViewUtils;

/**
 * 输入对话框: commit hands the text to the listener and leaves the dialog open; the close control
 * cancels it, so an OnCancelListener fires.
 */
public class EditDialog extends Dialog {

    private EditText et_content;
    /**
     * Starts empty so that onCreate's setText call has a non-null value when no text was ever set.
     */
    private String text = "";
    private onClickListner listner;

    public EditDialog(Context context, int theme, onClickListner listner) {
        super(context, theme);
        this.listner = listner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        et_content = (EditText) findViewById(R.id.et_content);
        // setText may be called before show(), when the view does not exist yet.
        setText(text);
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, commit does nothing.
                if (listner != null) {
                    listner.commit();
                }
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * Always updates the buffer, and the view only after onCreate; the caret moves to the end, so
     * after setting "abc" it sits at 3.
     */
    public void setText(String text) {
        this.text = text;
        if (et_content != null) {
            TextViewUtils.setText(et_content, text);
            et_content.setSelection(et_content.length());
        }
    }

    /**
     * After onCreate, text typed by the user is read from the view; the buffer holds only the last
     * value passed to setText.
     */
    public String getText() {
        return et_content == null ? text : TextViewUtils.getText(et_content);
    }

    public interface onClickListner {
        void commit();
    }
}
