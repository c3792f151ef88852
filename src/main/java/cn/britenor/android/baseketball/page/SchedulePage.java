/*
 * Swaps between two team pages, recent performance and recent record, inside one container,
 * according to the checked radio button. loadPages builds both pages for teamId and shows the
 * first. After that, a radio change only swaps which prebuilt view the container holds, so each
 * page is built once per loadPages call.
 */
package cn.britenor.android.baseketball.page;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.ui.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class SchedulePage extends BaseView implements RadioGroup.OnCheckedChangeListener{

    private RadioGroup radioGroup;
    private FrameLayout container;

    private List<View> pages;

    private int teamId;

    public SchedulePage(Context context, int layoutId, int tid) {
        super(context, layoutId);
        teamId = tid;
    }

    @Override
    public void initView(View view) {
        radioGroup = view.findViewById(R.id.rb_content);
        container = view.findViewById(R.id.fl_content);
    }

    @Override
    public void initData() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    public void loadPages() {
        pages = new ArrayList<>();
        pages.add(new TeamPerformancePage(getContext(), R.layout.view_schedule_and_record, teamId).getView());
        pages.add(new TeamRecentRecordPage(getContext(), R.layout.view_schedule_and_record, teamId).getView());
        showPage(pages.get(0));
    }

    private void showPage(View view) {
        // The container holds one page at a time, so the old page is detached before the new one
        // is added.
        container.removeAllViews();
        container.addView(view);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Index 0 is the TeamPerformancePage and index 1 the TeamRecentRecordPage, matching the
        // order in which loadPages adds them; any other id changes nothing.
        switch (checkedId) {
            case R.id.rb_recent_schedule:
                showPage(pages.get(0));
                break;
            case R.id.rb_recent_record:
                showPage(pages.get(1));
                break;
        }
    }
}
