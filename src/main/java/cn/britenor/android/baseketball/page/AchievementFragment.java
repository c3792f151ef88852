/*
 * Shows a user's achievements as two icon grids, completed and unfinished, or shows a login prompt
 * instead on the personal home page when no one is logged in. The constructor fills two
 * name-to-icon maps, creates one adapter per list and calls updateView; when content is shown,
 * this requests achievements for userId through NewsAchievementApi. On success both lists are
 * refilled in place and both adapters are notified. The adapters keep references to the same list
 * objects the callback clears and refills, so those lists must be mutated, never reassigned.
 */
package cn.britenor.android.baseketball.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.LoginActivity_;
import cn.britenor.android.baseketball.api.AchievementRequest;
import cn.britenor.android.baseketball.api.impl.NewsAchievementApi;
import cn.britenor.android.baseketball.entity.Achievement;
import cn.britenor.android.baseketball.ui.base.BaseView;
import cn.britenor.android.baseketball.response.AchievementResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.ViewUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;
import cn.britenor.android.baseketball.widget.MaxGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class AchievementFragment extends BaseView implements View.OnClickListener {
    private LinearLayout noLoginLayout;
    private LinearLayout contentLayout;
    private LinearLayout completeLayout;
    private LinearLayout unfinishedLayout;
    private MaxGridView completeGrid;
    private MaxGridView unfinishedGrid;
    private TextView loginText;
    private ImageView personImage;

    private boolean personalHomePage;
    /**
     * Maps an achievement name, as returned by the server, to its icon; both maps use the same
     * eight names and differ only in the icon drawn.
     */
    private Map<String, Integer> completeIcons = new HashMap<>();
    private Map<String, Integer> unfinishedIcons = new HashMap<>();
    private boolean initialized = true;
    private List<Achievement.AchievementBlock> unfinishedList;
    private List<Achievement.AchievementBlock> completeList;
    private AchievementAdapter completeAdapter;
    private AchievementAdapter unfinishedAdapter;

    private AchievementRequest achievementRemote;
    /**
     * Whose achievements are requested; refresh replaces it.
     */
    private int userId;

    public AchievementFragment(Context context, int layoutId, int uid, boolean isPersonalHomePage) {
        super(context, layoutId);
        this.personalHomePage = isPersonalHomePage;
        this.userId = uid;
        achievementRemote = new NewsAchievementApi();
        // Keys must equal the names the server returns, because getView looks icons up by
        // getName().
        completeIcons.put("终于等到你", R.mipmap.achievement_complete_1);
        completeIcons.put("进攻核心", R.mipmap.achievement_complete_2);
        completeIcons.put("麦迪时刻", R.mipmap.achievement_complete_3);
        completeIcons.put("穿针引线", R.mipmap.achievement_complete_4);
        completeIcons.put("这辈子值了", R.mipmap.achievement_complete_5);
        completeIcons.put("禁区蓝领", R.mipmap.achievement_complete_6);
        completeIcons.put("手指都摇断了", R.mipmap.achievement_complete_7);
        completeIcons.put("出彩人生", R.mipmap.achievement_complete_8);

        unfinishedIcons.put("终于等到你", R.mipmap.achievement_unfinished_1);
        unfinishedIcons.put("进攻核心", R.mipmap.achievement_unfinished_2);
        unfinishedIcons.put("麦迪时刻", R.mipmap.achievement_unfinished_3);
        unfinishedIcons.put("穿针引线", R.mipmap.achievement_unfinished_4);
        unfinishedIcons.put("这辈子值了", R.mipmap.achievement_unfinished_5);
        unfinishedIcons.put("禁区蓝领", R.mipmap.achievement_unfinished_6);
        unfinishedIcons.put("手指都摇断了", R.mipmap.achievement_unfinished_7);
        unfinishedIcons.put("出彩人生", R.mipmap.achievement_unfinished_8);

        unfinishedList = new ArrayList<>();
        completeList = new ArrayList<>();
        completeAdapter = new AchievementAdapter(completeList, completeIcons);
        unfinishedAdapter = new AchievementAdapter(unfinishedList, unfinishedIcons);
        // The grids are assigned only in initView, so initView must have run before this point in
        // the constructor.
        completeGrid.setAdapter(completeAdapter);
        unfinishedGrid.setAdapter(unfinishedAdapter);
        // Loads immediately on construction; no separate call is needed to show the first data.
        updateView();
    }

    @Override
    public void initView(View view) {
        noLoginLayout = view.findViewById(R.id.ll_no_login);
        contentLayout = view.findViewById(R.id.ll_content);
        completeLayout = view.findViewById(R.id.ll_complete);
        completeGrid = view.findViewById(R.id.gv_complete);
        unfinishedGrid = view.findViewById(R.id.gv_unfinished);
        unfinishedLayout = view.findViewById(R.id.ll_unfinished);
        loginText = view.findViewById(R.id.tv_login);
        personImage = view.findViewById(R.id.iv_person);
    }

    @Override
    public void initData() {
        loginText.setOnClickListener(this);
        personImage.setOnClickListener(this);
    }

    public void updateView() {
        ViewUtils.hide(noLoginLayout);
        ViewUtils.hide(contentLayout);
        // The prompt appears only when both conditions hold: on another user's page
        // (personalHomePage false) content is shown and loaded even while logged out.
        if (!UserPrefs.isUserLogin(getContext()) && personalHomePage) {
            ViewUtils.show(noLoginLayout);
        } else {
            ViewUtils.show(contentLayout);
            loadAchievements();
        }
    }

    public void refresh(int uid) {
        // Switches the user before the same show-or-prompt logic as updateView, so the request
        // below uses the new uid.
        this.userId = uid;
        ViewUtils.hide(noLoginLayout);
        ViewUtils.hide(contentLayout);
        if (!UserPrefs.isUserLogin(getContext()) && personalHomePage) {
            ViewUtils.show(noLoginLayout);
        } else {
            ViewUtils.show(contentLayout);
            loadAchievements();
        }
    }

    private void loadAchievements() {
        achievementRemote.requestAchievement(getContext(), userId, new HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                // achievement_get fills the completed grid and achievement fills the unfinished
                // one; each list is cleared first so repeated loads do not duplicate entries.
                AchievementResponse ar = JsonUtils.fromJson(responseBody, AchievementResponse.class);
                if (ar.isSuccess()) {
                    completeList.clear();
                    unfinishedList.clear();
                    completeList.addAll(ar.getData().getAchievement_get());
                    unfinishedList.addAll(ar.getData().getAchievement());
                    completeAdapter.notifyDataSetChanged();
                    unfinishedAdapter.notifyDataSetChanged();
                } else if (ar.isTokenTimeOut()) {
                    showLoginDialog();
                } else {
                    ToastUtils.showShort(ar.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                // Transport failures go to BaseView's shared error handling.
                handleError(error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The login text and the person image both open the login screen.
        switch (v.getId()) {
            case R.id.tv_login:
            case R.id.iv_person:
                LoginActivity_.intent(getContext()).start();
                break;
        }
    }

    /**
     * Adapter over one achievement list and its icon map; each cell is just an image.
     */
    class AchievementAdapter extends BaseAdapter {
        private List<Achievement.AchievementBlock> items;
        private Map<String, Integer> icons;

        public AchievementAdapter(List<Achievement.AchievementBlock> list, Map<String, Integer> map) {
            this.items = list;
            this.icons = map;
        }

        @Override
        public int getCount() {
            // A null list is shown as empty instead of failing.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is built for every call and convertView is ignored, so cells are
            // never reused.
            ImageView iv = new ImageView(getContext());
            // The icon lookup is unboxed to an int, so a name missing from the map yields null and
            // throws a NullPointerException here.
            iv.setImageResource(icons.get(items.get(position).getName()));
            return iv;
        }
    }
}
