/*
 * Tests the launch path from GuideActivity_ through WelcomeActivity_ and StartScreenActivity_ to
 * MainActivity_ and its tabs. Robolectric does not open the activities that an activity starts, so
 * each step asserts the started intent with assertStarted and builds the next activity from that
 * intent. Time-driven steps such as splash delays and header closing are advanced by idling the
 * main looper for set durations. Shared state is touched in two places: the guide flag in
 * UserPrefs, and LeagueServer's static ads field, which is swapped under the class lock and
 * restored in finally.
 */
package cn.britenor.android.baseketball;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.britenor.android.baseketball.activity.GuideActivity_;
import cn.britenor.android.baseketball.activity.MainActivity_;
import cn.britenor.android.baseketball.activity.StartScreenActivity_;
import cn.britenor.android.baseketball.activity.WelcomeActivity_;
import cn.britenor.android.baseketball.fragment.CompetitionFragment_;
import cn.britenor.android.baseketball.fragment.MyFragment_;
import cn.britenor.android.baseketball.fragment.NewsFragment_;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;
import in.srain.cube.views.ptr.PtrFrameLayout;
import leagueserver.LeagueServer;

/**
 * The start, from the launcher GuideActivity_ to MainActivity_ and its tabs. With the league
 * server already started (README), `mvn test -Dtest=StartTest` runs the app's start against it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    @Test
    public void firstRunShowsTheGuidePagesThenTheSplashAdThenTheNewsTab() {
        // With the guide flag unset, the guide starts WelcomeActivity_ at once. assertStarted
        // takes that intent, so the next start read from the guide is the splash.
        GuideActivity_ guide = Robolectric.buildActivity(GuideActivity_.class).setup().get();
        assertStarted(WelcomeActivity_.class, guide);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        // The guide shows three pages.
        assertEquals(3, pager.getAdapter().getCount());

        // Moving to the last page, index 2, sets the guide flag and finishes the guide.
        pager.setCurrentItem(2);
        assertTrue(UserPrefs.isGuideFlag(guide));
        assertTrue(guide.isFinishing());
        StartScreenActivity_ splash = Robolectric.buildActivity(StartScreenActivity_.class,
                assertStarted(StartScreenActivity_.class, guide)).setup().get();

        final View ad = splash.findViewById(R.id.sdv_content);
        // The ad gets its click listener only once the ad has arrived, so the test waits for the
        // listener before clicking.
        TestSupport.await(() -> ad.hasOnClickListeners());
        ad.performClick();
        Intent link = shadowOf(splash).getNextStartedActivity();
        // The ad click opens a VIEW intent for the ad's link.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://app.courtside.example/promo/opening.html", link.getDataString());

        // Two seconds of looper time let the splash's delayed move on run. The VIEW intent was
        // already taken, so the next start read is the main screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class,
                assertStarted(MainActivity_.class, splash)).setup();
        MainActivity_ main = controller.get();
        assertShown(main, NewsFragment_.class);

        // Each tab click is followed by idle() so the fragment switch is committed before
        // assertShown checks which fragment is visible.
        main.findViewById(R.id.rb_competition).performClick();
        shadowOf(getMainLooper()).idle();
        assertShown(main, CompetitionFragment_.class);
        main.findViewById(R.id.rb_my).performClick();
        shadowOf(getMainLooper()).idle();
        assertShown(main, MyFragment_.class);
        main.findViewById(R.id.rb_news).performClick();
        shadowOf(getMainLooper()).idle();
        assertShown(main, NewsFragment_.class);
        // Leaves the event bus, which outlives each test.
        controller.pause().stop().destroy();
    }

    @Test
    public void laterRunSkipsTheGuidePagesAndStillReachesTheMainScreen() {
        // With the flag already set before the guide is built, the guide finishes at once without
        // showing its pages.
        UserPrefs.setGuideFlag(RuntimeEnvironment.getApplication(), true);
        GuideActivity_ guide = Robolectric.buildActivity(GuideActivity_.class).setup().get();
        assertTrue(guide.isFinishing());
        WelcomeActivity_ welcome = Robolectric.buildActivity(WelcomeActivity_.class,
                assertStarted(WelcomeActivity_.class, guide)).setup().get();
        // Three seconds of looper time let the welcome screen start the splash and finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(welcome.isFinishing());
        StartScreenActivity_ splash = Robolectric.buildActivity(StartScreenActivity_.class,
                assertStarted(StartScreenActivity_.class, welcome)).setup().get();
        // Tapping the background goes straight on to the main screen.
        splash.findViewById(R.id.iv_bg).performClick();
        assertStarted(MainActivity_.class, splash);
    }

    @Test
    public void splashWithNoAdStillGoesOnToTheMainScreen() throws Exception {
        // The server has no ad to give for a while.
        Field ads = LeagueServer.class.getDeclaredField("ads");
        // setAccessible lets the field be read and written whatever its access modifier. The null
        // target below means the field is static.
        ads.setAccessible(true);
        Object seedAds;
        // Swapping under the LeagueServer.class lock makes the swap atomic for any code that
        // synchronizes on the same class.
        synchronized (LeagueServer.class) {
            seedAds = ads.get(null);
            // An empty list leaves the server with no ad to give.
            ads.set(null, new ArrayList<>());
        }
        try {
            final StartScreenActivity_ splash = Robolectric.buildActivity(StartScreenActivity_.class).setup().get();
            // Each check idles two seconds of looper time and then asks whether the splash has
            // finished. The await keeps going until the splash moves on without an ad.
            TestSupport.await(() -> {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
                return splash.isFinishing();
            });
            assertStarted(MainActivity_.class, splash);
        } finally {
            // The seed ads go back even if the test fails, so later tests still get an ad.
            synchronized (LeagueServer.class) {
                ads.set(null, seedAds);
            }
        }
    }

    @Test
    public void recreatedMainScreenKeepsOneFragmentPerTab() {
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
        // The competition tab is created before the recreate, so two fragments exist to restore.
        controller.get().findViewById(R.id.rb_competition).performClick();
        shadowOf(getMainLooper()).idle();
        // As after a rotation: the fragment manager restores the news and competition tabs.
        MainActivity_ main = controller.recreate().get();
        shadowOf(getMainLooper()).idle();
        // Exactly two fragments: the restored news and competition tabs, with no duplicate added
        // by the new activity and no My tab yet.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        assertShown(main, CompetitionFragment_.class);
        main.findViewById(R.id.rb_my).performClick();
        shadowOf(getMainLooper()).idle();
        // The My tab is added after the recreate and shown, while the restored tabs are hidden.
        assertShown(main, MyFragment_.class);
        controller.pause().stop().destroy();
    }

    @Test
    public void newsPullFollowsDragsDownAndBackUpButNotSidewaysOnes() {
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
        final PtrFrameLayout pull = (PtrFrameLayout) controller.get().findViewById(R.id.rcfl_news);
        // The news tab's own first pull is allowed to run before the test waits for the header to
        // settle.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // the tab's own first pull
        // Touches start only once no refresh is running and the content sits back at top 0.
        TestSupport.await(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // the header closes after a delay
            return !pull.isRefreshing() && pull.getContentView().getTop() == 0;
        });
        // The gesture starts at (200, 100).
        drag(pull, MotionEvent.ACTION_DOWN, 200, 100);
        // Moving to (50, 130) is 150 left and 30 down, so the pull ignores it and the content
        // stays at 0.
        drag(pull, MotionEvent.ACTION_MOVE, 50, 130); // mostly leftward
        assertEquals(0, pull.getContentView().getTop());
        // Moving to (200, 300) is 200 below the start, so the content is pulled down.
        drag(pull, MotionEvent.ACTION_MOVE, 200, 300);
        assertTrue(pull.getContentView().getTop() > 0);
        // Moving to y 50, above the start at y 100, brings the content back to 0 rather than above
        // it.
        drag(pull, MotionEvent.ACTION_MOVE, 200, 50); // back up, above the start
        assertEquals(0, pull.getContentView().getTop());
        drag(pull, MotionEvent.ACTION_UP, 200, 50);
        // Releasing at the top does not start a refresh.
        assertFalse(pull.isRefreshing());
        controller.pause().stop().destroy();
    }

    private static void drag(View view, int action, float x, float y) {
        // Down time and event time are both 0 and meta state is 0. Only the action and the
        // position vary between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static Intent assertStarted(Class<? extends Activity> started, Activity from) {
        // Takes the next start from the shadow, so successive calls on one activity check its
        // starts in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(started.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The tab of this class is shown and every other tab is hidden. */
    private static void assertShown(MainActivity_ main, Class<? extends Fragment> tab) {
        // For every fragment, being visible must match being an instance of tab. The fragment's
        // class name is the failure message.
        boolean found = false;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertEquals(fragment.getClass().getSimpleName(), tab.isInstance(fragment), !fragment.isHidden());
            found |= tab.isInstance(fragment);
        }
        // Fails when no fragment of the given class has been added at all.
        assertTrue(found);
    }
}
