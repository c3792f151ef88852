/*
 * On/off switch drawn as a background with a knob image, whose position is set through the
 * layout's left padding. A touch drags the knob along the track. On release it snaps on or off
 * depending on which half of the width the finger lifted in, then reports ON or OFF to the
 * listener. Track and knob widths are measured only in setOnMyswitchButtonListener, so that call
 * has to come before any touch; until then every limit is 0.
 */
package cn.britenor.android.baseketball.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.britenor.android.baseketball.R;

/**
 * 自定义开关
 */
public class MySwitchButton extends RelativeLayout {
    public static final int ON = 1;
    public static final int OFF = 2;

    /**
     * Holds ON (1) or OFF (2) and starts as OFF, matching the off background set in init.
     */
    private int STATE = OFF;

    private ImageView iv;
    private Context context;
    private float startX;
    private float endX;
    private float left;
    private float right;
    private OnMyswitchButtonListener onMyswitchButtonListener;
    private float pWidth;
    private float cWidth;
    private int maxPadding;
    private int minPadding;

    public MySwitchButton(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MySwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        setBackgroundResource(R.mipmap.btn_off);
        iv = new ImageView(context);
        iv.setImageResource(R.mipmap.btn_slide);
        addView(iv);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                // Centres the knob under the finger. With a 100 px track and a 40 px knob, left is
                // 20 and right is 80, so a touch at 50 gives padding 30. Touches before 20 pin the
                // knob at 0, and touches past 80 pin it at 60.
                if (startX >= left && startX <= right) {
                    setPadding((int) (startX - left), 0, 0, 0);
                } else if (startX < left) {
                    setPadding(minPadding, 0, 0, 0);
                } else if (startX > right) {
                    setPadding(maxPadding, 0, 0, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                endX = event.getX();
                // Lifting at or past half the width turns it on: x 50 of 100 is on and 49 is off.
                // The listener is called even when the state has not changed.
                if (endX >= pWidth / 2) {
                    setOn();
                } else {
                    setOff();
                }
                if (onMyswitchButtonListener != null) {
                    onMyswitchButtonListener.onButtonOnClick(STATE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                // Outside the track limits, the knob stays where it was last placed.
                if (moveX >= left && moveX <= right) {
                    setPadding((int) (moveX - left), 0, 0, 0);
                }
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    private void setOn() {
        STATE = ON;
        setPadding(maxPadding, 0, 0, 0);
        setBackgroundResource(R.mipmap.btn_on);
    }

    private void setOff() {
        STATE = OFF;
        setPadding(minPadding, 0, 0, 0);
        setBackgroundResource(R.mipmap.btn_off);
    }


    public void setOnMyswitchButtonListener(OnMyswitchButtonListener onMyswitchButtonListener) {
        this.onMyswitchButtonListener = onMyswitchButtonListener;

        // measure(0, 0) passes an unspecified spec, so the widths come from the sizes the view and
        // image ask for, not from the final layout.
        measure(0, 0);
        iv.measure(0, 0);
        pWidth = getMeasuredWidth();
        cWidth = iv.getMeasuredWidth();

        maxPadding = (int) (pWidth - cWidth);
        minPadding = 0;
        left = cWidth / 2;
        right = pWidth - left;
    }

    /**
     * Changes the look and the state without calling the listener.
     */
    public void setState(boolean isOpen) {
        if (isOpen) {
            setOn();
        } else {
            setOff();
        }
    }

    public interface OnMyswitchButtonListener {
        public void onButtonOnClick(int state);
    }
}
