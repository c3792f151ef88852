/*
 * Binds one group's team standings for the nested list inside each CompetitionGroupAdapter row.
 * Each row shows the short name, the win/loss record, the win rate, goals for and against, the
 * goal ratio and the points. Rows are recycled through a tag-stored holder.
 */
package cn.britenor.android.baseketball.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.adapter.base.ListItemAdapter;
import cn.britenor.android.baseketball.entity.TeamData;
import cn.britenor.android.baseketball.utils.TextViewUtils;

import java.util.List;

/**
 * Built anew by CompetitionGroupAdapter for each group, over that group's TeamData list.
 */
public class TeamAdapter extends ListItemAdapter<TeamData> {
    public TeamAdapter(Context context, int template, List<TeamData> items) {
        super(context, template, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeamViewHolder holder;
        if (convertView == null) {
            convertView = inflateItemView();
            holder = new TeamViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TeamViewHolder) convertView.getTag();
        }
        // Pulls the team's standing from the backing list by position.
        TeamData item = getItem(position);
        TextViewUtils.setText(holder.teamName, item.getShort_name());
        // Record shown as "win/lose", e.g. 5 wins and 2 losses become "5/2".
        TextViewUtils.setText(holder.victoryOrDefeat, item.getWin() + "/" + item.getLose());
        // Win rate with a percent sign appended, e.g. 71 becomes "71%".
        TextViewUtils.setText(holder.winRate, item.getWining() + "%");
        // Goals for and against shown as "goal/fumble", e.g. "120/98".
        TextViewUtils.setText(holder.goalDifference, item.getGoal() + "/" + item.getFumble());
        // Concatenating with "" converts the goal ratio value to text.
        TextViewUtils.setText(holder.goalAverage, item.getGoal_fumble() + "");
        TextViewUtils.setNumber(holder.integral, item.getIntegral());
        return convertView;
    }

    /**
     * Holds the six standings text views of a team row.
     */
    class TeamViewHolder {
        TextView teamName;
        TextView victoryOrDefeat;
        TextView winRate;
        TextView goalDifference;
        TextView goalAverage;
        TextView integral;

        public TeamViewHolder(View view) {
            teamName = (TextView) view.findViewById(R.id.tv_team);
            victoryOrDefeat = (TextView) view.findViewById(R.id.tv_victory_or_defeat);
            winRate = (TextView) view.findViewById(R.id.tv_win_rate);
            goalDifference = (TextView) view.findViewById(R.id.tv_goal_difference);
            goalAverage = (TextView) view.findViewById(R.id.tv_goal_average);
            integral = (TextView) view.findViewById(R.id.tv_ntegral);
        }
    }
}
