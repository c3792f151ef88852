package cn.britenor.android.baseketball.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Tab strip whose shown tab has its own text size and colour.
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
     * @param size     text size of the shown tab, in sp
     * @param position the tab shown first
     * @param enabled  whether the shown tab gets this size
     */
    public void setTextCheckedSize(int size, int position, boolean enabled) {
        checkedTextSize = size;
        checkedSizeEnabled = enabled;
        showFirst(position);
    }

    /**
     * @param color    text colour of the shown tab
     * @param position the tab shown first
     * @param enabled  whether the shown tab gets this colour
     */
    public void setTextCheckedColor(int color, int position, boolean enabled) {
        checkedTextColor = color;
        checkedColorEnabled = enabled;
        showFirst(position);
    }

    private void showFirst(int position) {
        if (pager != null && position < tabsContainer.getChildCount()) {
            pager.setCurrentItem(position);
        }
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
            checked.setTextSize(TypedValue.COMPLEX_UNIT_SP, checkedTextSize);
        }
        if (checkedColorEnabled) {
            checked.setTextColor(checkedTextColor);
        }
    }
}
