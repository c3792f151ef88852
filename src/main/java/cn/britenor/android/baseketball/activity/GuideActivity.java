/*
 * Runs a three-page swipe guide while a stored guide flag is unset, then hands off to the start
 * screen. On view setup it first starts the welcome screen, then either builds the pages or
 * finishes at once when the flag is already set. Pages are inflated once into a list that the
 * adapter serves by position. Reaching the last page, by selecting it or by tapping its image,
 * sets the flag, starts the start screen and finishes. Because the flag is set at that point,
 * later launches skip the page building.
 */
package cn.britenor.android.baseketball.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_guide)
public class GuideActivity extends BaseActivity {
    @ViewById
    ViewPager viewPager;

    private List<View> pageViews = null;
    private int[] guideImages = {R.mipmap.guide_pic1,R.mipmap.guide_pic2,R.mipmap.guide_pic3};

    @AfterViews
    void initViews(){
        // The welcome screen is started before the flag check, so it launches on both branches.
        WelcomeActivity_.intentBuilder(this).start();
        if (!UserPrefs.isGuideFlag(this)){
           setupPages();
        }else {
            finish();
        }
    }
    private void setupPages(){
        pageViews = new ArrayList<View>();
        for (int i = 0; i < guideImages.length; i++) {
            // Each page gets its own inflated view; no parent is passed because the adapter adds
            // the view to the pager itself.
            View view = LayoutInflater.from(this).inflate(R.layout.vp_guid, null);
            ImageView imageView = view.findViewById(R.id.iv_guide);
            imageView.setBackgroundResource(guideImages[i]);
            // Only the last page's image gets a click handler; the earlier pages are swipe-only.
            if (i == guideImages.length - 1){
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserPrefs.setGuideFlag(GuideActivity.this, true);
                        StartScreenActivity_.intent(GuideActivity.this).start();
                        finish();
                    }
                });
            }
            pageViews.add(view);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the last index, which is 2 with three images, runs the same handoff as
                // tapping the last image.
                if (position == guideImages.length - 1){
                    UserPrefs.setGuideFlag(GuideActivity.this, true);
                    StartScreenActivity_.intent(GuideActivity.this).start();
                    finish();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * The adapter reads pageViews, which stays null until setupPages fills it; the adapter is
     * attached to the pager only after that.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The prebuilt view for the position is removed rather than discarded, so
            // instantiateItem can add the same view again later.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // The page name passed here must match the one given to onPageEnd in onPause so the
        // analytics library can pair them.
        MobclickAgent.onPageStart("引导页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("引导页");
        MobclickAgent.onPause(this);
    }
}
