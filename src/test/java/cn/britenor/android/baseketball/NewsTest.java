package cn.britenor.android.baseketball;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.britenor.android.baseketball.activity.CompetitionDetailsActivity_;
import cn.britenor.android.baseketball.activity.MainActivity_;
import cn.britenor.android.baseketball.activity.NewsDetailsActivity_;
import cn.britenor.android.baseketball.activity.ShareActivity;
import cn.britenor.android.baseketball.activity.StartScreenDetailsActivity_;
import cn.britenor.android.baseketball.widget.ListLoadMore;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** The News tab: banner, paged list, load-more and pull-to-refresh against the server's 50 news. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends TestSupport {

    private ActivityController<? extends Activity> screen;

    /** Closes the screen the test opened, so it leaves no EventBus subscriber to later tests. */
    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    /** The list's own rows, without the banner header and the load-more footer. */
    static ListAdapter rows(ListLoadMore list) {
        ListAdapter all = list.getAdapter();
        return all instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) all).getWrappedAdapter() : all;
    }

    static String title(ListLoadMore list, int i) {
        View row = list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
        return ((TextView) row.findViewById(R.id.tv_news_title_one)).getText().toString();
    }

    /** Scrolls the list to its end, where ListLoadMore asks for the next page, and waits for it. */
    static void loadMore(final ListLoadMore list, final int expected) {
        list.setSelection(list.getAdapter().getCount() - 2); // the last row, then on to the footer
        list.scrollListBy(list.getHeight());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        TestSupport.await(() -> rows(list).getCount() == expected);
    }

    /** Starts the app's main screen on its News tab and waits for page 1 and the banner. */
    MainActivity_ openNewsTab() {
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
        screen = controller;
        MainActivity_ main = controller.get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        final ListLoadMore list = (ListLoadMore) main.findViewById(R.id.lv_news);
        final ViewPager banner = (ViewPager) main.findViewById(R.id.vp_head);
        TestSupport.await(() -> rows(list).getCount() == 20 && banner.getChildCount() == 3);
        return main;
    }

    @Test
    public void newsTabShowsBannerAndPagesUntilTheLastPage() {
        MainActivity_ main = openNewsTab();
        final ListLoadMore list = (ListLoadMore) main.findViewById(R.id.lv_news);
        ViewPager banner = (ViewPager) main.findViewById(R.id.vp_head);

        // Page 1 of getInfo, newest first, with the load-more footer under it.
        assertEquals("新生杯：师大 79-64 力克理工", title(list, 0));
        assertEquals(1, list.getFooterViewsCount());

        // Three banner pages from getAd type=2; a tap opens the ad's url.
        View second = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (Integer.valueOf(1).equals(banner.getChildAt(i).getTag())) {
                second = banner.getChildAt(i);
            }
        }
        second.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(StartScreenDetailsActivity_.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://app.courtside.example/promo/city-cup.html", opened.getStringExtra("url"));

        // The banner moves on by itself, and its dot with it.
        int page = banner.getCurrentItem();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(page + 1, banner.getCurrentItem());
        assertTrue(((LinearLayout) main.findViewById(R.id.ll_white)).getPaddingLeft() > 0);

        // Load-more appends pages 2 and 3; the last page takes the footer away.
        loadMore(list, 40);
        loadMore(list, 50);
        assertEquals("高校联赛·闪电新闻发布会", title(list, 49));
        assertEquals(0, list.getFooterViewsCount());

        // Pull-to-refresh starts again from page 1; the list is scrolled before the reply.
        ((PtrFrameLayout) main.findViewById(R.id.rcfl_news)).autoRefresh();
        list.scrollListBy(list.getHeight());
        TestSupport.await(() -> rows(list).getCount() == 20);
        assertEquals(1, list.getFooterViewsCount());
    }

    @Test
    public void bannerStandsStillWhileTheScreenIsPausedAndMovesOnAfterResume() {
        MainActivity_ main = openNewsTab();
        ViewPager banner = (ViewPager) main.findViewById(R.id.vp_head);
        int page = banner.getCurrentItem();
        screen.pause();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals(page, banner.getCurrentItem());
        screen.resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(page + 1, banner.getCurrentItem());
    }

    @Test
    public void newsRowOpensItsDetailWhoseShareOpensShareActivity() {
        MainActivity_ main = openNewsTab();
        ListLoadMore list = (ListLoadMore) main.findViewById(R.id.lv_news);
        // Row 1 is the first news under the banner header.
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailsActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(13, detail.getIntExtra("id", 0));
        assertEquals("新生杯：师大 79-64 力克理工", detail.getStringExtra("title"));

        final NewsDetailsActivity_ details = Robolectric.buildActivity(NewsDetailsActivity_.class, detail).setup().get();
        WebView page = (WebView) details.findViewById(R.id.webview);
        assertEquals("http://api.courtside.example/news/13.html", shadowOf(page).getLastLoadedUrl());

        details.findViewById(R.id.iv_share).performClick();
        TestSupport.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("http://api.courtside.example/news/13.html", share.getStringExtra("url"));
        assertEquals("新生杯：师大 79-64 力克理工", share.getStringExtra("title"));
        assertEquals("http://api.league-server.example/upload/news/5.jpg", share.getStringExtra("imageUrl"));
        assertEquals(detail.getStringExtra("content"), share.getStringExtra("content"));
    }

    @Test
    public void newsWithoutUrlShowsItsContentAndAnUnknownNewsIsNotShared() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity_.class)
                .putExtra("id", 999).putExtra("title", "无链接").putExtra("content", "<p>正文</p>");
        screen = Robolectric.buildActivity(NewsDetailsActivity_.class, intent).setup();
        Activity details = screen.get();
        WebView page = (WebView) details.findViewById(R.id.webview);
        assertEquals("<p>正文</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);

        details.findViewById(R.id.iv_share).performClick();
        TestSupport.await(() -> "新闻不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void competitionNewsTabListsItsCompetitionsNewsPagesAndOpensADetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompetitionDetailsActivity_.class).putExtra("cid", 2);
        screen = Robolectric.buildActivity(CompetitionDetailsActivity_.class, intent).setup();
        Activity competition = screen.get();
        competition.findViewById(R.id.rl_news).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        final ListLoadMore list = (ListLoadMore) competition.findViewById(R.id.lv_content);
        TestSupport.await(() -> rows(list).getCount() == 20);

        // 20 of the 21 news of competition 2, then its last one on page 2; the footer takes no tap.
        assertEquals("城市杯：理工 83-56 力克雄鹰", title(list, 0));
        assertFalse(list.getAdapter().isEnabled(20));
        loadMore(list, 21);
        assertEquals("城市杯·雄鹰赛程调整通知", title(list, 20));
        // Past the last page it says so and takes the footer away.
        list.setSelection(list.getAdapter().getCount() - 2); // the last row, then on to the footer
        list.scrollListBy(list.getHeight());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getFooterViewsCount());

        list.performItemClick(null, 20, 0);
        Intent detail = shadowOf(competition).getNextStartedActivity();
        assertEquals(NewsDetailsActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(42, detail.getIntExtra("id", 0));
        assertEquals("http://api.courtside.example/news/42.html", detail.getStringExtra("url"));

        // A pull starts again from page 1; the list is scrolled before the reply.
        list.setSelection(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((PtrFrameLayout) competition.findViewById(R.id.rcfl_news)).autoRefresh();
        list.scrollListBy(list.getHeight());
        TestSupport.await(() -> rows(list).getCount() == 20);
    }
}
