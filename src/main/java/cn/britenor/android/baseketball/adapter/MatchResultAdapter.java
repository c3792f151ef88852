/*
 * Shows finished match results, one per row: the team on the left, the opponent on the right, and
 * the score between them. Rows are recycled through a tag-stored holder and rebound from the
 * ResutsData item at each position.
 */
package cn.britenor.android.baseketball.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.adapter.base.ListItemAdapter;
import cn.britenor.android.baseketball.entity.CompetitionResults;
import cn.britenor.android.baseketball.utils.TextViewUtils;

import java.util.List;

/**
 * Items are CompetitionResults.ResutsData entries; each gives two team names and two scores.
 */
public class MatchResultAdapter extends ListItemAdapter<CompetitionResults.ResutsData> {
    public MatchResultAdapter(Context context, int template, List<CompetitionResults.ResutsData> items) {
        super(context, template, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MatchResultViewHolder holder;
        if (convertView == null) {
            convertView = inflateItemView();
            holder = new MatchResultViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MatchResultViewHolder) convertView.getTag();
        }
        // Pulls the row's result from the base class's backing list.
        CompetitionResults.ResutsData item = getItem(position);
        // The t_name side is shown on the left and the t_name_other side on the right.
        TextViewUtils.setText(holder.leftName, item.getT_name());
        TextViewUtils.setText(holder.rightName, item.getT_name_other());
        // The score line is "score:other_party", e.g. 78 and 65 become "78:65".
        TextViewUtils.setText(holder.proportion, item.getScore() + ":" + item.getOther_party());
        return convertView;
    }

    /**
     * Holds the two team names and the score view of a result row.
     */
    class MatchResultViewHolder {
        TextView leftName;
        TextView rightName;
        TextView proportion;

        public MatchResultViewHolder(View view) {
            leftName = (TextView) view.findViewById(R.id.tv_name_left);
            rightName = (TextView) view.findViewById(R.id.tv_name_right);
            proportion = (TextView) view.findViewById(R.id.tv_proportion);
        }
    }
}
