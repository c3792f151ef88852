/*
 * Linear layout that slides itself up by its tab strip's top offset, and back down, with 800 ms
 * translation animations. Once a layout pass finds the tab strip and scroll view, it records that
 * offset and sets a matching negative bottom margin through FrameLayout layout params. The shared
 * static STATE gates the animations: a caller sets it to open or close, the animation sets it to
 * ing while running and to complete at the end.
 */
package cn.britenor.android.baseketball.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.britenor.android.baseketball.R;

public class SlideLinerLayout extends LinearLayout {

    public static final int open = 1;
    public static final int close = 2;
    public static final int complete = 3;
    public static final int ing = 4;
    /**
     * Static, so all instances share one state. It starts at complete, so neither animation runs
     * until a caller sets open or close.
     */
    public static int STATE = complete;


    /**
     * The tab strip's top within this layout, e.g. 120 px, which the animations use as the slide
     * distance. It stays 0 until a layout pass finds both children.
     */
    private int moveTop;
    private PagerSlidingTabStrip pst_content;
    private HomeScrollView sv_content;

    /**
     * Starts true; the end of openAnim sets it to false and the end of closeAnim sets it back to
     * true.
     */
    private boolean isOpen = true;


    public SlideLinerLayout(Context context) {
        super(context);

        init();
    }


    public SlideLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }


    private void init() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pst_content = (PagerSlidingTabStrip) findViewById(R.id.pst_content);
                sv_content = (HomeScrollView) findViewById(R.id.sv_content);
                if (pst_content != null && sv_content != null) {
                    moveTop = pst_content.getTop();
                    // The cast needs a FrameLayout parent. The bottom margin is -moveTop - 10, so
                    // a 120 px offset gives -130.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) SlideLinerLayout.this.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, -moveTop - 10);
                    // The listener stays registered until both children are found, so it tries
                    // again on later layout passes.
                    pst_content.getViewTreeObserver().removeGlobalOnLayoutListener(this); // 避免多次调用
                }
            }
        });
    }


    public void openAnim() {
        // ObjectAnimator is used only from Honeycomb on; on older versions the call does nothing
        // and STATE is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (STATE == open) {
                STATE = ing;
                //单个属性执行
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, -getMoveTop()).setDuration(800);
                objectAnimator.start();
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        STATE = complete;
                        // After the slide, the content is scrolled 10 px, the same 10 px added to
                        // the bottom margin; the end of closeAnim scrolls back to 0.
                        scrollTo(0, 10);
                        setOpen(false);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        }
    }

    public void closeAnim() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Runs only when STATE is close; a second call during the animation finds ing and does
            // nothing.
            if (STATE == close) {
                STATE = ing;
                //单个属性执行
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationY", -getMoveTop(), 0).setDuration(800);
                objectAnimator.start();
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        STATE = complete;
                        scrollTo(0, 0);
                        setOpen(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        }
    }

    public int getMoveTop() {
        return moveTop;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
