/*
 * Feeds a ViewPager from a fixed list of prebuilt views. It reports Integer.MAX_VALUE pages so
 * paging appears endless, and maps each page position back onto the list by modulo, re-parenting
 * the chosen view into the pager's container.
 */
package cn.britenor.android.baseketball.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    /**
     * Shared view instances; one list entry can back many page positions.
     */
    private List<View> views;

    public BannerPagerAdapter(List<View> views) {
        this.views = views;
    }

    // Effectively endless paging; positions wrap around the view list
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The list must be non-empty, because a size of 0 makes the modulo throw
        // ArithmeticException; with 3 views, position 7 picks index 7 % 3 = 1.
        View view = views.get(position % views.size());
        // Views are reused, so detach from any previous parent first
        ViewParent viewParent = view.getParent();
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(view);
        }
        container.addView(view);
        // The view itself is the page key, which is what isViewFromObject compares against.
        return view;
    }

    /**
     * Leaves the container untouched, so a view stays attached until instantiateItem moves it
     * again.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
