/*
 * Binds WheelNext match entries to rows showing the time, title, place, a score or "VS", both team
 * names and badges, and a check icon. getView reuses rows through a ScheduleViewHolder, sets this
 * adapter as click listener on both names, both logos and the check icon, and tags each of them
 * with the current WheelNext. onClick reads that tag back and, by view id, opens the home page of
 * the left or right team or the statistics screen for the match's csid.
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
import cn.britenor.android.baseketball.entity.WheelNext;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.TimeFormatUtils;
import cn.britenor.android.baseketball.utils.image.FrescoImageLoader;
import cn.britenor.android.baseketball.utils.image.UrlUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ScheduleAdapter extends ListItemAdapter<WheelNext> implements View.OnClickListener{

    public ScheduleAdapter(Context context, int resourceId, List<WheelNext> list) {
        super(context, resourceId, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScheduleViewHolder viewHolder = null;
        // A holder is created only when a row is freshly inflated, so a recycled row's tag is
        // always a ScheduleViewHolder.
        if (convertView == null) {
            convertView = inflateItemView();
            viewHolder=new ScheduleViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ScheduleViewHolder) convertView.getTag();
        }
        WheelNext wheelNext=null;
        // The same adapter instance is assigned on every bind, so reassigning it on a recycled row
        // changes nothing.
        viewHolder.leftName.setOnClickListener(this);
        viewHolder.rightName.setOnClickListener(this);
        viewHolder.leftLogo.setOnClickListener(this);
        viewHolder.rightLogo.setOnClickListener(this);
        viewHolder.checkIcon.setOnClickListener(this);
        wheelNext = getItem(position);
        // All five clickable views get the item as their tag, which is how onClick knows which
        // match a tap belongs to after rows are recycled.
        viewHolder.leftName.setTag(wheelNext);
        viewHolder.rightName.setTag(wheelNext);
        viewHolder.leftLogo.setTag(wheelNext);
        viewHolder.rightLogo.setTag(wheelNext);
        viewHolder.checkIcon.setTag(wheelNext);
        TextViewUtils.setText(viewHolder.time,
                TimeFormatUtils.formatDateTime(wheelNext.getStart_time()));
        TextViewUtils.setText(viewHolder.title, wheelNext.getName());
        TextViewUtils.setText(viewHolder.place, wheelNext.getPlace());
        // The score is written only when competion_now is 2, as own score, a colon, then the
        // opponent's score. For example, 3 and 1 become "3:1". Other states show "VS".
        if (wheelNext.getCompetion_now() == 2) {
            TextViewUtils.setText(viewHolder.proportion, wheelNext.getScore() + ":" + wheelNext.getOther_party());
        } else {
            TextViewUtils.setText(viewHolder.proportion, "VS");
        }

        // The left side is the own team from getT_short_name and getBadge; the right side is the
        // opponent from the other_ fields, matching the tid and other_tid used in onClick.
        TextViewUtils.setText(viewHolder.leftName, wheelNext.getT_short_name());
        TextViewUtils.setText(viewHolder.rightName, wheelNext.getOther_short_name());
        // Badge paths pass through UrlUtils.cleanUrl before the host prefix is added, and are
        // drawn as circles.
        FrescoImageLoader.displayCircle(viewHolder.leftLogo,
                "http://app.example/" + UrlUtils.cleanUrl(wheelNext.getBadge()));
        FrescoImageLoader.displayCircle(viewHolder.rightLogo,
                "http://app.example/" + UrlUtils.cleanUrl(wheelNext.getOther_badge()));


        return convertView;
    }

    /**
     * Holds the nine views of one row, looked up once when the row is inflated.
     */
    class ScheduleViewHolder{
        TextView title,place,time,proportion,leftName,rightName;
        SimpleDraweeView leftLogo,rightLogo;
        ImageView checkIcon;
        public ScheduleViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tv_title);
            place = (TextView) view.findViewById(R.id.tv_place);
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
        // The tag is the WheelNext set by getView, since only the views bound there get this
        // listener.
        WheelNext wheelNext = (WheelNext) v.getTag();
        switch (v.getId()){
            // The name and the logo of the same side share a branch, so either one opens the same
            // team page with that team's tid and short name as extras.
            case R.id.tv_left:
            case R.id.iv_left:
                TeamHomePageActivity_.intent(getContext()).extra("tid",wheelNext.getTid())
                        .extra("teamName",wheelNext.getT_short_name()).start();
                break;
            case R.id.tv_right:
            case R.id.iv_right:
                TeamHomePageActivity_.intent(getContext()).extra("tid",wheelNext.getOther_tid())
                        .extra("teamName",wheelNext.getOther_short_name()).start();
                break;
            // The check icon opens team statistics keyed by the match's csid.
            case R.id.iv_check:
                TeamStatisticsActivity_.intent(getContext()).extra("csid",wheelNext.getCsid()).start();
                break;
            default:
                break;
        }
    }
}
