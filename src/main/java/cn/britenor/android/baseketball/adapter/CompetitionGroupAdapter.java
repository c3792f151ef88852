/*
 * Binds league groups into rows. Each row gets a tinted background chosen by position, the group
 * name, and a nested MaxListView filled by a TeamAdapter over that group's team data. Rows are
 * recycled through a tag-stored holder, but the nested adapter is rebuilt on every bind so it
 * always reflects the current group's teams.
 */
package cn.britenor.android.baseketball.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.adapter.base.ListItemAdapter;
import cn.britenor.android.baseketball.entity.CompetitionResults;
import cn.britenor.android.baseketball.entity.TeamData;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.widget.MaxListView;

import java.util.List;

/**
 * Items are the Team groups of a CompetitionResults; each one carries its own list of TeamData.
 */
public class CompetitionGroupAdapter extends ListItemAdapter<CompetitionResults.Team> {
    public CompetitionGroupAdapter(Context context, int template, List<CompetitionResults.Team> items) {
        super(context, template, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompetitionGroupViewHolder holder;
        if (convertView == null) {
            convertView = inflateItemView();
            holder = new CompetitionGroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CompetitionGroupViewHolder) convertView.getTag();
        }
        // Uses the base class's getItem, so the group comes from the same backing list as
        // getItems().
        CompetitionResults.Team item = getItem(position);
        // The group's standings, handed to the nested list below.
        List<TeamData> teamDataList = item.getData();
        // Background colour cycles through four group colours
        int num = position % 4;
        // Positions cycle red, green, purple, yellow; position 5 gives 5 % 4 = 1, so green. Since
        // positions are non-negative, num is always 0 to 3.
        switch (num) {
            case 0:
                TextViewUtils.setBackgroundRes(holder.layout, R.mipmap.amidithion_red);
                break;
            case 1:
                TextViewUtils.setBackgroundRes(holder.layout, R.mipmap.amidithion_green);
                break;
            case 2:
                TextViewUtils.setBackgroundRes(holder.layout, R.mipmap.amidithion_purple);
                break;
            case 3:
                TextViewUtils.setBackgroundRes(holder.layout, R.mipmap.amidithion_yellow);
                break;
            default:
                break;
        }
        // The group name is set on every bind, overwriting whatever a recycled row showed.
        TextViewUtils.setText(holder.teamName, item.getName());
        // A new TeamAdapter is built per bind with the inner row layout, so a recycled row never
        // keeps the previous group's teams.
        holder.teamList.setAdapter(new TeamAdapter(getContext(), R.layout.view_amidithion_group_lv_item_item, teamDataList));
        return convertView;
    }

    /**
     * Holds the background layout, the group name, and the nested team list for one row.
     */
    class CompetitionGroupViewHolder {
        LinearLayout layout;
        TextView teamName;
        MaxListView teamList;

        public CompetitionGroupViewHolder(View view) {
            layout = (LinearLayout) view.findViewById(R.id.ll_bg);
            teamName = (TextView) view.findViewById(R.id.tv_name);
            teamList = (MaxListView) view.findViewById(R.id.lv_content);
        }
    }
}
