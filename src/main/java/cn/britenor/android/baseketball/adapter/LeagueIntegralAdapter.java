/*
 * Renders a league standings table. Each row shows the rank, team short name, win/loss record, win
 * rate, goals for and against, goal ratio, and points. The rank comes purely from list position:
 * the first three rows get medal drawables and the rest show their 1-based number. Tapping a team
 * name opens that team's home page through the generated activity intent builder, using the
 * position stored in the view's tag.
 */
package cn.britenor.android.baseketball.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.TeamHomePageActivity_;
import cn.britenor.android.baseketball.adapter.base.ListItemAdapter;
import cn.britenor.android.baseketball.entity.LeagueIntegral;
import cn.britenor.android.baseketball.utils.TextViewUtils;

import java.util.List;

/**
 * Row order in the backing list is the displayed ranking, so the list must already be sorted by
 * standing.
 */
public class LeagueIntegralAdapter extends ListItemAdapter<LeagueIntegral> {
    public LeagueIntegralAdapter(Context context, int template, List<LeagueIntegral> items) {
        super(context, template, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LeagueIntegralViewHolder holder;
        if (convertView == null) {
            convertView = inflateItemView();
            holder = new LeagueIntegralViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LeagueIntegralViewHolder) convertView.getTag();
        }
        // Held as a final local so the click listener can look up the tapped row's item when the
        // click happens.
        final List<LeagueIntegral> list = getItems();
        LeagueIntegral item = list.get(position);

        // The position goes in the tag rather than being captured, so a recycled view always
        // reports the row it currently shows.
        holder.teamName.setTag(position);
        // A fresh listener replaces the previous one on each bind, so only one listener is active
        // per view.
        holder.teamName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unboxes the tag set above; the view's tag must be an Integer for this cast.
                int p = (Integer) v.getTag();
                // Opens TeamHomePageActivity_ with the row's team id under "tid" and its short name
                // under "teamName".
                TeamHomePageActivity_.intent(getContext()).extra("tid", list.get(p).getTid())
                        .extra("teamName", list.get(p).getShort_name()).start();
            }
        });

        // Positions 0, 1 and 2 get champion, runner-up and third-place drawables; from position 3
        // on, the row shows position + 1, e.g. position 3 shows 4.
        if (position == 0) {//冠军
            TextViewUtils.setBackgroundRes(holder.ranking, R.drawable.championship);
            // The text is cleared because a recycled row may still hold a rank number from a lower
            // position.
            holder.ranking.setText("");
        } else if (position == 1) {//亚军
            TextViewUtils.setBackgroundRes(holder.ranking, R.drawable.runner_up);
            holder.ranking.setText("");
        } else if (position == 2) {//季军
            TextViewUtils.setBackgroundRes(holder.ranking, R.drawable.third_place);
            holder.ranking.setText("");
        } else {//普通
            TextViewUtils.setBackgroundRes(holder.ranking, R.drawable.integral_red_bg);
            TextViewUtils.setNumber(holder.ranking, position + 1);
        }
        TextViewUtils.setText(holder.teamName, item.getShort_name());
        // Formats the record as "win/lose", e.g. 12 wins and 3 losses become "12/3".
        TextViewUtils.setText(holder.result, item.getWin() + "/" + item.getLose());
        // The win rate value with a percent sign appended, e.g. 80 becomes "80%".
        TextViewUtils.setText(holder.winRate, item.getWining() + "%");
        TextViewUtils.setText(holder.goal, item.getGoal() + "/" + item.getFumble());
        // Concatenating with "" turns the goal ratio value into its string form.
        TextViewUtils.setText(holder.goalOrLostRate, item.getGoal_fumble() + "");
        TextViewUtils.setNumber(holder.integral, item.getIntegral());
        return convertView;
    }

    /**
     * Caches the seven text views of a standings row.
     */
    class LeagueIntegralViewHolder {
        TextView ranking;
        TextView teamName;
        TextView result;
        TextView winRate;
        TextView goal;
        TextView goalOrLostRate;
        TextView integral;

        public LeagueIntegralViewHolder(View view) {
            ranking = (TextView) view.findViewById(R.id.tv_ranking);
            teamName = (TextView) view.findViewById(R.id.tv_team);
            result = (TextView) view.findViewById(R.id.tv_result);
            winRate = (TextView) view.findViewById(R.id.tv_win_rate);
            goal = (TextView) view.findViewById(R.id.tv_goal);
            goalOrLostRate = (TextView) view.findViewById(R.id.tv_getOrlost_rate);
            integral = (TextView) view.findViewById(R.id.tv_integral);
        }
    }
}
