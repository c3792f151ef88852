/*
 * Shows a three-choice dialog (take a photo, pick from the album, cancel) and forwards each choice
 * to one registered listener. onCreate inflates the layout and then points all three rows at this
 * dialog's own click handler, which picks the callback by view id. Nothing here dismisses the
 * dialog; that is left to the listener.
 */
package cn.britenor.android.baseketball.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import cn.britenor.android.baseketball.R;

public class UploadPhotoDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout rl_take_photo;
    private RelativeLayout rl_choose_album;
    private RelativeLayout rl_cancle;
    private Context context;
    /**
     * Optional; while it is null, taps on the rows do nothing.
     */
    private onUploadPhotoListner listner;

    public UploadPhotoDialog(Context context) {
        super(context);
        this.context = context;
    }

    public UploadPhotoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public UploadPhotoDialog(Context context, boolean flag,
                               OnCancelListener listener) {
        super(context, flag, listener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById only finds views in the
        // current content view; otherwise the rows would be null.
        setContentView(R.layout.dialog_upload_avatar);
        initView();
    }


    private void initView() {
        rl_take_photo = (RelativeLayout) this.findViewById(R.id.rl_take_photo);
        rl_choose_album = (RelativeLayout) this.findViewById(R.id.rl_choose_album);
        rl_cancle = (RelativeLayout) this.findViewById(R.id.rl_cancel);
        rl_take_photo.setOnClickListener(this);
        rl_choose_album.setOnClickListener(this);
        rl_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_take_photo:
                // Each branch checks for null separately, so a click before any listener is
                // registered is simply ignored.
                if (listner != null) {
                    listner.take_photo();
                }
                break;
            case R.id.rl_choose_album:
                if (listner != null) {
                    listner.choose_album();
                }
                break;
            case R.id.rl_cancel:
                if (listner != null) {
                    listner.cancel();
                }
                break;
            default:
                break;
        }
    }

    public interface onUploadPhotoListner {
        /**
         * 拍照
         */
        void take_photo();

        /**
         * 从相册选择
         */
        void choose_album();

        /**
         * 取消
         */
        void cancel();
    }

    /**
     * The field is read at click time, so this may be called before or after the dialog is shown.
     */
    public void setOnUploadPhotoListner(onUploadPhotoListner listner) {
        this.listner = listner;
    }
}
