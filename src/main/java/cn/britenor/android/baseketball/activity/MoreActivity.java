/*
 * Lists the titles of one category of search results and opens the matching detail screen when a
 * row is tapped. The type extra picks the category: 1 articles, 2 competitions, 3 teams, 4
 * players. populateList uses it to copy the chosen list out of the search extra and collect one
 * title per entry. The click listener uses the same type to index that list by the tapped row
 * position. Titles are added in list order, so row position n maps to entry n of the source list.
 */
package cn.britenor.android.baseketball.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.adapter.TextContentAdapter;
import cn.britenor.android.baseketball.entity.Search;
import cn.britenor.android.baseketball.utils.image.UrlUtils;
import cn.britenor.android.baseketball.widget.MaxListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_more)
public class MoreActivity extends BaseActivity{
    @ViewById
    MaxListView listView;
    /**
     * Both extras are filled in before initViews runs, and type decides which of the four lists
     * below is used.
     */
    @Extra
    int type;
    @Extra
    Search search;
    /**
     * Only the list that matches type is assigned; the other three stay null and are never read.
     */
    private List<Search.Article> articles;
    private List<Search.Saishi> competitions;
    private List<Search.Team> teams;
    private List<Search.Player> players;
    private TextContentAdapter adapter;
    /**
     * Starts empty and is only appended to; for a type outside 1 to 4 the adapter gets an empty
     * list.
     */
    private List<String> titles = new ArrayList<String>();

    @AfterViews
    void initViews(){
        setupItemClick();
        populateList();
    }

    private void setupItemClick(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as an index into the list that populateList filled
                // for the same type. Any other type value does nothing on a tap.
                switch (type){
                    case 1:
                        // Every field of the tapped article is passed as a separate extra; the
                        // thumbnail goes through UrlUtils.cleanUrl before it is passed.
                        NewsDetailsActivity_.intent(MoreActivity.this)
                                .extra("id", articles.get(position).getId())
                                .extra("image", UrlUtils.cleanUrl(articles.get(position).getThumbnail()))
                                .extra("url", articles.get(position).getUrl())
                                .extra("title", articles.get(position).getTitle())
                                .extra("data", articles.get(position).getCreate_time())
                                .extra("average", articles.get(position).getAuthor())
                                .extra("content", articles.get(position).getContext())
                                .extra("remark", articles.get(position).getRemark())
                                .start();
                        break;
                    case 2:
                        CompetitionDetailsActivity_.intent(MoreActivity.this)
                                .extra("cid", competitions.get(position).getCid()).start();
                        break;
                    case 3:
                        TeamHomePageActivity_.intent(MoreActivity.this)
                                .extra("tid",teams.get(position).getTid())
                                .extra("teamName",teams.get(position).getShort_name()).start();
                        break;
                    case 4:
                        PersonalHomePageActivity_.intent(MoreActivity.this)
                                .extra("uid", players.get(position).getId())
                                .extra("name", players.get(position).getNickname())
                                .extra("nameType",1).start();
                        break;
                }
            }
        });
    }

    @Click(R.id.iv_back)
    void onBackClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
    /**
     * For types 1 to 4, search and its list for that type must be non-null, because size() is
     * called on the list with no check.
     */
    private void populateList(){
        switch (type){
            case 1:
                articles = search.getArticle();
                for (int i=0;i<articles.size();i++){
                    titles.add(articles.get(i).getTitle());
                }
                break;
            case 2:
                // Competitions are listed by short name; teams use short name too, and players use
                // nickname.
                competitions = search.getSaishi();
                for (int i=0;i<competitions.size();i++){
                    titles.add(competitions.get(i).getShort_name());
                }
                break;
            case 3:
                teams = search.getTeam();
                for (int i=0;i<teams.size();i++){
                    titles.add(teams.get(i).getShort_name());
                }
                break;
            case 4:
                players = search.getPlayer();
                for (int i=0;i<players.size();i++){
                    titles.add(players.get(i).getNickname());
                }
                break;
        }
        // The adapter receives the titles list after it is fully built, so no change notification
        // is needed.
        adapter = new TextContentAdapter(this,R.layout.activity_search_lv_item,titles);
        listView.setAdapter(adapter);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
