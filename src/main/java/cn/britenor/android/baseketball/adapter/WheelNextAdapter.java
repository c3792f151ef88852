/*
 * Shows a match schedule. Each row has the match name, start time, score, both team names and both
 * team badges. The adapter is also the click listener for the badges and the check icon. getView
 * tags each of those views with the row's WheelNext item, and onClick reads the item back to open
 * a team home page or the match statistics page. Badge URLs are cleaned with UrlUtils.cleanUrl and
 * appended to a fixed server prefix.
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

/**
 * The adapter itself serves as the one OnClickListener for every row's clickable views.
 */
public class WheelNextAdapter extends ListItemAdapter<WheelNext> implements View.OnClickListener {
    /**
     * Stored from the constructor; not read by the methods of this class.
     */
    private int uid;

    @Override
    public void onClick(View v) {
        // The tag holds the row's item: the left badge opens this team, the right badge the
        // opponent and the check icon the match statistics.
        WheelNext item = (WheelNext) v.getTag();
        // Dispatches on the clicked view's id; ids other than the three listed do nothing.
        switch (v.getId()) {
            case R.id.iv_left:
                TeamHomePageActivity_.intent(getContext()).extra("tid", item.getTid())
                        .extra("teamName", item.getT_short_name()).start();
                break;
            case R.id.iv_right:
                TeamHomePageActivity_.intent(getContext()).extra("tid", item.getOther_tid())
                        .extra("teamName", item.getOther_short_name()).start();
                break;
            case R.id.iv_check:
                // Opens the statistics screen with the match's csid under the "csid" extra.
                TeamStatisticsActivity_.intent(getContext()).extra("csid", item.getCsid()).start();
                break;
            default:
                break;
        }
    }

    /**
     * Adds uid to the standard adapter arguments and keeps it in the field.
     */
    public WheelNextAdapter(Context context, int template, List<WheelNext> items, int uid) {
        super(context, template, items);
        this.uid = uid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WheelNextViewHolder holder;
        if (convertView == null) {
            convertView = inflateItemView();
            holder = new WheelNextViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WheelNextViewHolder) convertView.getTag();
        }
        // Listeners are set on every bind; setting the same adapter again on a recycled row
        // replaces it with itself.
        holder.leftLogo.setOnClickListener(this);
        holder.rightLogo.setOnClickListener(this);
        holder.check.setOnClickListener(this);
        WheelNext item = getItem(position);

        // Each clickable view carries the row's item, for its tid, other_tid or csid and the team
        // names.
        holder.leftLogo.setTag(item);
        holder.rightLogo.setTag(item);
        // The tags must be set before a click can happen, because onClick casts the tag to
        // WheelNext.
        holder.check.setTag(item);

        // TimeFormatUtils.formatDateTime turns the start time into the row's time text.
        TextViewUtils.setText(holder.time, TimeFormatUtils.formatDateTime(item.getStart_time()));
        TextViewUtils.setText(holder.title, item.getName());
        // Score line is "score:other_party", e.g. 2 and 1 become "2:1".
        TextViewUtils.setText(holder.proportion, item.getScore() + ":" + item.getOther_party());
        TextViewUtils.setText(holder.leftName, item.getT_short_name());
        TextViewUtils.setText(holder.rightName, item.getOther_short_name());

        // Each badge path is cleaned by UrlUtils.cleanUrl, then appended to the server prefix; the
        // left badge falls back to troops_one and the right to troops_two.
        FrescoImageLoader.display(holder.leftLogo, "http://api.league-server.example/" + UrlUtils.cleanUrl(item.getBadge()), R.mipmap.troops_one, R.mipmap.troops_one, R.mipmap.troops_one, false);
        FrescoImageLoader.display(holder.rightLogo, "http://api.league-server.example/" + UrlUtils.cleanUrl(item.getOther_badge()), R.mipmap.troops_two, R.mipmap.troops_two, R.mipmap.troops_two, false);
        return convertView;
    }

    /**
     * Caches the text views, both badges and the check icon of a schedule row.
     */
    class WheelNextViewHolder {
        TextView title;
        TextView time;
        TextView proportion;
        TextView leftName;
        TextView rightName;
        SimpleDraweeView leftLogo;
        SimpleDraweeView rightLogo;
        ImageView check;

        public WheelNextViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tv_title);
            time = (TextView) view.findViewById(R.id.tv_time);
            proportion = (TextView) view.findViewById(R.id.tv_proportion);
            leftName = (TextView) view.findViewById(R.id.tv_left);
            rightName = (TextView) view.findViewById(R.id.tv_right);
            leftLogo = (SimpleDraweeView) view.findViewById(R.id.iv_left);
            rightLogo = (SimpleDraweeView) view.findViewById(R.id.iv_right);
            check = (ImageView) view.findViewById(R.id.iv_check);
        }
    }
}
