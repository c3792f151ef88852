/*
 * Binds TeamPerformance.TeamPerformanceList entries to rows showing the start time, a short name
 * as title, a score, both team names and badges, and a check icon. getView reuses rows through a
 * TeamPerformanceViewHolder, attaches this adapter as click listener to the two logos and the
 * check icon, and tags them with the current entry. onClick reads that tag back and opens the
 * matching team home page or the team statistics screen.
 */
package cn.britenor.android.baseketball.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.TeamHomePageActivity_;
import cn.britenor.android.baseketball.activity.TeamStatisticsActivity_;
import cn.britenor.android.baseketball.adapter.base.ListItemAdapter;
import cn.britenor.android.baseketball.entity.TeamPerformance;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.TimeFormatUtils;
import cn.britenor.android.baseketball.utils.image.FrescoImageLoader;
import cn.britenor.android.baseketball.utils.image.UrlUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class TeamPerformanceAdapter extends ListItemAdapter<TeamPerformance.TeamPerformanceList> implements View.OnClickListener{

    public TeamPerformanceAdapter(Context context, int resourceId, List<TeamPerformance.TeamPerformanceList> list) {
        super(context, resourceId, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeamPerformanceViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflateItemView();
            viewHolder=new TeamPerformanceViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TeamPerformanceViewHolder) convertView.getTag();
        }
        TeamPerformance.TeamPerformanceList teamPerformanceList =null;
        // Only the two logos and the check icon get this listener and a tag in getView.
        viewHolder.leftLogo.setOnClickListener(this);
        viewHolder.rightLogo.setOnClickListener(this);
        viewHolder.checkIcon.setOnClickListener(this);
        teamPerformanceList = getItem(position);
        // Tags are refreshed on every bind, so a recycled row's clickable views point to the entry
        // now shown.
        viewHolder.leftLogo.setTag(teamPerformanceList);
        viewHolder.rightLogo.setTag(teamPerformanceList);
        viewHolder.checkIcon.setTag(teamPerformanceList);
        TextViewUtils.setText(viewHolder.time,
                TimeFormatUtils.formatDateTime(teamPerformanceList.getStart_time()));
        TextViewUtils.setText(viewHolder.title, teamPerformanceList.getShort_name());
        // The score is written with no state check, as own score, a colon, then the opponent's
        // score; for example 78 and 65 give "78:65".
        TextViewUtils.setText(viewHolder.proportion, teamPerformanceList.getScore() + ":" + teamPerformanceList.getOther_party());

        TextViewUtils.setText(viewHolder.leftName, teamPerformanceList.getT_short_name());
        TextViewUtils.setText(viewHolder.rightName, teamPerformanceList.getOther_short_name());
        // Badge paths pass through UrlUtils.cleanUrl and get the fixed host prefix, then are shown
        // with the plain display call rather than as circles.
        FrescoImageLoader.display(viewHolder.leftLogo,
                "http://app.example/" + UrlUtils.cleanUrl(teamPerformanceList.getBadge()));
        FrescoImageLoader.display(viewHolder.rightLogo,
                "http://app.example/" + UrlUtils.cleanUrl(teamPerformanceList.getOther_badge()));
        return convertView;
    }

    /**
     * Holds the eight views of a row, looked up once at inflation.
     */
    class TeamPerformanceViewHolder{
        TextView title,time,proportion,leftName,rightName;
        SimpleDraweeView leftLogo,rightLogo;
        ImageView checkIcon;
        public TeamPerformanceViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tv_title);
            time = (TextView) view.findViewById(R.id.tv_time);
            proportion = (TextView) view.findViewById(R.id.tv_proportion);
            leftName = (TextView) view.findViewById(R.id.tv_left);
            rightName = (TextView) view.findViewById(R.id.tv_right);
            leftLogo = (SimpleDraweeView) view.findViewById(R.id.iv_left);
            rightLogo = (SimpleDraweeView) view.findViewById(R.id.iv_right);
            checkIcon = (ImageView) view.findViewById(R.id.iv_check);
        }
    }

    @Override
    public void onClick(View v) {
    // The cast relies on getView having tagged the clicked view with the entry it shows.
    TeamPerformance.TeamPerformanceList teamPerformanceList = (TeamPerformance.TeamPerformanceList) v.getTag();
    switch (v.getId()){
        case R.id.tv_left:
        case R.id.iv_left:
            // The left side opens the own team's home page with getTid and getT_short_name; the
            // right side uses the other_ fields instead.
            TeamHomePageActivity_.intent(getContext()).extra("tid",teamPerformanceList.getTid())
                    .extra("teamName",teamPerformanceList.getT_short_name()).start();
            break;
        case R.id.tv_right:
        case R.id.iv_right:
            TeamHomePageActivity_.intent(getContext()).extra("tid",teamPerformanceList.getOther_tid())
                    .extra("teamName",teamPerformanceList.getOther_short_name()).start();
            break;
        case R.id.iv_check:
            // The check icon opens team statistics for the entry's csid.
            TeamStatisticsActivity_.intent(getContext()).extra("csid",teamPerformanceList.getCsid()).start();
            break;
        default:
            break;
        }
    }
}
