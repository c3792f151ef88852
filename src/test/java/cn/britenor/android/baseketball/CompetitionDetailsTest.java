/*
 * Robolectric tests of the competition details screen's three tabs: schedule by round, standings
 * and statistics. Each test checks the rows the tab shows and the screens its taps start. open
 * builds the screen for a competition id and waits for its title, then clicks a tab if one is
 * given. content, roundList and clickTab reach into the page shown, and next reads the intent a
 * tap started. Waiting and row reading use helpers from CompetitionTabTest. The controller field
 * holds the screen opened last, so close can tear it down after each test.
 */
package cn.britenor.android.baseketball;

import static cn.britenor.android.baseketball.CompetitionTabTest.pullAndTap;
import static cn.britenor.android.baseketball.CompetitionTabTest.rows;
import static cn.britenor.android.baseketball.CompetitionTabTest.text;
import static cn.britenor.android.baseketball.CompetitionTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.britenor.android.baseketball.activity.CompetitionDetailsActivity_;
import cn.britenor.android.baseketball.activity.PersonalHomePageActivity_;
import cn.britenor.android.baseketball.activity.TeamHomePageActivity_;
import cn.britenor.android.baseketball.activity.TeamStatisticsActivity_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * CompetitionDetailsActivity_'s tabs: schedule by round, standings, statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class CompetitionDetailsTest extends TestSupport {
    /**
     * Holds the screen opened last; the cup test opens two and destroys the first itself.
     */
    private ActivityController<CompetitionDetailsActivity_> controller;
    private CompetitionDetailsActivity_ details;

    @After
    public void close() {
        // Null when a test fails before opening a screen; otherwise takes the screen through
        // pause, stop and destroy.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Opens the competition's details as its list rows do, and waits for its name. */
    static ActivityController<CompetitionDetailsActivity_> open(int cid, final String name) {
        // Builds the intent through the activity's intent builder with the competition id as the
        // cid extra.
        Intent intent = CompetitionDetailsActivity_.intent(RuntimeEnvironment.getApplication()).extra("cid", cid).get();
        ActivityController<CompetitionDetailsActivity_> c = Robolectric.buildActivity(CompetitionDetailsActivity_.class, intent).setup();
        final TextView title = (TextView) c.get().findViewById(R.id.tv_title);
        // The title changes only once the competition's details have loaded, so waiting for the
        // name means the screen has its data.
        waitFor(() -> name.equals(title.getText().toString()));
        return c;
    }

    private void open(int cid, String name, int tab) {
        controller = open(cid, name);
        details = controller.get();
        // 0 keeps the tab the screen opens on; any other value is the id of a tab view to click.
        if (tab != 0) details.findViewById(tab).performClick();
    }

    /** The page shown under the tabs. */
    private View content() {
        // The current tab's page is the first child of the content frame.
        return ((ViewGroup) details.findViewById(R.id.fl_content)).getChildAt(0);
    }

    /** The list of the round pager's page whose first row has this title, once it is attached. */
    private static ListView roundList(ViewPager pager, String title) {
        // The pager's children are only its attached pages, so the search goes by each list's
        // first row title, not by index; it returns null until the page is attached and loaded.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.lv_content);
            if (rows(list) > 0 && title.equals(text(list, 0, R.id.tv_title))) return list;
        }
        return null;
    }

    /**
     * The strip's first child is the container with one tab per page, so position is the page
     * index.
     */
    private void clickTab(View strip, int position) {
        ((ViewGroup) ((ViewGroup) strip).getChildAt(0)).getChildAt(position).performClick();
    }

    private Intent next() {
        // Removes the intent from the queue, so each call returns the next start, or null when
        // there is none.
        return shadowOf(details).getNextStartedActivity();
    }

    @Test
    public void scheduleShowsEachRoundsGamesAndOpensTeamsAndMatchStatistics() {
        open(1, "2026城市篮球联赛", 0);
        final ViewPager rounds = (ViewPager) content().findViewById(R.id.vp_content);
        // It opens on the first round with games still to play.
        waitFor(() -> roundList(rounds, "城市联赛 第三轮") != null);
        // Current item 2 is the third page, the round shown first.
        assertEquals(2, rounds.getCurrentItem());
        ListView third = roundList(rounds, "城市联赛 第三轮");
        assertEquals(2, rows(third));
        assertEquals("财大体育馆", text(third, 0, R.id.tv_place));
        assertEquals("01月09号 19:30", text(third, 0, R.id.tv_time));
        assertEquals("闪电", text(third, 0, R.id.tv_left));
        assertEquals("VS", text(third, 0, R.id.tv_proportion));
        assertEquals("雄鹰", text(third, 0, R.id.tv_right));
        pullAndTap(third); // the emptied round takes no tap while it reloads
        // After the pull the round reloads and is back to its 2 games.
        waitFor(() -> rows(third) == 2);

        // Tapping the first tab in the strip shows the first round.
        clickTab(content().findViewById(R.id.pst_content), 0);
        waitFor(() -> roundList(rounds, "城市联赛 第一轮") != null);
        ListView first = roundList(rounds, "城市联赛 第一轮");
        // A null convertView makes the adapter build a new row, whose views the test can click.
        View row = first.getAdapter().getView(0, null, first);
        assertEquals("雄鹰", ((TextView) row.findViewById(R.id.tv_left)).getText().toString());
        assertEquals("63:83", ((TextView) row.findViewById(R.id.tv_proportion)).getText().toString());

        // The right team's name opens that team's home page with its id and name as extras.
        row.findViewById(R.id.tv_right).performClick();
        Intent team = next();
        assertEquals(TeamHomePageActivity_.class.getName(), team.getComponent().getClassName());
        assertEquals(2, team.getIntExtra("tid", 0));
        assertEquals("猛虎", team.getStringExtra("teamName"));
        // The check icon opens the match statistics for this game's id.
        row.findViewById(R.id.iv_check).performClick();
        Intent match = next();
        assertEquals(TeamStatisticsActivity_.class.getName(), match.getComponent().getClassName());
        assertEquals(101, match.getIntExtra("csid", 0));

        // A played game's row reused for a game still to play no longer shows the old score.
        third.getAdapter().getView(0, row, third);
        assertEquals("VS", ((TextView) row.findViewById(R.id.tv_proportion)).getText().toString());
    }

    @Test
    public void leagueStandingsTableOpensTheTeam() {
        open(1, "2026城市篮球联赛", R.id.rl_standings);
        final ListView table = (ListView) content().findViewById(R.id.lv_integral);
        // Waits until all 4 teams are listed.
        waitFor(() -> rows(table) == 4);
        assertEquals("猛虎", text(table, 0, R.id.tv_team));
        assertEquals("2/0", text(table, 0, R.id.tv_result));
        assertEquals("100%", text(table, 0, R.id.tv_win_rate));
        assertEquals("150/124", text(table, 0, R.id.tv_goal));
        assertEquals("13.0", text(table, 0, R.id.tv_getOrlost_rate));
        assertEquals("4", text(table, 0, R.id.tv_integral));
        assertEquals("", text(table, 0, R.id.tv_ranking)); // a medal instead of the number
        // The fourth row has no medal, so it shows its rank as a number.
        assertEquals("4", text(table, 3, R.id.tv_ranking));

        // Tapping the second row's team name opens that team with its id and name.
        table.getAdapter().getView(1, null, table).findViewById(R.id.tv_team).performClick();
        Intent team = next();
        assertEquals(TeamHomePageActivity_.class.getName(), team.getComponent().getClassName());
        assertEquals(1, team.getIntExtra("tid", 0));
        assertEquals("雄鹰", team.getStringExtra("teamName"));
    }

    @Test
    public void cupStandingsShowGroupTablesAndResults() {
        open(2, "2026城市篮球杯赛", 0);
        // A cup competition labels the standings tab differently from a league.
        assertEquals("分组赛", ((TextView) details.findViewById(R.id.tv_standings)).getText().toString());
        details.findViewById(R.id.rl_standings).performClick();
        final ViewPager rounds = (ViewPager) content().findViewById(R.id.vp_content);
        // The standings pager has one page, whose list has one row per group.
        waitFor(() -> rounds.getChildCount() == 1 && rows((ListView) rounds.getChildAt(0)) == 2);
        ListView groups = (ListView) rounds.getChildAt(0);
        assertEquals("A组", text(groups, 0, R.id.tv_name));
        assertEquals("B组", text(groups, 1, R.id.tv_name));
        // Each group row holds its own list of that group's teams.
        ListView groupA = (ListView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.lv_content);
        assertEquals(3, rows(groupA));
        assertEquals("理工", text(groupA, 0, R.id.tv_team));
        assertEquals("2/0", text(groupA, 0, R.id.tv_victory_or_defeat));
        assertEquals("4", text(groupA, 0, R.id.tv_ntegral));
        // Destroys the first screen before opening another; open then replaces the controller, so
        // close destroys only the second.
        controller.pause().stop().destroy();

        // Competition 4's standings page lists match results instead of group tables.
        open(4, "2026高校新生杯", R.id.rl_standings);
        final ViewPager finals = (ViewPager) content().findViewById(R.id.vp_content);
        waitFor(() -> finals.getChildCount() == 1 && rows((ListView) finals.getChildAt(0)) == 1);
        ListView results = (ListView) finals.getChildAt(0);
        assertEquals("理工", text(results, 0, R.id.tv_name_left));
        assertEquals("64:79", text(results, 0, R.id.tv_proportion));
        assertEquals("师大", text(results, 0, R.id.tv_name_right));
    }

    @Test
    public void statisticsShowNineRankingsAndOpenThePlayer() {
        open(1, "2026城市篮球联赛", R.id.rl_statistic_list);
        final View technical = content();
        ViewGroup tabs = (ViewGroup) technical.findViewById(R.id.ll_content);
        assertEquals(9, tabs.getChildCount());
        // Clicks each of the nine rankings and waits until its list has rows before the next, so
        // every ranking loads once.
        for (int i = 0; i < 9; i++) {
            tabs.getChildAt(i).findViewById(R.id.btn_technical).performClick();
            waitFor(() -> rows((ListView) technical.findViewById(R.id.lv_content)) > 0);
        }

        // Back on the first ranking, the points columns and the top scorer are checked.
        tabs.getChildAt(0).findViewById(R.id.btn_technical).performClick();
        ListView points = (ListView) technical.findViewById(R.id.lv_content);
        assertEquals("总得分", ((TextView) technical.findViewById(R.id.tv_five)).getText().toString());
        assertEquals("1", text(points, 0, R.id.tv_ranking));
        assertEquals("郑立新", text(points, 0, R.id.tv_name));
        assertEquals("闪电", text(points, 0, R.id.tv_team));
        assertEquals("2", text(points, 0, R.id.tv_game_played));
        assertEquals("33", text(points, 0, R.id.tv_total));
        assertEquals("16.5", text(points, 0, R.id.tv_avg));

        // Efficiency has no average column.
        tabs.getChildAt(5).findViewById(R.id.btn_technical).performClick();
        ListView efficiency = (ListView) technical.findViewById(R.id.lv_content);
        // The header's average column is removed from the layout, while each row keeps an
        // invisible average cell.
        assertEquals(View.GONE, technical.findViewById(R.id.tv_six).getVisibility());
        View row = efficiency.getAdapter().getView(0, null, efficiency);
        assertEquals("黄明远", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("15", ((TextView) row.findViewById(R.id.tv_total)).getText().toString());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_avg).getVisibility());

        // Tapping a player's name opens that player's home page with the uid, the name and
        // nameType 1 as extras.
        row.findViewById(R.id.tv_name).performClick();
        Intent player = next();
        assertNotNull(player);
        assertEquals(PersonalHomePageActivity_.class.getName(), player.getComponent().getClassName());
        assertEquals(7, player.getIntExtra("uid", 0));
        assertEquals("黄明远", player.getStringExtra("name"));
        assertEquals(1, player.getIntExtra("nameType", 0));
    }

    /** The follow icon's picture. */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
