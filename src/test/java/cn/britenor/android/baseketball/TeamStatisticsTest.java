/*
 * Checks the team statistics screen for seed game 101 end to end under Robolectric. It opens the
 * screen, then uses await to idle the main looper until the server's reply has filled the left
 * score and the five home starters. It then checks the header, the team totals and which side of
 * each row is marked, and the shooting-zone page loaded into the left web view. Last, it clicks a
 * bench avatar, the share icon and the right team badge. After each click it reads the queued
 * Intent and checks its target and extras.
 */
package cn.britenor.android.baseketball;

import static cn.britenor.android.baseketball.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.britenor.android.baseketball.activity.PlayerTatisticActivity_;
import cn.britenor.android.baseketball.activity.ShareActivity;
import cn.britenor.android.baseketball.activity.TeamHomePageActivity_;
import cn.britenor.android.baseketball.activity.TeamStatisticsActivity_;

/** Match statistics of seed game 101, 雄鹰 63 : 83 猛虎. */
@RunWith(RobolectricTestRunner.class)
public class TeamStatisticsTest extends TestSupport {

    /**
     * setup() takes the activity through create, start and resume. The data may still be on its
     * way when this returns, so callers must await before asserting on the views.
     */
    static TeamStatisticsActivity_ open(int csid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamStatisticsActivity_.class).putExtra("csid", csid);
        return Robolectric.buildActivity(TeamStatisticsActivity_.class, intent).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Rows less the empty footer each list gets. */
    static int players(ListView list) {
        // Each list has one footer, so an adapter count of 6 gives 5 players.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /**
     * A view with no background gives false, because instanceof is false for null.
     */
    static boolean highlighted(View root, int id) {
        return root.findViewById(id).getBackground() instanceof ColorDrawable;
    }

    @Test
    public void showsBothTeamsTotalsAndPlayersAndSharesAndOpensPlayersAndTeams() {
        final TeamStatisticsActivity_ page = open(101);
        final View root = page.getWindow().getDecorView();
        final ListView startersHome = (ListView) page.findViewById(R.id.lv_player_a);
        // Waits on both the header score and the starters list, so the assertions below don't run
        // while either part is still empty. await fails the test after ten seconds.
        await(() -> "63".equals(text(root, R.id.tv_score_left)) && players(startersHome) == 5);

        assertEquals("城市联赛 第一轮", text(root, R.id.tv_title));
        assertEquals("雄鹰", text(root, R.id.tv_name_left));
        assertEquals("猛虎", text(root, R.id.tv_name_right));
        assertEquals("83", text(root, R.id.tv_score_right));
        assertEquals("10 月 10 号  城东体育馆", text(root, R.id.tv_time));
        assertEquals("63", text(root, R.id.tv_goal_left));
        assertEquals("83", text(root, R.id.tv_goal_right));
        assertEquals("49.1%", text(root, R.id.tv_shooting_average_left));
        assertEquals("43.2%", text(root, R.id.tv_shooting_average_right));
        // The larger side of a row is marked.
        assertEquals(false, highlighted(root, R.id.tv_goal_left));
        assertEquals(true, highlighted(root, R.id.tv_goal_right));
        // Marking is by row, not by the winner. The left side lost 63 to 83, yet its 49.1% beats
        // 43.2%, so its shooting cell is marked.
        assertEquals(true, highlighted(root, R.id.tv_shooting_average_left));
        // count holds eleven comma-separated pairs, one per zone, taken in order.
        assertEquals("file:///android_asset/player_show.html?count=3-8,4-9,4-9,4-6,4-6,4-7,0-1,2-2,1-3,0-1,0-1",
                shadowOf((WebView) page.findViewById(R.id.wv_left)).getLastLoadedUrl());

        // Starters and bench of each side: A and C home (left rows), B and D away (right rows).
        assertEquals(5, players((ListView) page.findViewById(R.id.lv_player_b)));
        assertEquals(1, players((ListView) page.findViewById(R.id.lv_player_c)));
        ListView benchAway = (ListView) page.findViewById(R.id.lv_player_d);
        // Asks the adapter for row 0 directly, with no convertView, so its text can be read
        // without the list being laid out.
        View row = benchAway.getAdapter().getView(0, null, benchAway);
        assertEquals("孙一鸣", text(row, R.id.tv_name_right));

        row.findViewById(R.id.sd_avatar_right).performClick();
        // getNextStartedActivity removes the intent it returns. Each click's intent is therefore
        // read once, and the check at the end sees only what is left.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(PlayerTatisticActivity_.class.getName(), opened.getComponent().getClassName());
        assertEquals(12, opened.getIntExtra("uid", 0));
        // The game id is passed on with the player's uid, so the player screen opens on this same
        // match.
        assertEquals(101, opened.getIntExtra("csid", 0));

        page.findViewById(R.id.iv_share).performClick();
        opened = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://app.courtstats.example/share/team/101.html", opened.getStringExtra("url"));
        // The title is the match title with 球队统计 appended, and the content joins both team names
        // with VS.
        assertEquals("城市联赛 第一轮球队统计", opened.getStringExtra("title"));
        assertEquals("雄鹰VS猛虎", opened.getStringExtra("content"));

        page.findViewById(R.id.sd_right_icon).performClick();
        opened = shadowOf(page).getNextStartedActivity();
        assertEquals(TeamHomePageActivity_.class.getName(), opened.getComponent().getClassName());
        // The right badge belongs to the away team, 猛虎, whose tid is 2.
        assertEquals(2, opened.getIntExtra("tid", 0));
        assertEquals("猛虎", opened.getStringExtra("teamName"));
        // After three clicks and three reads nothing is queued, so each click started exactly one
        // activity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
