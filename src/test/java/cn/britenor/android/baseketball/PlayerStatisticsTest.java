/*
 * Tests the statistics screen for one player in one match, opened through open() with uid and csid
 * extras. The first test waits for the nickname to fill in, checks the match header, the player's
 * figures and the heat map URL loaded into the web view, then taps share and checks the share
 * screen's extras. The second test opens it for player 13, who did not play in game 101, and
 * checks the server's toast and the toast shown when share is tapped.
 */
package cn.britenor.android.baseketball;

import static cn.britenor.android.baseketball.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.britenor.android.baseketball.activity.PlayerTatisticActivity_;
import cn.britenor.android.baseketball.activity.ShareActivity;

/** One player's statistics in one match: seed player 12 孙一鸣 of 猛虎 in game 101. */
@RunWith(RobolectricTestRunner.class)
public class PlayerStatisticsTest extends TestSupport {

    /**
     * Builds the screen for player uid in match csid. setup() drives it to resumed, so loading has
     * started by the time it returns.
     */
    static PlayerTatisticActivity_ open(int uid, int csid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerTatisticActivity_.class)
                .putExtra("uid", uid).putExtra("csid", csid);
        return Robolectric.buildActivity(PlayerTatisticActivity_.class, intent).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePlayersFiguresInTheMatchAndShares() {
        final PlayerTatisticActivity_ page = open(12, 101);
        final View root = page.getWindow().getDecorView();
        // The nickname is the value awaited. The fields below are asserted only once it has
        // appeared.
        await(() -> "孙一鸣".equals(text(root, R.id.tv_nickname)));

        assertEquals("城市联赛 第一轮", text(root, R.id.tv_title));
        assertEquals("猛虎", text(root, R.id.tv_name_left));
        assertEquals("83", text(root, R.id.tv_score_left));
        assertEquals("63", text(root, R.id.tv_score_right));
        assertEquals("每天进步一点点", text(root, R.id.tv_autograph));
        assertEquals("13", text(root, R.id.tv_goal));
        assertEquals("4", text(root, R.id.tv_assist));
        assertEquals("55.6%", text(root, R.id.tv_shooting_average));
        assertEquals("2", text(root, R.id.tv_illegal));
        // The whole loaded URL is compared, including the eleven dash-joined pairs in its count
        // parameter.
        assertEquals("file:///android_asset/player_show.html?count=1-2,1-1,1-1,1-1,0-1,0-1,0-0,0-0,1-1,0-1,0-0",
                shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());

        page.findViewById(R.id.iv_share).performClick();
        // Shares are checked by reading the started intent, not by showing a share screen.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), opened.getComponent().getClassName());
        // The page and image URLs share one path that carries the match id, then the player id
        // (101/12).
        assertEquals("http://app.courtstats.example/share/player/101/12.html", opened.getStringExtra("url"));
        assertEquals("孙一鸣球员统计", opened.getStringExtra("title"));
        assertEquals("http://app.courtstats.example/share/player/101/12.png", opened.getStringExtra("imageUrl"));
    }

    @Test
    public void aPlayerOutsideTheMatchGetsTheServersMessageAndNoShare() {
        final PlayerTatisticActivity_ page = open(13, 101);
        // Waits until the newest toast is the server's message saying the player did not take part
        // in this match.
        await(() -> "该球员未参加本场比赛".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.iv_share).performClick();
        // With no statistics loaded, the share tap shows a failure toast. Nothing is asserted
        // about a started activity.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
