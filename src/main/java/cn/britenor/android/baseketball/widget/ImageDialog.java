/*
 * Dialog that displays one drawable resource, given by id when it is built, in the image view of
 * its layout. The image is set in onCreate, when the dialog is first created.
 */
package cn.britenor.android.baseketball.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageView;

import cn.britenor.android.baseketball.R;

/**
 * 展示图片的自定义dialog
 */
public class ImageDialog extends Dialog {

    private ImageView img;
    private Context context;
    /**
     * Only the first two constructors set this; the third leaves it 0.
     */
    private int resId;

    public ImageDialog(Context context, int resId) {
        super(context);
        this.context = context;
        this.resId = resId;
    }

    public ImageDialog(Context context, int theme, int resId) {
        super(context, theme);
        this.context = context;
        this.resId = resId;
    }

    public ImageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image);
        // The image view exists only after setContentView, so the image cannot be set in the
        // constructor.
        initView(resId);
    }

    private void initView(int resId) {
        img = (ImageView) findViewById(R.id.img_dialog);
        img.setImageResource(resId);
    }
}
