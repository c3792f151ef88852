/*
 * Runs the search screen. Typed keywords are trimmed and sent to the search service, and the
 * response fills four sections (articles, competitions, teams and players), each with a title, a
 * short list or an empty label, and a "more" button. showResults stores the latest result and its
 * four lists in fields that the item click listeners and the more buttons read later. All sections
 * start hidden, and a successful response with no data hides them again. Page start and end are
 * reported to Umeng analytics on resume and pause.
 */
package cn.britenor.android.baseketball.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.adapter.TextContentAdapter;
import cn.britenor.android.baseketball.api.SearchRequest;
import cn.britenor.android.baseketball.api.impl.NewsSearchApi;
import cn.britenor.android.baseketball.entity.Search;
import cn.britenor.android.baseketball.response.SearchResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.ObjectUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.ViewUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.image.UrlUtils;
import cn.britenor.android.baseketball.widget.MaxListView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

@EActivity(R.layout.activity_search)
public class SearchActivity extends BaseActivity {
    @ViewById
    EditText searchEditText;
    @ViewById
    TextView searchButton;
    @ViewById
    TextView cancelButton;
    @ViewById
    TextView newsMoreButton;
    @ViewById
    TextView competitionMoreButton;
    @ViewById
    TextView playerMoreButton;
    @ViewById
    TextView teamMoreButton;
    @ViewById
    MaxListView newsList;
    @ViewById
    MaxListView competitionList;
    @ViewById
    MaxListView teamList;
    @ViewById
    MaxListView playerList;
    @ViewById
    TextView newsEmptyText;
    @ViewById
    TextView newsTitle;
    @ViewById
    LinearLayout newsLayout;
    @ViewById
    TextView competitionEmptyText;
    @ViewById
    TextView competitionTitle;
    @ViewById
    LinearLayout competitionLayout;
    @ViewById
    TextView teamEmptyText;
    @ViewById
    TextView teamTitle;
    @ViewById
    LinearLayout teamLayout;
    @ViewById
    TextView playerEmptyText;
    @ViewById
    TextView playerTitle;
    @ViewById
    LinearLayout playerLayout;


    /**
     * Created in afterViews, before any search can be triggered.
     */
    private SearchRequest searchService;
    /**
     * This field and the three below are filled by showResults. The item click listeners index
     * into them by row position, which lines up because each adapter's titles are built from the
     * same list in the same order.
     */
    private List<Search.Article> articles;
    private List<Search.Saishi> competitions;
    private List<Search.Team> teams;
    private List<Search.Player> players;

    /**
     * Holds the whole last result, which is handed to MoreActivity; it stays null until the first
     * successful search that returns data.
     */
    private Search searchResult;

    @AfterViews
    void afterViews() {
        searchService = new NewsSearchApi();
        initViews();
    }

    /**
     * Hides the title, list layout and empty label of all four sections.
     */
    private void hideSections() {
        ViewUtils.hide(teamLayout);
        ViewUtils.hide(teamTitle);
        ViewUtils.hide(teamEmptyText);

        ViewUtils.hide(competitionLayout);
        ViewUtils.hide(competitionTitle);
        ViewUtils.hide(competitionEmptyText);

        ViewUtils.hide(newsLayout);
        ViewUtils.hide(newsTitle);
        ViewUtils.hide(newsEmptyText);

        ViewUtils.hide(playerLayout);
        ViewUtils.hide(playerTitle);
        ViewUtils.hide(playerEmptyText);
    }

    /**
     * Shows titles only; showResults then chooses between the list and the empty label for each
     * section.
     */
    private void showSections() {
        ViewUtils.show(teamTitle);
        ViewUtils.show(competitionTitle);
        ViewUtils.show(newsTitle);
        ViewUtils.show(playerTitle);
    }

    private void initViews() {
        hideSections();
        setItemListeners();
    }

    /**
     * The listeners are set once at startup but read the list fields at click time, so they always
     * follow the latest search.
     */
    private void setItemListeners() {
        newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping row 0 forwards the fields of the first article, with the thumbnail
                // passed through UrlUtils.cleanUrl. The creation time goes under the key "data"
                // and the author under "average".
                NewsDetailsActivity_.intent(SearchActivity.this)
                        .extra("id", articles.get(position).getId())
                        .extra("image", UrlUtils.cleanUrl(articles.get(position).getThumbnail()))
                        .extra("url", articles.get(position).getUrl())
                        .extra("title", articles.get(position).getTitle())
                        .extra("data", articles.get(position).getCreate_time())
                        .extra("average", articles.get(position).getAuthor())
                        .extra("content", articles.get(position).getContext())
                        .extra("remark", articles.get(position).getRemark())
                        .start();
            }
        });
        competitionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CompetitionDetailsActivity_.intent(SearchActivity.this).extra("cid", competitions.get(position).getCid()).start();
            }
        });
        teamList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TeamHomePageActivity_.intent(SearchActivity.this).extra("tid", teams.get(position).getTid()).extra("teamName", teams.get(position).getShort_name()).start();
            }
        });
        playerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // nameType is fixed at 1 for every player row.
                PersonalHomePageActivity_.intent(SearchActivity.this).extra("uid", players.get(position).getId())
                        .extra("name", players.get(position).getNickname())
                        .extra("nameType", 1)
                        .start();
            }
        });
    }

    @AfterTextChange(R.id.et_search_content)
    void onSearchTextChanged(Editable s, TextView searchEditText) {
        String searchString = searchEditText.getText().toString();
        // An empty field shows the cancel button in place of search; any text, even spaces, shows
        // the search button.
        if (searchString.equals("") && searchString != null) {
            ViewUtils.show(cancelButton);
            ViewUtils.hide(searchButton);
        } else {
            ViewUtils.show(searchButton);
            ViewUtils.hide(cancelButton);
        }
    }

    @Click({R.id.tv_search, R.id.ib_search, R.id.tv_cancle, R.id.tv_news, R.id.tv_competition, R.id.tv_player, R.id.tv_team})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ib_search:
            case R.id.tv_search:
                String searchContent = searchEditText.getText().toString();
                // Empty or whitespace-only input is rejected with a toast; otherwise the trimmed
                // text is sent, so "  abc " is searched as "abc".
                if (TextUtils.isEmpty(searchContent) || searchContent.trim().length() < 1) {
                    ToastUtils.showLong("搜索内容为空");
                    break;
                }
                searchContent = searchContent.trim();
                search(searchContent);
                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_news:
                // type: 1 文章 2 赛事 3 队伍 4 球员
                MoreActivity_.intentBuilder(this).extra("type", 1).extra("search", searchResult).start();
                break;
            case R.id.tv_competition:
                MoreActivity_.intentBuilder(this).extra("type", 2).extra("search", searchResult).start();
                break;
            case R.id.tv_team:
                MoreActivity_.intentBuilder(this).extra("type", 3).extra("search", searchResult).start();
                break;
            case R.id.tv_player:
                MoreActivity_.intentBuilder(this).extra("type", 4).extra("search", searchResult).start();
                break;
            default:
                break;
        }
    }

    private void search(String keywords) {
        // The progress dialog appears when the request starts and is dismissed in onFinish,
        // whatever the outcome.
        searchService.requestSearch(this, keywords, new HttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress(R.string.load_ing);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                SearchResponse sr = JsonUtils.fromJson(responseBody, SearchResponse.class);
                if (sr.isSuccess()) {
                    Search search = sr.getData();
                    if (ObjectUtils.isNull(search)) {
                        // A successful reply without data hides all sections, including any filled
                        // by an earlier search.
                        hideSections();
                    } else {
                        showResults(search);
                    }
                } else if (sr.isTokenTimeOut()) {
                    showLoginTip();
                } else {
                    ToastUtils.showShort(sr.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                handleNetworkError(error);
            }
        });
    }

    /**
     * Every section follows one rule. A null or empty list shows only the empty label; otherwise
     * the list is shown, and its "more" button appears only when at least 3 items came back. For
     * example, 2 teams hide teamMoreButton, while 3 show it.
     */
    private void showResults(Search search) {
        searchResult = search;
        articles = search.getArticle();
        competitions = search.getSaishi();
        teams = search.getTeam();
        players = search.getPlayer();
        showSections();

        if (ObjectUtils.isNull(articles) || articles.size() < 1) {
            ViewUtils.show(newsEmptyText);
            ViewUtils.hide(newsLayout);
        } else {
            if (articles.size() < 3) {
                ViewUtils.hide(newsMoreButton);
            } else {
                ViewUtils.show(newsMoreButton);
            }
            ViewUtils.show(newsLayout);
            ViewUtils.hide(newsEmptyText);
            // The adapter receives only display text; the row objects stay in the fields for the
            // click listeners.
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < articles.size(); i++) {
                titles.add(articles.get(i).getTitle());
            }
            newsList.setAdapter(new TextContentAdapter(this, R.layout.activity_search_lv_item, titles));
        }

        if (ObjectUtils.isNull(competitions) || competitions.size() < 1) {
            ViewUtils.show(competitionEmptyText);
            ViewUtils.hide(competitionLayout);
        } else {
            if (competitions.size() < 3) {
                ViewUtils.hide(competitionMoreButton);
            } else {
                ViewUtils.show(competitionMoreButton);
            }
            ViewUtils.show(competitionLayout);
            ViewUtils.hide(competitionEmptyText);
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < competitions.size(); i++) {
                // Competitions and teams are listed by short name, and players further down by
                // nickname.
                titles.add(competitions.get(i).getShort_name());
            }
            competitionList.setAdapter(new TextContentAdapter(this, R.layout.activity_search_lv_item, titles));
        }

        if (ObjectUtils.isNull(teams) || teams.size() < 1) {
            ViewUtils.show(teamEmptyText);
            ViewUtils.hide(teamLayout);
        } else {
            if (teams.size() < 3) {
                ViewUtils.hide(teamMoreButton);
            } else {
                ViewUtils.show(teamMoreButton);
            }
            ViewUtils.show(teamLayout);
            ViewUtils.hide(teamEmptyText);
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < teams.size(); i++) {
                titles.add(teams.get(i).getShort_name());
            }
            teamList.setAdapter(new TextContentAdapter(this, R.layout.activity_search_lv_item, titles));
        }

        if (ObjectUtils.isNull(players) || players.size() < 1) {
            ViewUtils.show(playerEmptyText);
            ViewUtils.hide(playerLayout);
        } else {
            if (players.size() < 3) {
                ViewUtils.hide(playerMoreButton);
            } else {
                ViewUtils.show(playerMoreButton);
            }
            ViewUtils.show(playerLayout);
            ViewUtils.hide(playerEmptyText);
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < players.size(); i++) {
                titles.add(players.get(i).getNickname());
            }
            playerList.setAdapter(new TextContentAdapter(this, R.layout.activity_search_lv_item, titles));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("搜索");
        // The same page name is ended in onPause, so the page is counted from resume to pause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("搜索");
        MobclickAgent.onPause(this);
    }
}
