/*
 * Pull-to-refresh frame layout that lets mostly sideways drags skip the refresh handling, so
 * children that scroll horizontally receive them. It records where each touch goes down. On every
 * move, it compares the drag from that point to choose between the pull handling and plain view
 * dispatch.
 */
package cn.britenor.android.baseketball.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.britenor.android.baseketball.utils.LogUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyPtrClassicFrameLayout extends PtrClassicFrameLayout {
    public MyPtrClassicFrameLayout(Context context) {
        super(context);
    }

    public MyPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Touch-down position in view pixels, kept from ACTION_DOWN for the move checks.
     */
    private int startX;
    private int startY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) e.getX();
                startY = (int) e.getY();
                // Exceptions from the pull handling on touch-down are logged and swallowed. The
                // down is still reported as consumed, so later moves in the gesture still arrive
                // here.
                try {
                    super.dispatchTouchEvent(e);
                } catch (Exception e2) {
                    LogUtils.info(e2.toString());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // 横向滑动时绕过下拉刷新的处理，直接分发给子视图
                if (Math.abs(e.getX() - startX) > Math.abs(e.getY() - startY)) {
                    // Distances, either way: a drag 30 px left and 10 px down is bypassed, one 10 px
                    // sideways and 30 px up is not.
                    return dispatchTouchEventSupper(e);
                } else if (Math.abs(e.getX() - startX) > 20 && Math.abs(e.getY() - startY) < 50) {
                    // A drag 25 px left or right and 40 px down or up fails the first test but
                    // passes here (25 > 20, 40 < 50).
                    return dispatchTouchEventSupper(e);
                } else {
                    // Mostly vertical drags go through the pull handling; its result is dropped
                    // and the move is always reported as consumed.
                    super.dispatchTouchEvent(e);
                    return true;
                }
            case MotionEvent.ACTION_UP:
                return super.dispatchTouchEvent(e);
            case MotionEvent.ACTION_CANCEL:
                return super.dispatchTouchEvent(e);
            default:
                break;
        }
        // Actions not listed above also skip the pull handling.
        return dispatchTouchEventSupper(e);
    }
}
