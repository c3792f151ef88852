/*
 * Serves a fixed list of prebuilt Views as ViewPager pages with optional titles. instantiateItem
 * adds the page View to the container and returns that same View as the page key, which is why
 * isViewFromObject compares by identity.
 */
package cn.britenor.android.baseketball.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List<View> views;
    private String[] titles;

	public ViewPagerAdapter(List<View> views, String[] titles) {
		this.views = views;
		this.titles = titles;
	}

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles array gives every page an empty title; otherwise titles needs an entry for
        // each page index.
        return titles == null?"":titles[position];
    }

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}
}
