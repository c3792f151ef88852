/*
 * Hosts three tab fragments in one container and switches between them by hiding all of them and
 * showing the chosen one. initViews registers for events, picks up restored fragments or creates
 * the news fragment, then attaches the tab listener. Each fragment is created and added the first
 * time its tab is selected and is kept after that. The three fragment fields are shared by the
 * restore step, the tab listener and the event handler. Back sends the task to the background
 * instead of finishing.
 */
package cn.britenor.android.baseketball.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.entity.Event;
import cn.britenor.android.baseketball.fragment.CompetitionFragment;
import cn.britenor.android.baseketball.fragment.CompetitionFragment_;
import cn.britenor.android.baseketball.fragment.MyFragment;
import cn.britenor.android.baseketball.fragment.MyFragment_;
import cn.britenor.android.baseketball.fragment.NewsFragment;
import cn.britenor.android.baseketball.fragment.NewsFragment_;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    @ViewById(R.id.rg_content)
    RadioGroup tabGroup;

    private NewsFragment newsFragment;
    private CompetitionFragment competitionFragment;
    private MyFragment myFragment;
    private EventBus eventBus;

    @AfterViews
    void initViews() {
        eventBus = EventBus.getDefault();
        // The registration must be undone in onDestroy, which uses the same eventBus field.
        eventBus.register(this);
        showDefaultFragment();
        setupTabs();
    }

    /**
     * Named for EventBus delivery on the main thread, so it can call into fragments directly.
     * LoginActivity posts this event after a successful login. Fragments that were never opened
     * are null and are skipped.
     */
    public void onEventMainThread(Event.UpdateMyFragment event){
        if (competitionFragment != null) {
            competitionFragment.refreshPages();
        }
        if (myFragment != null) {
            myFragment.refreshUserInfo();
            myFragment.refreshPages();
        }
    }

    private void setupTabs(){
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Hiding every existing fragment first means that only the one shown below stays
                // visible. The hide and the show are committed as two separate transactions.
                hideAllFragments();
                switch (checkedId){
                    case R.id.rb_news:
                        LoginActivity_.intent(MainActivity.this)
                                .extra("f", "fff");
                        // A fragment is added only when its field is null. That covers the first
                        // selection and also the case where showDefaultFragment did not restore it
                        // by tag.
                        if (newsFragment == null) {
                            newsFragment = new NewsFragment_();
                            addFragment(newsFragment, "NEWS_FRAGMENT_TAG");
                        }
                        showFragment(newsFragment);
                        break;
                    case R.id.rb_competition:
                        if (competitionFragment == null) {
                            competitionFragment = new CompetitionFragment_();
                            addFragment(competitionFragment, "COMPETITION_FRAGMENT_TAG");
                        }
                        showFragment(competitionFragment);
                        break;
                    case R.id.rb_my:
                        if (myFragment == null) {
                            myFragment = new MyFragment_();
                            addFragment(myFragment, "MY_FRAGMENT_TAG");
                        }
                        showFragment(myFragment);
                        break;
                }
            }
        });
    }
    /**
     * Tabs the fragment manager restored (after a rotation or a process restore) are taken up by
     * their tags; otherwise the news tab is added at startup without a tab change. The listener's
     * null checks then find them already set and do not add them again.
     */
    private void showDefaultFragment() {
        newsFragment = (NewsFragment) getSupportFragmentManager().findFragmentByTag("NEWS_FRAGMENT_TAG");
        competitionFragment = (CompetitionFragment) getSupportFragmentManager().findFragmentByTag("COMPETITION_FRAGMENT_TAG");
        myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag("MY_FRAGMENT_TAG");
        if (newsFragment == null) {
            newsFragment = new NewsFragment_();
            addFragment(newsFragment, "NEWS_FRAGMENT_TAG");
        }
    }

    private void addFragment(Fragment fm, String tag) {
        // The tag given here is what showDefaultFragment looks up after a restore, so the tags in
        // both places must stay identical.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fm, tag).commit();
    }

    /**
     * Only fragments that have been created are hidden; a null field means that tab was never
     * added.
     */
    private void hideAllFragments() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (newsFragment != null) {
            ft.hide(newsFragment);
        }
        if (competitionFragment != null) {
            ft.hide(competitionFragment);
        }
        if (myFragment != null) {
            ft.hide(myFragment);
        }
        ft.commit();
    }

    private void showFragment(Fragment fm) {
        getSupportFragmentManager().beginTransaction().show(fm).commit();
    }

    @Override
    public void onBackPressed() {
        // The task moves to the background, so the activity and its fragments stay alive instead
        // of being destroyed.
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
