/*
 * Shows one tab per page of a ViewPager's adapter, titled by the adapter's page titles, in a row
 * inside a horizontal scroll view. setViewPager must run after the pager has its adapter, because
 * it reads the page count and titles from it. It rebuilds the tabs, makes a tap on a tab show that
 * page, and listens for page changes. On each page change it restyles the tabs and passes the new
 * position to the selected-page listener. updateTabStyles is the one place styles are applied;
 * each setter calls it, and a subclass can override it to style the current tab.
 */
package cn.britenor.android.baseketball.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs titled by a ViewPager's adapter: a tap shows that page, and each page shown is told
 * to the selected-page listener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Only child of the scroll view, holding the tab TextViews in page order, so child i is the
     * tab for page i.
     */
    protected final LinearLayout tabsContainer;
    protected ViewPager pager;
    private OnSelectedPageListener selectedPageListener;
    protected int textColor = 0xFF666666;
    /**
     * Applied with COMPLEX_UNIT_PX, so the default is 14 pixels, not scaled sp.
     */
    protected int textSize = 14;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the scroll view's width, so the weight-1 tabs share that
        // width instead of shrinking to their text.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabStyles();
                if (selectedPageListener != null) {
                    selectedPageListener.onSelected(position);
                }
            }
        });
        tabsContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Final copy of the index for the click listener; a tap on tab 2 calls
            // setCurrentItem(2).
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share; with 4 pages each tab takes a
            // quarter of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabStyles();
    }

    /**
     * Casts every child to TextView, which holds because only setViewPager adds children, and only
     * TextViews.
     */
    protected void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(textColor);
            // Resets every tab to the base colour and size, so any tab styled earlier as current
            // loses that style on the next call.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    /**
     * @param textSizePx the tab text size in pixels
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setOnSelectedPageListener(OnSelectedPageListener listener) {
        this.selectedPageListener = listener;
    }

    public interface OnSelectedPageListener {
        void onSelected(int position);
    }
}
