/*
 * Runs SearchActivity_ under Robolectric with the keyword from the class comment and checks its
 * four result lists, their "more" links and the screen each row opens. search types the keyword,
 * taps tv_search and waits until lv_news has an adapter; tapFirst clicks a list's first row and
 * asserts the class of the activity it started. The last test reuses the Search result carried in
 * the more intent to build MoreActivity_ for each group type without searching again.
 */
package cn.britenor.android.baseketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.britenor.android.baseketball.activity.CompetitionDetailsActivity_;
import cn.britenor.android.baseketball.activity.MoreActivity_;
import cn.britenor.android.baseketball.activity.NewsDetailsActivity_;
import cn.britenor.android.baseketball.activity.PersonalHomePageActivity_;
import cn.britenor.android.baseketball.activity.SearchActivity_;
import cn.britenor.android.baseketball.activity.TeamHomePageActivity_;
import cn.britenor.android.baseketball.entity.Search;

/**
 * Search for "球": 6 articles, 3 competitions (城市联赛, 城市杯, 高校联赛), 2 teams (理工, 师大) and
 * the players whose nickname holds it, 新球友 (uid 37) first.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsSearchTest extends TestSupport {

    /**
     * Builds a row view from the adapter and reads its tv_content text, so rows off screen can be
     * read too.
     */
    static String row(ListView list, int i) {
        View item = list.getAdapter().getView(i, null, list);
        return ((TextView) item.findViewById(R.id.tv_content)).getText().toString();
    }

    /** Taps the list's first row and returns what it started. */
    static Intent tapFirst(Activity screen, int listId, Class<?> expected) {
        ListView list = (ListView) screen.findViewById(listId);
        // Clicks position 0 with a null view; the started intent is then read from the screen's
        // shadow and checked by class name.
        list.performItemClick(null, 0, 0);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    static SearchActivity_ search(String keyword) {
        final SearchActivity_ screen = Robolectric.buildActivity(SearchActivity_.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_search_content)).setText(keyword);
        screen.findViewById(R.id.tv_search).performClick();
        // lv_news getting an adapter marks the reply as arrived; the other lists are read with no
        // further wait.
        TestSupport.await(() -> ((ListView) screen.findViewById(R.id.lv_news)).getAdapter() != null);
        return screen;
    }

    @Test
    public void emptyKeywordIsRefused() {
        SearchActivity_ screen = Robolectric.buildActivity(SearchActivity_.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_search_content)).setText("   ");
        screen.findViewById(R.id.ib_search).performClick();
        assertEquals("搜索内容为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_news).getVisibility());
    }

    @Test
    public void keywordShowsTheFourGroupsAndEachRowOpensItsScreen() {
        SearchActivity_ screen = search("球");
        assertEquals(6, ((ListView) screen.findViewById(R.id.lv_news)).getAdapter().getCount());
        assertEquals("城市联赛", row((ListView) screen.findViewById(R.id.lv_competition), 0));
        assertEquals(3, ((ListView) screen.findViewById(R.id.lv_competition)).getAdapter().getCount());
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv_team)).getAdapter().getCount());
        assertEquals("新球友", row((ListView) screen.findViewById(R.id.lv_player), 0));
        // "more" shows from three results on.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_competition).getVisibility());
        // The team group has only two results, below three, so its more link stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_team).getVisibility());

        Intent news = tapFirst(screen, R.id.lv_news, NewsDetailsActivity_.class);
        assertEquals("新生杯·闪电球迷节活动", news.getStringExtra("title"));
        // The url must end in /news/<id>.html built from the same intent's id extra.
        assertTrue(news.getStringExtra("url").endsWith("/news/" + news.getIntExtra("id", 0) + ".html"));
        assertEquals(1, tapFirst(screen, R.id.lv_competition, CompetitionDetailsActivity_.class).getIntExtra("cid", 0));
        Intent team = tapFirst(screen, R.id.lv_team, TeamHomePageActivity_.class);
        assertEquals(5, team.getIntExtra("tid", 0));
        assertEquals("理工", team.getStringExtra("teamName"));
        Intent player = tapFirst(screen, R.id.lv_player, PersonalHomePageActivity_.class);
        assertEquals(37, player.getIntExtra("uid", 0));
        assertEquals("新球友", player.getStringExtra("name"));
        assertEquals(1, player.getIntExtra("nameType", 0));
    }

    @Test
    public void moreListsOneGroupAndItsRowsOpenTheSameScreens() {
        SearchActivity_ screen = search("球");
        // tv_news is the articles' more link; it starts MoreActivity_ with type 1 and the search
        // result as extras.
        screen.findViewById(R.id.tv_news).performClick();
        Intent more = shadowOf(screen).getNextStartedActivity();
        assertEquals(MoreActivity_.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("type", 0));

        MoreActivity_ articles = Robolectric.buildActivity(MoreActivity_.class, more).setup().get();
        assertEquals(6, ((ListView) articles.findViewById(R.id.lv_content)).getAdapter().getCount());
        assertEquals("新生杯·闪电球迷节活动", tapFirst(articles, R.id.lv_content, NewsDetailsActivity_.class).getStringExtra("title"));

        // The Search object from the more intent is reused, so types 2 to 4 need no new search.
        Search found = (Search) more.getSerializableExtra("search");
        Class<?>[] opens = {CompetitionDetailsActivity_.class, TeamHomePageActivity_.class, PersonalHomePageActivity_.class};
        // Types 2, 3 and 4 map in order to the competition, team and player screens through
        // opens[type - 2]; type 3, for example, picks TeamHomePageActivity_.
        for (int type = 2; type <= 4; type++) {
            Intent group = MoreActivity_.intentBuilder(screen).extra("type", type).extra("search", found).get();
            MoreActivity_ list = Robolectric.buildActivity(MoreActivity_.class, group).setup().get();
            tapFirst(list, R.id.lv_content, opens[type - 2]);
        }
    }
}
