/*
 * Robolectric tests for a player's pages, opened two ways: as the personal home page activity of
 * seed player 2, and as the My tab of the main activity for logged-in seed player 7. Both open a
 * three-page pager: figures, achievements, and teams with their games. Each test selects a page
 * with page(), then waits with await until the views show the expected values, and only then
 * asserts the rest. Filters are changed by a click followed by pick from TestSupport. Clicks on a
 * game row are checked through the intents that started() takes one at a time from the activity's
 * shadow.
 */
package cn.britenor.android.baseketball;

import static android.os.Looper.getMainLooper;
import static cn.britenor.android.baseketball.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import cn.britenor.android.baseketball.activity.MainActivity_;
import cn.britenor.android.baseketball.activity.PersonalHomePageActivity_;
import cn.britenor.android.baseketball.activity.TeamHomePageActivity_;
import cn.britenor.android.baseketball.activity.TeamStatisticsActivity_;
import cn.britenor.android.baseketball.utils.prefs.SharedPrefs;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;

/**
 * A player's home, achievement and team pages: on the personal home page of seed player 2 李子轩
 * (team 雄鹰) and on the My tab of the logged-in seed player 7 (team 猛虎).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerHomePageTest extends TestSupport {

    /**
     * Casts the view found under root to TextView and returns its text. A missing id or a view of
     * another type throws, which fails the test.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The page of the pager that holds the view uniqueId (pages are attached around the current one). */
    static View page(ViewPager pager, int item, int uniqueId) {
        // Idling the main looper for 100 ms after the switch gives the pager time to attach and
        // lay out the chosen page before its children are searched.
        pager.setCurrentItem(item);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // Searches the attached children for uniqueId rather than using item as an index, because
        // a child's index in the pager need not equal its page number.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(uniqueId) != null) {
                return pager.getChildAt(i);
            }
        }
        // Thrown when no attached page holds uniqueId, for example if the id belongs to a page
        // other than item.
        throw new AssertionError("no page " + item);
    }

    /**
     * Casting to AdapterView lets one helper count both the grid ids and the list ids used here.
     * It throws if the adapter has not been set yet.
     */
    static int count(View root, int id) {
        return ((android.widget.AdapterView<?>) root.findViewById(id)).getAdapter().getCount();
    }

    static Intent started(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so calling started() twice checks
        // two successive starts in the order they happened.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return opened;
    }

    @Test
    public void personalHomePageShowsThePlayersHeaderFiguresGamesAchievementsAndTeams() {
        // The three extras name the player whose page is built.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalHomePageActivity_.class)
                .putExtra("uid", 2).putExtra("name", "李子轩").putExtra("nameType", 1);
        // setup() runs the activity through create, start and resume, so the page is on screen and
        // its loading has begun.
        final PersonalHomePageActivity_ screen = Robolectric.buildActivity(PersonalHomePageActivity_.class, intent).setup().get();
        // The header views are looked up from the whole window, while the figure views are looked
        // up inside the home page view that page() returns.
        final View header = screen.getWindow().getDecorView();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_content);
        final View home = page(pager, 0, R.id.ll_had_login);
        // The figures first cover all positions, against the league average.
        await(() -> "打球就是快乐".equals(text(header, R.id.tv_personalized_signature)) && "13.5".equals(text(home, R.id.tv_ppg_score))
                && "10.6".equals(text(home, R.id.tv_ppg_score_other)) && "3".equals(text(home, R.id.tv_lose)));
        // Until a position is picked, the dropdown shows the all-positions label.
        assertEquals("全部位置", text(home, R.id.tv_location_input));
        assertEquals("李子轩", text(header, R.id.tv_nickname));
        assertEquals("199", text(header, R.id.tv_cm));
        assertEquals("得分后卫", text(home, R.id.tv_location));
        assertEquals("左", text(home, R.id.tv_customary));
        assertEquals("李子轩投篮热区", text(home, R.id.tv_name));
        assertEquals("1", text(home, R.id.tv_win));
        assertEquals("城市联赛", text(home, R.id.tv_competitions));

        // A position, then a competition, chosen in the dialogs reload the figures.
        home.findViewById(R.id.tv_location_input).performClick();
        // Picks entry 2 from the dialog that the click just opened. The comparison figure is then
        // awaited again, because it reloads.
        pick(2);
        await(() -> "11.8".equals(text(home, R.id.tv_ppg_score_other)));
        assertEquals("得分后卫（SG）", text(home, R.id.tv_location_input));
        home.findViewById(R.id.tv_competitions).performClick();
        pick(1);
        await(() -> "13.4".equals(text(home, R.id.tv_ppg_score_other)));
        assertEquals("城市杯", text(home, R.id.tv_competitions));
        // Unlike after the position change, the player's own average also moves once the
        // competition changes, from 13.5 to 11.5.
        assertEquals("11.5", text(home, R.id.tv_ppg_score));

        // Page 1 is identified by its completed-achievements grid. The counts below split eight
        // achievements into one completed and seven unfinished.
        final View achievements = page(pager, 1, R.id.gv_complete);
        await(() -> count(achievements, R.id.gv_complete) == 1 && count(achievements, R.id.gv_unfinished) == 7);

        final View teams = page(pager, 2, R.id.hsv_content);
        final ViewGroup badges = (ViewGroup) teams.findViewById(R.id.ll_content);
        // One team badge and four games must both be present before the rows are read.
        await(() -> badges.getChildCount() == 1 && count(teams, R.id.lv_content) == 4);
        assertEquals("雄鹰", text(badges.getChildAt(0), R.id.tv_content));
        ListView games = (ListView) teams.findViewById(R.id.lv_content);
        // getView(0, null, games) builds the first row straight from the adapter, without a
        // recycled view. The clicks below therefore reach that row's own listeners even though the
        // list never laid it out.
        View latest = games.getAdapter().getView(0, null, games);
        assertEquals("城市杯 小组赛", text(latest, R.id.tv_title));
        assertEquals("56:83", text(latest, R.id.tv_proportion));

        // A game opens its statistics, its opponent's badge that team's page.
        latest.findViewById(R.id.iv_check).performClick();
        // A default of 0 makes a missing csid extra fail the comparison.
        assertEquals(109, started(screen, TeamStatisticsActivity_.class).getIntExtra("csid", 0));
        latest.findViewById(R.id.iv_right).performClick();
        // This start comes from the badge click. The statistics intent was already taken by the
        // call above.
        Intent team = started(screen, TeamHomePageActivity_.class);
        assertEquals(5, team.getIntExtra("tid", 0));
        assertEquals("理工", team.getStringExtra("teamName"));
    }

    @Test
    public void personalHomePageShowsPercentagesWhereTheDeviceWritesDecimalCommas() {
        // The old default locale is kept so that finally can restore it even if an assertion
        // fails. Otherwise later tests in the same JVM would run in German.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalHomePageActivity_.class)
                    .putExtra("uid", 2).putExtra("name", "李子轩").putExtra("nameType", 1);
            PersonalHomePageActivity_ screen = Robolectric.buildActivity(PersonalHomePageActivity_.class, intent).setup().get();
            final View home = page((ViewPager) screen.findViewById(R.id.vp_content), 0, R.id.ll_had_login);
            await(() -> "13.5".equals(text(home, R.id.tv_ppg_score)));
            // German formatting writes a decimal comma, yet the percentage is expected with a
            // point and two decimals.
            assertEquals("55.00%", text(home, R.id.tv_fgs_score));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void myTabLoadsTheThreePagesForTheLoggedInPlayerAndATeamOpensItsPage() {
        // The uid and the login flag are written before MainActivity_ is built, so the My tab
        // loads as player 7.
        SharedPrefs.putInt(RuntimeEnvironment.getApplication(), "user_uid", 7);
        UserPrefs.setUserLogin(RuntimeEnvironment.getApplication(), true);
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
        final MainActivity_ main = controller.get();
        // Lets the main screen's posted startup work run before the tab is clicked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(R.id.rb_my).performClick();
        // Runs the posted tasks, so the switch to the My tab has taken effect before the pager is
        // looked up.
        shadowOf(getMainLooper()).idle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_content);

        final View home = page(pager, 0, R.id.ll_had_login);
        await(() -> "3".equals(text(home, R.id.tv_win)) && "16".equals(text(home, R.id.tv_ppg_score)));
        assertEquals("1", text(home, R.id.tv_lose));
        // For a logged-in player the home page's logged-in block is visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_had_login).getVisibility());

        final View achievements = page(pager, 1, R.id.gv_complete);
        await(() -> count(achievements, R.id.gv_complete) == 2 && count(achievements, R.id.gv_unfinished) == 6);

        final View teams = page(pager, 2, R.id.hsv_content);
        final ViewGroup badges = (ViewGroup) teams.findViewById(R.id.ll_content);
        await(() -> badges.getChildCount() == 1 && count(teams, R.id.lv_content) == 4);
        assertEquals("猛虎", text(badges.getChildAt(0), R.id.tv_content));

        // Clicking the badge view itself opens that team's home page with its id and name.
        badges.getChildAt(0).performClick();
        Intent team = started(main, TeamHomePageActivity_.class);
        assertEquals(2, team.getIntExtra("tid", 0));
        assertEquals("猛虎", team.getStringExtra("teamName"));
        // Leaves the event bus, which outlives each test.
        controller.pause().stop().destroy();
    }
}
