package cn.britenor.android.baseketball.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Tab strip whose checked (current) tab has its own text size and colour.
 */
public class MyPagerSlidingTabStrip extends PagerSlidingTabStrip {
    private int checkedTextSize;
    private int checkedTextColor;
    private boolean checkedSizeEnabled;
    private boolean checkedColorEnabled;

    public MyPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public MyPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param size     text size of the checked tab, in pixels like setTextSize
     * @param position not used: the checked tab is the pager's current one
     * @param enabled  whether the checked tab gets this size
     */
    public void setTextCheckedSize(int size, int position, boolean enabled) {
        checkedTextSize = size;
        checkedSizeEnabled = enabled;
        updateTabStyles();
    }

    /**
     * @param color    text colour of the checked tab
     * @param position not used: the checked tab is the pager's current one
     * @param enabled  whether the checked tab gets this colour
     */
    public void setTextCheckedColor(int color, int position, boolean enabled) {
        checkedTextColor = color;
        checkedColorEnabled = enabled;
        updateTabStyles();
    }

    @Override
    protected void updateTabStyles() {
        super.updateTabStyles();
        if (pager == null || pager.getCurrentItem() >= tabsContainer.getChildCount()) {
            return;
        }
        TextView checked = (TextView) tabsContainer.getChildAt(pager.getCurrentItem());
        if (checkedSizeEnabled) {
            checked.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkedTextSize);
        }
        if (checkedColorEnabled) {
            checked.setTextColor(checkedTextColor);
        }
    }
}
