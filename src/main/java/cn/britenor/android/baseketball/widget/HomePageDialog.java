/*
 * Dialog that shows a list of competitions through a caller-supplied adapter. When a row is
 * tapped, it reports the row and the matching entry from a parallel list to an optional listener;
 * a cancel icon closes it. The views are looked up and wired in onCreate, so the adapter and list
 * must come through the four-argument constructor before the dialog is first shown.
 */
package cn.britenor.android.baseketball.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.adapter.CompetitionOutlineAdapter;
import cn.britenor.android.baseketball.entity.CompetitionOutLine;

import java.util.List;

//赛事选择弹出框
public class HomePageDialog extends Dialog {

    private ListView lv_content;
    private ImageView iv_cancle;
    private Context context;
    private CompetitionOutlineAdapter homePageDialogAdapter;
    private OnItemClickListener onItemClickListener;
    /**
     * Indexed by position on each tap, so its order and size must match the rows the adapter
     * shows.
     */
    private List<CompetitionOutLine> competitionLists;

    /**
     * Leaves the adapter and list null, so the list view is given no adapter.
     */
    public HomePageDialog(Context context) {
        super(context);
        this.context = context;
    }

    public HomePageDialog(Context context, int theme,List<CompetitionOutLine> competitionLists, CompetitionOutlineAdapter homePageDialogAdapter) {
        super(context, theme);
        this.context = context;
        this.competitionLists = competitionLists;
        this.homePageDialogAdapter = homePageDialogAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_page);
        initViews();
    }

    private void initViews() {
        lv_content = (ListView) findViewById(R.id.lv_content);
        iv_cancle = (ImageView) findViewById(R.id.iv_cancle);
        lv_content.setAdapter(homePageDialogAdapter);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    // The entry comes from competitionLists, not from the adapter; for example,
                    // tapping row 2 passes position 2 and competitionLists.get(2).
                    onItemClickListener.onItem(position, competitionLists.get(position));
                }
            }
        });
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * Can be set before or after show, since the tap handler reads the field at tap time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItem(int position, Object entity);
    }
}
