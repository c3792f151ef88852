/*
 * Drives MainActivity under Robolectric to its Competition tab and checks the four pages of
 * CompetitionFragment: joined, followed, league and college lists, their pull-to-refresh and
 * load-more, and the details screen a row opens. A test may log a user in through the preferences,
 * then calls openCompetitionTab before selectTab or page, since both read the fragment it finds,
 * and reaches each page's ListView through reflection on the fragment's pages field. Replies are
 * awaited with waitFor, which moves the main looper's clock between checks. close tears the
 * controller down after every test, so each test must run openCompetitionTab.
 */
package cn.britenor.android.baseketball;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.britenor.android.baseketball.activity.CompetitionDetailsActivity_;
import cn.britenor.android.baseketball.activity.LoginActivity_;
import cn.britenor.android.baseketball.activity.MainActivity;
import cn.britenor.android.baseketball.activity.MainActivity_;
import cn.britenor.android.baseketball.fragment.CompetitionFragment;
import cn.britenor.android.baseketball.utils.prefs.SharedPrefs;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;

import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The Competition tab of MainActivity: its four lists from competition/allCompetition.
 */
@RunWith(RobolectricTestRunner.class)
public class CompetitionTabTest extends TestSupport {
    /**
     * Set by openCompetitionTab; close runs it down through pause, stop and destroy after each
     * test.
     */
    private ActivityController<MainActivity_> controller;
    private MainActivity activity;
    /**
     * The CompetitionFragment found after the tab click; selectTab and page both read its view or
     * fields, so it must be set first.
     */
    private Fragment fragment;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** Stores a logged-in user the way LoginActivity does after a login. */
    static void login(int uid) {
        // Writes the uid under "user_uid" and sets the login flag; tests call this before
        // openCompetitionTab, so the tab is built with a logged-in user.
        Context app = RuntimeEnvironment.getApplication();
        SharedPrefs.putInt(app, "user_uid", uid);
        UserPrefs.setUserLogin(app, true);
    }

    /**
     * Waits for the reply while the clock moves on, so that delayed posts of pages made by a reply
     * (autoRefresh after 100 ms, the end of a refresh) run too.
     */
    static void waitFor(final Callable<Boolean> done) {
        TestSupport.await(() -> {
            // Each check first advances the main looper by 50 ms, running posts due by then, so a
            // 100 ms delay is reached by the second check.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.call();
        });
    }

    static int rows(ListView list) {
        // Counts only data rows: an adapter of 21 items with one load-more footer gives 20. A list
        // with no adapter yet counts as 0, so waitFor can poll it before the first reply.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** The text the list's row shows in the view textId. */
    static String text(ListView list, int row, int textId) {
        // Builds a fresh row view from the adapter instead of reading a child on screen, so rows
        // scrolled out of view can be read too.
        View item = list.getAdapter().getView(row, null, list);
        return ((TextView) item.findViewById(textId)).getText().toString();
    }

    static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        // Stops at rows(list), so the footer's view is never asked for a tv_title.
        for (int i = 0; i < rows(list); i++) out.add(text(list, i, R.id.tv_title));
        return out;
    }

    /**
     * Pulls the list to reload it, once the last pull has closed, and taps its second row before
     * the reply comes.
     */
    static void pullAndTap(ListView list) {
        // Moves the clock a second first so a refresh still closing from an earlier pull does not
        // take this autoRefresh.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((PtrFrameLayout) list.getParent()).autoRefresh();
        // Child 1 is the second row on screen; a down and an up at its centre at the same instant
        // make a tap.
        View row = list.getChildAt(1);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void openCompetitionTab() throws Exception {
        // setup runs the activity through create, start and resume; idle lets the tab switch and
        // its fragment transaction finish before the fragment manager is searched.
        controller = Robolectric.buildActivity(MainActivity_.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.rb_competition).performClick();
        shadowOf(getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof CompetitionFragment) fragment = f;
    }

    private void selectTab(int position) {
        // The strip's first child holds one view per tab, so position picks a tab by index, 0 to
        // 3.
        ViewGroup strip = (ViewGroup) fragment.getView().findViewById(R.id.pst_competition);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(position).performClick();
    }

    /** The tab's page, in the order of R.array.competition_title. */
    @SuppressWarnings("unchecked")
    private View page(int position) throws Exception {
        // pages is private in the fragment, so it is read through reflection; position indexes
        // that list in the same order as the tabs.
        Field pages = CompetitionFragment.class.getDeclaredField("pages");
        pages.setAccessible(true);
        return ((List<View>) pages.get(fragment)).get(position);
    }

    @Test
    public void fourListsPageReloadAndOpenDetails() throws Exception {
        login(30); // a player of 理工, which plays in the city cup and both college competitions
        openCompetitionTab();

        // Page 0 lists the logged-in user's competitions: three for uid 30.
        final ListView joined = (ListView) page(0).findViewById(R.id.lv_competition);
        waitFor(() -> rows(joined) == 3);
        assertEquals(Arrays.asList("2026城市篮球杯赛", "2026高校篮球联赛", "2026高校新生杯"), titles(joined));
        pullAndTap(joined); // the emptied list takes no tap while it reloads
        // After the reload the same three rows come back.
        waitFor(() -> rows(joined) == 3);

        selectTab(1);
        final ListView followed = (ListView) page(1).findViewById(R.id.lv_competition);
        // With nothing followed the list holds one placeholder row carrying the empty message in
        // tv_content, so rows counts 1.
        waitFor(() -> rows(followed) == 1);
        assertEquals("暂无关注的赛事", text(followed, 0, R.id.tv_content));

        selectTab(2);
        final ListView league = (ListView) page(2).findViewById(R.id.lv_competition);
        // The league page lists two competitions and takes the same pull-and-tap as page 0.
        waitFor(() -> rows(league) == 2);
        assertEquals(Arrays.asList("2026城市篮球联赛", "2026城市篮球杯赛"), titles(league));
        pullAndTap(league);
        waitFor(() -> rows(league) == 2);

        // 21 college competitions: a page of 20, the 21st on load-more, then a pull starts over.
        selectTab(3);
        final ListView college = (ListView) page(3).findViewById(R.id.lv_competition);
        // The first page stops at 20 rows; selecting row 19, the last data row, brings the list to
        // its end, where load-more fetches the 21st.
        waitFor(() -> rows(college) == 20);
        college.setSelection(19);
        waitFor(() -> rows(college) == 21);
        assertEquals("2026校园三人赛第19站", titles(college).get(20));
        college.setSelection(0); // a pull starts at the top of the list
        pullAndTap(college);
        assertEquals(0, rows(college)); // it starts over from page 1
        // Checks >= 20 rather than 21, since after starting over page 1 alone gives 20 rows.
        waitFor(() -> rows(college) >= 20);

        // Position 1 is the second row; the started intent must carry its competition id, 4.
        college.performItemClick(null, 1, 1);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompetitionDetailsActivity_.class.getName(), details.getComponent().getClassName());
        assertEquals(4, details.getIntExtra("cid", 0));
    }

    /**
     * Opens the college league's details, taps follow and waits for the icon, then leaves with the
     * back key or with the on-screen back button.
     */
    private void toggleFollow(int before, final int after, boolean backButton) {
        // Opens the details of competition 3 and checks its banner image path before touching
        // follow.
        ActivityController<CompetitionDetailsActivity_> c = CompetitionDetailsTest.open(3, "2026高校篮球联赛");
        SimpleDraweeView banner = (SimpleDraweeView) c.get().findViewById(R.id.sdv_content);
        assertTrue(banner.getController().toString().contains("upload/banner/c3.jpg"));
        final ImageView follow = (ImageView) c.get().findViewById(R.id.iv_attention);
        assertEquals(before, CompetitionDetailsTest.icon(follow));
        follow.performClick();
        // The icon changes only after the follow request replies, so the looper runs until it
        // equals after.
        waitFor(() -> CompetitionDetailsTest.icon(follow) == after);
        // Both exits are covered: the ib_back button, or onKeyDown with KEYCODE_BACK.
        if (backButton) c.get().findViewById(R.id.ib_back).performClick();
        else c.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Tears the details screen down before the caller checks the followed list again.
        c.pause().stop().destroy();
    }

    @Test
    public void followThenUnfollowChangesTheFollowedList() throws Exception {
        // uid 33 starts with nothing followed, as the placeholder row below shows.
        login(33);
        openCompetitionTab();
        selectTab(1);
        final ListView followed = (ListView) page(1).findViewById(R.id.lv_competition);
        waitFor(() -> rows(followed) == 1);
        assertEquals("暂无关注的赛事", text(followed, 0, R.id.tv_content));

        toggleFollow(R.mipmap.attention, R.mipmap.already_attention, false);
        // After following, the followed page must list competition 3 by its title; waitFor allows
        // for the update arriving late.
        waitFor(() -> titles(followed).equals(Arrays.asList("2026高校篮球联赛")));

        // The second round starts from the followed icon, leaves by the on-screen button and must
        // bring the placeholder back.
        toggleFollow(R.mipmap.already_attention, R.mipmap.attention, true);
        waitFor(() -> rows(followed) == 1 && text(followed, 0, R.id.tv_content).equals("暂无关注的赛事"));
    }

    @Test
    public void loggedOutTheUserTabsOfferTheLogin() throws Exception {
        // No login call here, so the user pages show tv_no_login and hide the pull frame
        // rcfl_competition.
        openCompetitionTab();
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.tv_no_login).getVisibility());
        assertEquals(View.GONE, page(0).findViewById(R.id.rcfl_competition).getVisibility());

        selectTab(1);
        View noLogin = page(1).findViewById(R.id.tv_no_login);
        assertEquals(View.VISIBLE, noLogin.getVisibility());
        // Tapping the prompt starts LoginActivity_.
        noLogin.performClick();
        assertEquals(LoginActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        selectTab(2);
        // The league page needs no login and still loads its list.
        final ListView league = (ListView) page(2).findViewById(R.id.lv_competition);
        waitFor(() -> rows(league) == 2);
        assertTrue(titles(league).contains("2026城市篮球联赛"));
    }
}
