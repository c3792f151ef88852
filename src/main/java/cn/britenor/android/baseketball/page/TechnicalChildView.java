/*
 * Shows one ranking table of player statistics for a competition, with up to three column labels
 * above a list. The constructor stores the titles and ids and calls setupLabels, which fills the
 * labels and then calls loadTechnology. Each successful reply becomes a new
 * TechnologyRankingAdapter on the list. orderId is sent with the request and is also handed to the
 * adapter, and competitionId goes only into the request.
 */
package cn.britenor.android.baseketball.page;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.adapter.TechnologyRankingAdapter;
import cn.britenor.android.baseketball.api.CompetitionTechnologyRequest;
import cn.britenor.android.baseketball.api.impl.CompetitionTechnologyApi;
import cn.britenor.android.baseketball.response.CompetitionTechnologyResponse;
import cn.britenor.android.baseketball.ui.base.BaseView;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.ViewUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

import org.apache.http.Header;

public class TechnicalChildView extends BaseView {

    /**
     * 请求服务
     */
    private CompetitionTechnologyRequest service = new CompetitionTechnologyApi();

    /**
     * 列表
     */
    private ListView listView;

    /**
     * 第一个标签
     */
    private TextView firstLabel;

    /**
     * 第二个标签
     */
    private TextView secondLabel;

    /**
     * 第三个标签
     */
    private TextView thirdLabel;

    /**
     * 第一个标签的标题
     */
    private String firstTitle;

    /**
     * 第二个标签的标题
     */
    private String secondTitle;

    /**
     * 第三个标签的标题
     */
    private String thirdTitle;

    private int competitionId;

    private int orderId;

    /**
     * 技术统计排名列表适配器
     */
    private TechnologyRankingAdapter adapter;

    /**
     * firstTitle, secondTitle and thirdTitle become the three label titles, and thirdTitle may be
     * null to drop the third column. Loading starts from here, so building the view already sends
     * the request.
     */
    public TechnicalChildView(Context context, int contentViewId, String firstTitle, String secondTitle, String thirdTitle, int cid, int orderId) {
        // Field initializers such as the one for service run when super returns, before the lines
        // below, so service is ready when setupLabels sends the request.
        super(context, contentViewId);
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.thirdTitle = thirdTitle;
        this.competitionId = cid;
        this.orderId = orderId;
        setupLabels();
    }

    @Override
    public void initView(View viewParent) {
        // setupLabels writes to these labels, so they must be found before the constructor calls
        // it.
        firstLabel = viewParent.findViewById(R.id.tv_four);
        secondLabel = viewParent.findViewById(R.id.tv_five);
        thirdLabel = viewParent.findViewById(R.id.tv_six);
        listView = viewParent.findViewById(R.id.lv_content);
    }

    @Override
    public void initData() {

    }

    /**
     * 标签设置文字加载数据
     */
    public void setupLabels() {
        // This method is public: each call sets the texts again and sends another request, and the
        // reply replaces the list's adapter.
        TextViewUtils.setText(firstLabel, firstTitle);
        TextViewUtils.setText(secondLabel, secondTitle);
        // A null third title hides the third label instead of writing text. Nothing shows it
        // again, which suits tables with two values, such as the efficiency table.
        if (thirdTitle != null) {
            TextViewUtils.setText(thirdLabel, thirdTitle);
        } else {
            ViewUtils.hide(thirdLabel);
        }
        // 加载数据
        loadTechnology();
    }

    /*************************************
     * Actions * * !
     ***********************************/

    /**
     * 加载数据
     */
    private void loadTechnology() {
        // Arguments go in the order orderId, then competitionId. No loading indicator is shown and
        // no retry is made.
        service.requestCompetitionTechnology(getContext(), orderId, competitionId, new HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                CompetitionTechnologyResponse ctr = JsonUtils.fromJson(responseString, CompetitionTechnologyResponse.class);
                if (ctr.isSuccess()) {
                    // A successful reply without data leaves the list's current adapter in place
                    // and shows no message.
                    if (ctr.getData() != null) {
                        // Each success builds a fresh adapter over the reply's list rather than
                        // updating the old one.
                        adapter = new TechnologyRankingAdapter(getContext(), R.layout.view_technical_item, ctr.getData().getList(), orderId);
                        listView.setAdapter(adapter);
                    }
                } else {
                    // A timed-out token opens the login dialog, and any other error shows the
                    // server's message. In both cases the list is left unchanged.
                    if (ctr.isTokenTimeOut()) {
                        showLoginDialog();
                    } else {
                        ToastUtils.showShort(ctr.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures at the transport level go to the shared BaseView error handler.
                BaseView.handleError(throwable);
            }
        });
    }
}
