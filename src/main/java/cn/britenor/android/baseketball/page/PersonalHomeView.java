/*
 * Displays a basketball player's home page: a win/draw/loss bar, ten paired statistic bars and a
 * shooting heat map drawn by a local HTML page in a WebView. The constructor calls initContent,
 * which either shows a login prompt or starts two requests: one for the win/draw/loss totals and
 * one for the competition list. Choosing a competition (the first one automatically, or one from a
 * dialog) stores competitionId, and choosing a position from a dialog stores locationIndex; both
 * then call loadPersonalData. Its result flows through showPersonalData into the bar methods and
 * showHotData. userId, competitionId, locationIndex and barMaxWidth are the state these steps
 * share.
 */
package cn.britenor.android.baseketball.page;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.LoginActivity_;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.adapter.CompetitionOutlineAdapter;
import cn.britenor.android.baseketball.adapter.LocationAdapter;
import cn.britenor.android.baseketball.api.CompetitionRequests;
import cn.britenor.android.baseketball.api.impl.CompetitionApi;
import cn.britenor.android.baseketball.entity.CompetitionOutLine;
import cn.britenor.android.baseketball.entity.PersonData;
import cn.britenor.android.baseketball.entity.PersonResult;
import cn.britenor.android.baseketball.entity.SearchPlayer;
import cn.britenor.android.baseketball.entity.User;
import cn.britenor.android.baseketball.ui.base.BaseView;
import cn.britenor.android.baseketball.response.PersonCompetitionResponse;
import cn.britenor.android.baseketball.response.PersonResultResponse;
import cn.britenor.android.baseketball.response.PersonalDataResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.LogUtils;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.ViewUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;
import cn.britenor.android.baseketball.widget.HomePageDialog;
import cn.britenor.android.baseketball.widget.LocationDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;

/**
 * Acts as the click listener for the four views wired in initData; onClick tells them apart by
 * view id.
 */
public class PersonalHomeView extends BaseView implements View.OnClickListener {
    /**
     * Each statistic row has a pair of value texts and a pair of bar images. The plain one shows
     * the pl value and the Other one shows the pn value, in the order showPersonalData passes
     * them.
     */
    private TextView spgScore, spgScoreOther, bpgScore, bpgScoreOther, perScore, perScoreOther, fgsScore, fgsScoreOther, fqmzlScore, fqmzlScoreOther, ptScore, ptScoreOther, averagingErrorScore, averagingErrorScoreOther, ppgText, nameText;
    private ImageView ivPpg, ivPpgOther, ivRpg, ivRpgOther, ivApg, ivApgOther, ivSpg, ivSpgOther, ivBpg, ivBpgOther, ivPer, ivPerOther, ivFgs, ivFgsOther, ivFqmzl, ivFqmzlOther, ivPt, ivPtOther, ivAveragingError, ivAveragingErrorOther, ivWin, ivFlat, ivLose, ivPerson;
    /**
     * contentWidth is the screen width minus 46 dp. barMaxWidth is the pixel length that
     * showScoreBar and showPercentBar split between a row's two bars. measureBarWidths sets both.
     */
    private int contentWidth, barMaxWidth;
    private TextView tvPpgScore, tvPpgScoreOther;
    private TextView tvRpgScore, tvRpgScoreOther;
    private TextView tvApgScore, tvApgScoreOther;
    private TextView tvWin, tvFlat, tvLose;
    private RelativeLayout rlWin, rlFlat, rlLose;
    private CompetitionRequests personService = null;
    private CompetitionOutlineAdapter competitionAdapter = null;
    private LocationAdapter locationAdapter = null;

    private User currentUser = null;

    /**
     * -1000 marks that no competition has been chosen yet; while it holds, loadPersonalData shows
     * a toast instead of querying. The competition list response or the competition dialog
     * replaces it with a real id.
     */
    private int competitionId = -1000;

    /**
     * Position labels, rebuilt in initContent; the index of the chosen entry is what locationIndex
     * holds.
     */
    private List<String> positionNames;
    /**
     * Index into positionNames, sent as the position argument of the statistics query; 0 selects
     * the first entry.
     */
    private int locationIndex = 0;

    private LinearLayout noLoginLayout;
    private CardView loggedInCard;
    private WebView contentWebView;
    private TextView competitionsText, locationInputText, loginText, tvWinInfo, tvFlatInfo, tvLoseInfo, locationText, customaryText, shoesText;

    /**
     * The same list object is handed to competitionAdapter, so loadCompetitions fills it in place
     * (clear, then addAll) instead of replacing it, and the adapter sees the new items.
     */
    private List<CompetitionOutLine> competitions;

    /**
     * Instance initializers run after super(...) returns, so this cast happens before the
     * constructor body. A context that is not a BaseActivity throws ClassCastException when the
     * view is built.
     */
    private BaseActivity activity = (BaseActivity) getContext();

    /**
     * Eleven heat-map slots, filled by showHotData from the hot entries whose position is "1" to
     * "11" and joined in that order into the page's count parameter.
     */
    private String hotValue1 = "";
    private String hotValue2 = "";
    private String hotValue3 = "";
    private String hotValue4 = "";
    private String hotValue5 = "";
    private String hotValue6 = "";
    private String hotValue7 = "";
    private String hotValue8 = "";
    private String hotValue9 = "";
    private String hotValue10 = "";
    private String hotValue11 = "";
    /**
     * When true and no user is logged in, initContent shows the login prompt instead of loading
     * data; when false, the data loads even without a login.
     */
    private boolean personalHomePage;
    /**
     * The user whose competitions, totals and statistics every request in this class asks for.
     */
    private int userId;

    /**
     * nameText must already be bound when the body runs, so initView has to have run inside
     * super(context, layoutId); otherwise the setText below throws NullPointerException. nameType
     * 1 titles the heat map with toNickName, and any other value uses the stored user's nickname.
     */
    public PersonalHomeView(Context context, int layoutId, int uid, int nameType, String toNickName, boolean personalHomePage) {
        super(context, layoutId);
        this.personalHomePage = personalHomePage;
        this.userId = uid;
        this.currentUser = UserPrefs.getUser(getContext());
        personService = new CompetitionApi();
        competitions = new ArrayList<>();
        // The adapter receives the competitions list itself, which is why loadCompetitions later
        // only clears and refills it.
        competitionAdapter = new CompetitionOutlineAdapter(getContext(), R.layout.dialog_home_page_lv_item,
                competitions);

        if (nameType == 1) {
            nameText.setText(toNickName + "投篮热区");
        } else {
            nameText.setText(UserPrefs.getUser(context).getNickname() + "投篮热区");
        }
        initContent();
        // Fixes barMaxWidth from the screen and label widths. Until this runs, barMaxWidth is 0,
        // so every statistic bar would get max(0, 0 - 30 dp) = 0.
        measureBarWidths();
    }

    /**
     * Example: a 1080-pixel screen at density 3 gives contentWidth 1080 - 138 = 942. If the ppg
     * label measures 90 pixels, barMaxWidth is 942 - 36 - 90 - 75 = 741. The 46, 12 and 25 are dp
     * values scaled by density.
     */
    private void measureBarWidths() {
        BaseActivity baseActivity = (BaseActivity) getContext();
        int widthPixels = baseActivity.getScreenWidth();
        contentWidth = widthPixels - (int) (46 * baseActivity.getDensity());

        // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredWidth gives the label's natural
        // width even before layout has run.
        ppgText.measure(0, 0);
        barMaxWidth = (int) (contentWidth - 12 * baseActivity.getDensity() - ppgText.getMeasuredWidth() - 25 * baseActivity.getDensity());
    }

    @Override
    public void initView(View view) {
        noLoginLayout = view.findViewById(R.id.ll_no_login);
        loggedInCard = view.findViewById(R.id.ll_had_login);
        competitionsText = view.findViewById(R.id.tv_competitions);
        locationInputText = view.findViewById(R.id.tv_location_input);
        loginText = view.findViewById(R.id.tv_login);

        tvWin = view.findViewById(R.id.tv_win);
        tvFlat = view.findViewById(R.id.tv_flat);
        tvLose = view.findViewById(R.id.tv_lose);
        tvWinInfo = view.findViewById(R.id.tv_win_info);
        tvFlatInfo = view.findViewById(R.id.tv_flat_info);
        tvLoseInfo = view.findViewById(R.id.tv_lose_info);
        ivWin = view.findViewById(R.id.iv_win);
        ivFlat = view.findViewById(R.id.iv_flat);
        ivLose = view.findViewById(R.id.iv_lose);
        locationText = view.findViewById(R.id.tv_location);
        customaryText = view.findViewById(R.id.tv_customary);
        shoesText = view.findViewById(R.id.tv_shoes);
        tvPpgScore = view.findViewById(R.id.tv_ppg_score);
        tvPpgScoreOther = view.findViewById(R.id.tv_ppg_score_other);
        ivPpg = view.findViewById(R.id.iv_ppg);
        ivPpgOther = view.findViewById(R.id.iv_ppg_other);
        tvRpgScore = view.findViewById(R.id.tv_rpg_score);
        tvRpgScoreOther = view.findViewById(R.id.tv_rpg_score_other);
        ivRpg = view.findViewById(R.id.iv_rpg);
        ivRpgOther = view.findViewById(R.id.iv_rpg_other);
        tvApgScore = view.findViewById(R.id.tv_apg_score);
        tvApgScoreOther = view.findViewById(R.id.tv_apg_score_other);
        ivApg = view.findViewById(R.id.iv_apg);
        ivApgOther = view.findViewById(R.id.iv_apg_other);
        spgScore = view.findViewById(R.id.tv_spg_score);
        spgScoreOther = view.findViewById(R.id.tv_spg_score_other);
        ivSpg = view.findViewById(R.id.iv_spg);
        ivSpgOther = view.findViewById(R.id.iv_spg_other);
        bpgScore = view.findViewById(R.id.tv_bpg_score);
        bpgScoreOther = view.findViewById(R.id.tv_bpg_score_other);
        ivBpg = view.findViewById(R.id.iv_bpg);
        ivBpgOther = view.findViewById(R.id.iv_bpg_other);
        perScore = view.findViewById(R.id.tv_per_score);
        perScoreOther = view.findViewById(R.id.tv_per_score_other);
        ivPer = view.findViewById(R.id.iv_per);
        ivPerOther = view.findViewById(R.id.iv_per_other);
        fgsScore = view.findViewById(R.id.tv_fgs_score);
        fgsScoreOther = view.findViewById(R.id.tv_fgs_score_other);
        ivFgs = view.findViewById(R.id.iv_fgs);
        ivFgsOther = view.findViewById(R.id.iv_fgs_other);
        fqmzlScore = view.findViewById(R.id.tv_fqmzl_score);
        fqmzlScoreOther = view.findViewById(R.id.tv_fqmzl_score_other);
        ivFqmzl = view.findViewById(R.id.iv_fqmzl);
        ivFqmzlOther = view.findViewById(R.id.iv_fqmzl_other);
        ptScore = view.findViewById(R.id.tv_pt_score);
        ptScoreOther = view.findViewById(R.id.tv_pt_score_other);
        ivPt = view.findViewById(R.id.iv_pt);
        ivPtOther = view.findViewById(R.id.iv_pt_other);
        averagingErrorScore = view.findViewById(R.id.tv_averaging_error_score);
        averagingErrorScoreOther = view.findViewById(R.id.tv_averaging_error_score_other);
        ivAveragingError = view.findViewById(R.id.iv_averaging_error);
        ivAveragingErrorOther = view.findViewById(R.id.iv_averaging_error_other);
        ppgText = view.findViewById(R.id.tv_ppg);
        contentWebView = view.findViewById(R.id.wv_content);
        ivPerson = view.findViewById(R.id.iv_person);
        rlWin = view.findViewById(R.id.rl_win);
        rlFlat = view.findViewById(R.id.rl_flat);
        rlLose = view.findViewById(R.id.rl_lose);
        nameText = view.findViewById(R.id.tv_name);
    }

    @Override
    public void initData() {
        competitionsText.setOnClickListener(this);
        locationInputText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        ivPerson.setOnClickListener(this);

    }

    /**
     * The uid the next initContent loads for, e.g. after a login on the My tab.
     */
    public void setUserId(int uid) {
        this.userId = uid;
    }

    /**
     * Both panels are hidden first so that exactly one ends up visible. The login prompt shows
     * only when nobody is logged in and personalHomePage is true; in every other case the data
     * panel shows and loading starts. Calling it again, for example after setUserId, reloads for
     * the current userId, rebuilds the position list and resets the label to entry 0.
     */
    public void initContent() {
        ViewUtils.hide(noLoginLayout);
        ViewUtils.hide(loggedInCard);

        if (!UserPrefs.isUserLogin(getContext()) && personalHomePage) {
            ViewUtils.show(noLoginLayout);
        } else {
            ViewUtils.show(loggedInCard);
            // false makes the response pick the first competition automatically and load its
            // statistics, with no dialog.
            loadCompetitions(false);
            loadPersonResult();

            // The order matters: each label's index is the position value that locationIndex sends
            // to the statistics query.
            positionNames = new ArrayList<>();
            positionNames.add("全部位置");
            positionNames.add("控球后卫（PG）");
            positionNames.add("得分后卫（SG）");
            positionNames.add("小前锋（SF）");
            positionNames.add("大前锋（PF）");
            positionNames.add("中锋（C）");

            // locationAdapter stays null until this branch runs, and onClick builds the position
            // dialog from it.
            locationAdapter = new LocationAdapter(getContext(),
                    R.layout.dialog_home_page_lv_item, positionNames);
            TextViewUtils.setText(locationInputText, positionNames.get(0));
        }
    }


    /**
     * Maps the position code "1" to "5" to a label and habit 0, 1 and 2 to empty, left and right.
     * A null position clears the label, while any other unknown code or habit value leaves the
     * previous text in place. The shoes text is set as given.
     */
    public void showPlayerInfo(SearchPlayer.DataList dataList) {
        //位置解码
        if (dataList.getPosition_value() == null) {
            locationText.setText("");
        } else if (dataList.getPosition_value().equals("1")) {
            locationText.setText("控球后卫");
        } else if (dataList.getPosition_value().equals("2")) {
            locationText.setText("得分后卫");
        } else if (dataList.getPosition_value().equals("3")) {
            locationText.setText("小前锋");
        } else if (dataList.getPosition_value().equals("4")) {
            locationText.setText("大前锋");
        } else if (dataList.getPosition_value().equals("5")) {
            locationText.setText("中锋");
        }
        //习惯手
        if (dataList.getHabit() == 0) {
            customaryText.setText("");
        } else if (dataList.getHabit() == 1) {
            customaryText.setText("左");
        } else if (dataList.getHabit() == 2) {
            customaryText.setText("右");
        }
        shoesText.setText(dataList.getShoes());
    }

    /**
     * Requests this user's match totals and fills the three counts. Losses are derived as sum -
     * win - pin; for example, sum 8, win 3 and pin 1 show 4 losses. A timed-out token opens the
     * login dialog, and any other unsuccessful response shows the server message.
     */
    private void loadPersonResult() {
        personService.queryCompetitionCount(getContext(), userId, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                PersonResultResponse personResultResponse = JsonUtils.fromJson(responseBody, PersonResultResponse.class);
                if (personResultResponse.isSuccess()) {
                    PersonResult personResult = personResultResponse.getData();
                    TextViewUtils.setNumber(tvWin, personResult.getWin());
                    TextViewUtils.setNumber(tvFlat, personResult.getPin());
                    TextViewUtils.setNumber(tvLose, personResult.getSum() - personResult.getWin() - personResult.getPin());
                    showWinFlatLoseBar(personResult.getWin(), personResult.getPin(), personResult.getSum());

                } else if (personResultResponse.isTokenTimeOut()) {
                    showLoginDialog();

                } else {
                    ToastUtils.showShort(personResultResponse.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                BaseView.handleError(error);
            }
        });
    }

    /**
     * Queries statistics for competitionId, locationIndex and userId. A progress dialog is shown
     * in onStart and dismissed in onFinish. Callers set competitionId and locationIndex before
     * calling; while the -1000 sentinel holds, no request is made.
     */
    private void loadPersonalData() {
        if (competitionId == -1000) {
            ToastUtils.showShort("没有赛事");
        } else {
            personService.queryBasketballStatistics(getContext(), competitionId, locationIndex, userId, new HttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            getActivity().showProgress(R.string.load_ing);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                            PersonalDataResponse pernalDataResponse = JsonUtils.fromJson(responseBody, PersonalDataResponse.class);
                            if (pernalDataResponse.isSuccess()) {
                                showPersonalData(pernalDataResponse.getData());
                            } else if (pernalDataResponse.isTokenTimeOut()) {
                                showLoginDialog();
                            } else {
                                ToastUtils.showShort(pernalDataResponse.getMsg());
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                            BaseView.handleError(error);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            getActivity().dismissProgress();
                        }
                    }
            );
        }
    }

    /**
     * Fills ten rows, each comparing a pl value with a pn value. Most values go to showScoreBar as
     * received, and efficiency is first rounded to two decimals. The fgs, fqmzl and pt rows turn
     * each pair of values into a percentage with calcPercentage, round it and use showPercentBar.
     * The heat map is refreshed last.
     */
    private void showPersonalData(PersonData personalData) {
        showScoreBar(ivPpg, ivPpgOther, tvPpgScore, tvPpgScoreOther, personalData.getTotal_score(), personalData.getTotal_score2());
        showScoreBar(ivRpg, ivRpgOther, tvRpgScore, tvRpgScoreOther, personalData.getPl_lanqiu(), personalData.getPn_lanqiu());
        showScoreBar(ivApg, ivApgOther, tvApgScore, tvApgScoreOther, personalData.getPl_zhugong(), personalData.getPn_zhugong());
        showScoreBar(ivSpg, ivSpgOther, spgScore, spgScoreOther, personalData.getPl_qingduan(), personalData.getPn_qingduan());
        showScoreBar(ivBpg, ivBpgOther, bpgScore, bpgScoreOther, personalData.getPl_gaimao(), personalData.getPn_gaimao());
        // formatTwoDecimals throws on null, so a null efficiency value fails here even though
        // showScoreBar itself skips nulls.
        showScoreBar(ivPer, ivPerOther, perScore, perScoreOther, formatTwoDecimals(personalData.getPl_efficiency()), formatTwoDecimals(personalData.getPn_efficiency()));
        // calcPercentage returns "0" for null or zero-sum input, so these three rows always reach
        // showPercentBar with numbers. For example, 3 and 1 give "75.0", which is formatted to
        // "75.00" and shown as "75.00%".
        showPercentBar(ivFgs, ivFgsOther, fgsScore, fgsScoreOther, formatTwoDecimals(calcPercentage(personalData.getPl_mingzhong(), personalData.getPl_buzhong())), formatTwoDecimals(calcPercentage(personalData.getPn_mingzhong(), personalData.getPn_buzhong())));
        showPercentBar(ivFqmzl, ivFqmzlOther, fqmzlScore, fqmzlScoreOther, formatTwoDecimals(calcPercentage(personalData.getPl_faqiumingzhong(), personalData.getPl_faqiubuzhong())), formatTwoDecimals(calcPercentage(personalData.getPn_faqiumingzhong(), personalData.getPn_faqiubuhzong())));
        showPercentBar(ivPt, ivPtOther, ptScore, ptScoreOther, formatTwoDecimals(calcPercentage(personalData.getPl_sanfenmingzhong(), personalData.getPl_sanfenbuzhong())), formatTwoDecimals(calcPercentage(personalData.getPn_sanfenmingzhong(), personalData.getPn_sanfenbuzhong())));
        showScoreBar(ivAveragingError, ivAveragingErrorOther, averagingErrorScore, averagingErrorScoreOther, personalData.getPl_shiwu(), personalData.getPn_shiwu());

        showHotData(personalData.getHot());
    }

    /**
     * Splits barMaxWidth between the two values in proportion, then takes 30 dp off each bar.
     * Example: pl "12", pn "8", barMaxWidth 600 and density 2 give lengths 360 and 240, so the
     * widths are 300 and 180. A bar shorter than 30 dp gets width 0, not a negative width. A
     * non-numeric value makes Float.valueOf throw NumberFormatException.
     */
    private void showScoreBar(ImageView plIv, ImageView pnIv, TextView plTv, TextView pnTv, String pl, String pn) {
        if ((pl != null) && (pn != null)) {
            float plScore = Float.valueOf(pl);
            float pnScore = Float.valueOf(pn);

            // When both values are 0 the total is 0 and each division gives NaN, which casts to 0,
            // so both bars get width 0 rather than throwing.
            float taotalLen = plScore + pnScore;

            int plLen = (int) (barMaxWidth * plScore / taotalLen);
            int pnLen = (int) (barMaxWidth * pnScore / taotalLen);

            // The texts show the strings as received, while the bar lengths use the parsed floats.
            TextViewUtils.setText(plTv, pl);
            TextViewUtils.setText(pnTv, pn);

            RelativeLayout.LayoutParams plParams = (RelativeLayout.LayoutParams) plIv.getLayoutParams();
            RelativeLayout.LayoutParams pnParams = (RelativeLayout.LayoutParams) pnIv.getLayoutParams();

            plParams.width = Math.max(0, (int) (plLen - 30 * ((BaseActivity) getContext()).getDensity()));
            pnParams.width = Math.max(0, (int) (pnLen - 30 * ((BaseActivity) getContext()).getDensity()));
            plIv.setLayoutParams(plParams);
            pnIv.setLayoutParams(pnParams);

        }
    }

    /**
     * Uses the same proportional split and 30 dp trim as showScoreBar and only appends "%" to each
     * text. Example: "50.00" and "25.00" with barMaxWidth 600 and density 2 give lengths 400 and
     * 200, so widths 340 and 140. Two zero values give NaN lengths that cast to 0.
     */
    private void showPercentBar(ImageView plIv, ImageView pnIv, TextView plTv, TextView pnTv, String pl, String pn) {
        if ((pl != null) && (pn != null)) {
            float plScore = Float.valueOf(pl);
            float pnScore = Float.valueOf(pn);

            float taotalLen = plScore + pnScore;

            int plLen = (int) (barMaxWidth * plScore / taotalLen);
            int pnLen = (int) (barMaxWidth * pnScore / taotalLen);

            TextViewUtils.setText(plTv, pl + "%");
            TextViewUtils.setText(pnTv, pn + "%");

            RelativeLayout.LayoutParams plParams = (RelativeLayout.LayoutParams) plIv.getLayoutParams();
            RelativeLayout.LayoutParams pnParams = (RelativeLayout.LayoutParams) pnIv.getLayoutParams();

            plParams.width = Math.max(0, (int) (plLen - 30 * ((BaseActivity) getContext()).getDensity()));
            pnParams.width = Math.max(0, (int) (pnLen - 30 * ((BaseActivity) getContext()).getDensity()));
            plIv.setLayoutParams(plParams);
            pnIv.setLayoutParams(pnParams);

        }
    }

    /**
     * Gives each of the three bars a share of the display width minus 46 dp in proportion to its
     * count. Example: width 942 with win 3, pin 1 and sum 8 gives 353, 117 and 471 pixels, each
     * truncated. A bar that comes out as 0 hides its whole row. With sum 0 and zero counts every
     * share is NaN, which casts to 0, so all three rows hide.
     */
    private void showWinFlatLoseBar(float win, float pin, float sum) {
        // Uses the full display width minus 46 dp, not barMaxWidth, so no label width is taken off
        // these bars.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = (int) (dm.widthPixels - 46 * activity.getDensity());
        LogUtils.debugObject(width);

        RelativeLayout.LayoutParams winParams = (RelativeLayout.LayoutParams) ivWin.getLayoutParams();
        winParams.width = (int) (width * win / sum);
        if (winParams.width == 0) {
            ViewUtils.hide(rlWin);
        }
        ivWin.setLayoutParams(winParams);

        RelativeLayout.LayoutParams pinParams = (RelativeLayout.LayoutParams) ivFlat.getLayoutParams();
        pinParams.width = (int) (width * pin / sum);
        if (pinParams.width == 0) {
            ViewUtils.hide(rlFlat);
        }
        ivFlat.setLayoutParams(pinParams);

        RelativeLayout.LayoutParams loseParams = (RelativeLayout.LayoutParams) ivLose.getLayoutParams();
        // Losses are derived the same way as in loadPersonResult, so the bar and the count agree.
        float lose = sum - win - pin;
        loseParams.width = (int) (width * (lose / sum));
        if (loseParams.width == 0) {
            ViewUtils.hide(rlLose);
        }
        ivLose.setLayoutParams(loseParams);

    }

    /**
     * All eleven slots are reset first, so values from an earlier competition or position cannot
     * carry over. Each entry is routed by its position string "1" to "11", and other positions are
     * skipped. A repeated position keeps the last value, and a null list or null position throws
     * NullPointerException.
     */
    private void showHotData(List<PersonData.Hot> hot) {
        hotValue1 = "";
        hotValue2 = "";
        hotValue3 = "";
        hotValue4 = "";
        hotValue5 = "";
        hotValue6 = "";
        hotValue7 = "";
        hotValue8 = "";
        hotValue9 = "";
        hotValue10 = "";
        hotValue11 = "";
        for (int i = 0; i < hot.size(); i++) {
            LogUtils.debugObject(hot.get(i));
            if (hot.get(i).getPosition().equals("1")) {
                hotValue1 = hot.get(i).getValue();
            } else if (hot.get(i).getPosition().equals("2")) {
                hotValue2 = hot.get(i).getValue();
            } else if (hot.get(i).getPosition().equals("3")) {
                hotValue3 = hot.get(i).getValue();
            } else if (hot.get(i).getPosition().equals("4")) {
                hotValue4 = hot.get(i).getValue();
            } else if (hot.get(i).getPosition().equals("5")) {
                hotValue5 = hot.get(i).getValue();
            } else if (hot.get(i).getPosition().equals("6")) {
                hotValue6 = hot.get(i).getValue();
            } else if (hot.get(i).getPosition().equals("7")) {
                hotValue7 = hot.get(i).getValue();
            } else if (hot.get(i).getPosition().equals("8")) {
                hotValue8 = hot.get(i).getValue();
            } else if (hot.get(i).getPosition().equals("9")) {
                hotValue9 = hot.get(i).getValue();
            } else if (hot.get(i).getPosition().equals("10")) {
                hotValue10 = hot.get(i).getValue();
            } else if (hot.get(i).getPosition().equals("11")) {
                hotValue11 = hot.get(i).getValue();
            }
        }

        contentWebView.getSettings().setJavaScriptEnabled(true);

        // The eleven slots are joined with commas in slot order into the count query parameter. An
        // empty slot leaves nothing between its commas, as in "count=a,,c,...".
        contentWebView.loadUrl("file:///android_asset/player_show.html?count=" + hotValue1 + "," + hotValue2 + "," + hotValue3 + "," + hotValue4 + "," + hotValue5 + "," + hotValue6 + "," + hotValue7 + "," + hotValue8 + "," + hotValue9 + "," + hotValue10 + "," + hotValue11);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_login:{
                LoginActivity_.intent(getContext()).start();
                break;
            }
            case R.id.iv_person:{
                LoginActivity_.intent(getContext()).start();
                break;
            }
            case R.id.tv_competitions:{
                loadCompetitions(true);
                break;
            }
            case R.id.tv_location_input:{
                final LocationDialog dialog = new LocationDialog(getContext(),
                        R.style.my_dialog, locationAdapter);
                dialog.show();
                dialog.setOnItemClickListener(new LocationDialog.OnItemClickListener() {
                    @Override
                    public void onItem(int position) {
                        // locationIndex must be stored before loadPersonalData runs, because that
                        // call sends it as the position argument; the label is also saved to
                        // preferences.
                        locationIndex = position;
                        locationInputText.setText(positionNames.get(position));
                        UserPrefs.setUserLocation(getContext(), positionNames.get(position));
                        dialog.dismiss();
                        loadPersonalData();
                    }
                });
                break;
            }

            default: break;
        }
    }

    /**
     * Fetches the user's competitions into the shared list. With isClick true the list is offered
     * in a HomePageDialog and the chosen entry becomes competitionId. With isClick false the first
     * entry is chosen automatically, and an empty list changes nothing. Either choice leads to
     * loadPersonalData. On a response that is neither success nor token timeout, the selector
     * reads as having no competitions and the heat map loads with eleven "0-0" values.
     */
    private void loadCompetitions(final boolean isClick) {
            // Clearing before the request stops a repeated call from appending the same
            // competitions twice; the list is cleared even if the request later fails.
            if (competitions != null){
                competitions.clear();
            }
        personService.queryCompetitionList(getContext(), userId, new HttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                ((BaseActivity) getContext()).showProgress(R.string.load_ing);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseActivity) getContext()).dismissProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                PersonCompetitionResponse response = JsonUtils.fromJson(responseBody, PersonCompetitionResponse.class);
                if (response.isSuccess()) {
                    competitions.addAll(response.getData().getList());
                    if (isClick) {
                        final HomePageDialog homePageDialog = new HomePageDialog(getContext(),
                                R.style.my_dialog, competitions, competitionAdapter);
                        homePageDialog.show();
                        homePageDialog.setOnItemClickListener(new HomePageDialog.OnItemClickListener() {
                            @Override
                            public void onItem(int position, Object object) {
                                // position indexes the shared competitions list that the adapter
                                // displays, so it maps straight to the chosen entry.
                                competitionId = competitions.get(position).getId();
                                UserPrefs.setUserCompetition(getContext(), competitions.get(position).getShort_name());
                                TextViewUtils.setText(competitionsText, competitions.get(position).getShort_name());
                                homePageDialog.dismiss();
                                loadPersonalData();
                            }
                        });
                        // The adapter holds the same list, so notifying it after addAll lets the
                        // open dialog show the newly added items.
                        competitionAdapter.notifyDataSetChanged();
                    } else {
                        if (competitions.size() > 0) {
                            TextViewUtils.setText(competitionsText, competitions.get(0).getShort_name());
                            competitionId = competitions.get(0).getId();
                            loadPersonalData();
                        }
                    }
                } else if (response.isTokenTimeOut()) {
                    showLoginDialog();
                } else {
                    ToastUtils.showShort(response.getMsg());
                    TextViewUtils.setText(competitionsText, "暂无参加的赛事");
                    contentWebView.getSettings().setJavaScriptEnabled(true);
                    // The eleven "0-0" entries match the eleven slots that showHotData sends.
                    contentWebView.loadUrl("file:///android_asset/player_show.html?count=0-0,0-0,0-0,0-0,0-0,0-0,0-0,0-0,0-0,0-0,0-0");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                BaseView.handleError(error);
            }
        });
    }
    /**
     * Float.valueOf throws NullPointerException on null and NumberFormatException on non-numeric
     * text, so callers must pass a number string. The result keeps the point as decimal separator
     * in every locale, as showScoreBar's and showPercentBar's Float.valueOf read it.
     */
    private String formatTwoDecimals(String score) {
        float ppg = Float.valueOf(score);
        // Locale.US keeps the point as the decimal separator. For example, "3.456" gives "3.46"
        // and "75.0" gives "75.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        return decimalFormat.format(ppg);
    }

    /**
     * Returns the first value's share of the two values' sum, times 100. For example, "3" and "1"
     * give "75.0". A null argument or a zero sum gives "0", and non-numeric text throws
     * NumberFormatException.
     */
    private String calcPercentage(String mingzhong, String bumingzhong) {
        if ((mingzhong != null) && (bumingzhong != null)) {
            float sum = Float.valueOf(mingzhong) + Float.valueOf(bumingzhong);
            if (sum != 0) {
                float result = Float.valueOf(mingzhong) / sum;
                // Concatenation uses Float.toString, which can print several digits for a share
                // such as one third; formatTwoDecimals then rounds it to "33.33".
                return "" + (100 * result);
            }
        }
        return "0";
    }
}
