/*
 * Tests the team home page, opened by open() with tid and teamName extras, covering its header,
 * its follow button and its statistics, members and record tabs. login writes the uid and login
 * flag before a page is built. icon reads which mipmap the follow ImageView's drawable came from,
 * so the follow state is compared by resource id. Each test waits with await for data to appear
 * and then asserts. Clicks into other screens are checked through the intents taken from the
 * page's shadow.
 */
package cn.britenor.android.baseketball;

import static cn.britenor.android.baseketball.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.britenor.android.baseketball.activity.PersonalHomePageActivity_;
import cn.britenor.android.baseketball.activity.TeamHomePageActivity_;
import cn.britenor.android.baseketball.activity.TeamStatisticsActivity_;
import cn.britenor.android.baseketball.utils.prefs.SharedPrefs;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;

/** The team home page: header, follow, and its statistics, members and record tabs (seed team 1 雄鹰, team 6 师大). */
@RunWith(RobolectricTestRunner.class)
public class TeamHomePageTest extends TestSupport {

    /**
     * Must run before open, so the page acts as this user when following.
     */
    static void login(int uid) {
        SharedPrefs.putInt(RuntimeEnvironment.getApplication(), "user_uid", uid);
        UserPrefs.setUserLogin(RuntimeEnvironment.getApplication(), true);
    }

    static TeamHomePageActivity_ open(int tid, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamHomePageActivity_.class)
                .putExtra("tid", tid).putExtra("teamName", name);
        return Robolectric.buildActivity(TeamHomePageActivity_.class, intent).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window of the activity, so header and tab views are found without first
     * locating the page that holds them.
     */
    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static int icon(Activity activity) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, which is
        // compared with R.mipmap ids.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_attention)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void headerShowsTheTeamAndFollowThenUnfollowReachTheServer() {
        login(7);
        final TeamHomePageActivity_ page = open(6, "师大");
        // The short name is the signal that the header has loaded. Before any tap the icon is the
        // not-followed one.
        await(() -> "师大".equals(text(page, R.id.tv_short_name)));
        assertEquals("师者篮心", text(page, R.id.tv_autograph));
        assertEquals(R.mipmap.attention, icon(page));

        page.findViewById(R.id.iv_attention).performClick();
        // The tap changes the icon to the followed mipmap.
        await(() -> icon(page) == R.mipmap.already_attention);

        // Opened again, the page reads the follow from the server; a second tap unfollows.
        final TeamHomePageActivity_ again = open(6, "师大");
        // A freshly built page starts with the followed icon, so the follow was kept on the server
        // side.
        await(() -> icon(again) == R.mipmap.already_attention);
        again.findViewById(R.id.iv_attention).performClick();
        await(() -> icon(again) == R.mipmap.attention);
        // A third page shows the not-followed icon, so the unfollow was kept too.
        final TeamHomePageActivity_ third = open(6, "师大");
        await(() -> "师大".equals(text(third, R.id.tv_short_name)));
        assertEquals(R.mipmap.attention, icon(third));
    }

    @Test
    public void statisticsTabShowsTheFiguresOfTheChosenCompetitionAndPosition() {
        final TeamHomePageActivity_ page = open(1, "雄鹰");
        // The first competition of getTeamList is chosen, with the all-positions filter.
        await(() -> "63.5".equals(text(page, R.id.tv_ppg_score)));
        assertEquals("城市联赛", text(page, R.id.tv_competitions));
        assertEquals("67.5", text(page, R.id.tv_ppg_score_other));
        assertEquals("1", text(page, R.id.tv_win));
        assertEquals("3", text(page, R.id.tv_lose));
        String heat = shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl();
        // The whole heat map URL is compared, including its count parameter.
        assertEquals("file:///android_asset/player_show.html?count=8-17,9-16,7-17,7-14,7-15,8-17,0-2,4-4,1-5,1-3,0-2", heat);

        page.findViewById(R.id.tv_competitions).performClick();
        // pick(1) chooses the second competition in the dialog.
        pick(1);
        await(() -> "59.5".equals(text(page, R.id.tv_ppg_score)));
        // After the switch, the field-goal text below comes from the noted counts: 50 of 117
        // attempts is 0.42735, shown to two decimals as 42.74%.
        assertEquals("城市杯", text(page, R.id.tv_competitions));
        assertEquals("75", text(page, R.id.tv_ppg_score_other));
        // 50 made, 67 missed
        assertEquals("42.74%", text(page, R.id.tv_fgs_score));

        page.findViewById(R.id.tv_location_input).performClick();
        // The position filter is applied on top of the chosen competition, and pick(1) chooses the
        // entry now shown in the dropdown.
        pick(1);
        await(() -> "13.5".equals(text(page, R.id.tv_ppg_score)));
        assertEquals("控球后卫（PG）", text(page, R.id.tv_location_input));
        assertEquals("17", text(page, R.id.tv_ppg_score_other));
    }

    @Test
    public void statisticsTabShowsPercentagesWhereTheDeviceWritesDecimalCommas() {
        // The old default locale is kept so that finally restores it even when an assertion fails.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            final TeamHomePageActivity_ page = open(1, "雄鹰");
            await(() -> "63.5".equals(text(page, R.id.tv_ppg_score)));
            // Under German formatting the team percentage is still expected with a point and two
            // decimals.
            assertEquals("46.43%", text(page, R.id.tv_fgs_score));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void membersTabListsTheTeamAndAMemberOpensThePlayerPage() {
        final TeamHomePageActivity_ page = open(1, "雄鹰");
        final ListView members = (ListView) page.findViewById(R.id.lv_content);
        // Six members must be listed before any row is built.
        await(() -> members.getAdapter().getCount() == 6);
        // The captain's row, recycled for the second member, no longer shows the captain icon.
        View second = members.getAdapter().getView(1, members.getAdapter().getView(0, null, members), members);
        // Passing row 0 as the recycled view for position 1 checks that the adapter resets the
        // captain icon instead of keeping it from row 0.
        assertEquals("李子轩", text(second, R.id.tv_name));
        assertEquals(View.GONE, second.findViewById(R.id.iv_captain).getVisibility());

        // Clicks the recycled row as position 1 with item id 1.
        members.performItemClick(second, 1, 1);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(PersonalHomePageActivity_.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("uid", 0));
        assertEquals("李子轩", opened.getStringExtra("name"));
        // The member click passes nameType 1 along with uid and name.
        assertEquals(1, opened.getIntExtra("nameType", 0));
    }

    @Test
    public void recordTabShowsScheduleAndResultsAndAGameOpensItsStatistics() {
        final TeamHomePageActivity_ page = open(1, "雄鹰");
        ((ViewPager) page.findViewById(R.id.vp_content)).setCurrentItem(2);
        // The record tab's container holds its list as its first child, which the list, rows and
        // row helpers read.
        final View schedule = page.findViewById(R.id.fl_content);
        // Before the radio switch, the container lists one upcoming game.
        await(() -> rows(schedule) == 1);
        View next = row(schedule, 0);
        assertEquals("城市联赛 第三轮", text(next, R.id.tv_title));
        assertEquals("01月09号 19:30", text(next, R.id.tv_time));
        assertEquals("闪电", text(next, R.id.tv_right));

        ((RadioButton) page.findViewById(R.id.rb_recent_record)).setChecked(true);
        // After checking recent record, the same container lists results. The wait covers both the
        // row count and the score, so a row left over from the schedule does not pass.
        await(() -> rows(schedule) == 1 && "56:83".equals(text(row(schedule, 0), R.id.tv_proportion)));
        View last = row(schedule, 0);
        assertEquals("理工", text(last, R.id.tv_right));

        // The result row opens that game's statistics, then the opponent's home page. Each
        // getNextStartedActivity call takes one start.
        last.findViewById(R.id.iv_check).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(TeamStatisticsActivity_.class.getName(), opened.getComponent().getClassName());
        assertEquals(109, opened.getIntExtra("csid", 0));
        last.findViewById(R.id.iv_right).performClick();
        opened = shadowOf(page).getNextStartedActivity();
        assertEquals(TeamHomePageActivity_.class.getName(), opened.getComponent().getClassName());
        assertEquals(5, opened.getIntExtra("tid", 0));
        assertEquals("理工", opened.getStringExtra("teamName"));
    }

    /**
     * Looked up again on each call rather than kept, so the helpers always read whichever child
     * the container holds at that moment.
     */
    static ListView list(View schedule) {
        return (ListView) ((android.view.ViewGroup) schedule).getChildAt(0);
    }

    static int rows(View schedule) {
        return list(schedule).getAdapter().getCount();
    }

    static View row(View schedule, int i) {
        // A null recycled view makes the adapter build a fresh row on each call, so a row kept in
        // a variable keeps its own click listeners.
        return list(schedule).getAdapter().getView(i, null, list(schedule));
    }
}
