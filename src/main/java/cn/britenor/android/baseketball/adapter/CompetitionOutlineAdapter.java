/*
 * Shows competition outline entries as a single text column with alternating grey and white row
 * backgrounds. getView reuses rows through a tag-stored holder and writes each entry's short name
 * into the row's only text view.
 */
package cn.britenor.android.baseketball.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.adapter.base.ListItemAdapter;
import cn.britenor.android.baseketball.entity.CompetitionOutLine;
import cn.britenor.android.baseketball.utils.TextViewUtils;

import java.util.List;

/**
 * Each row is one CompetitionOutLine; only its short name is displayed.
 */
public class CompetitionOutlineAdapter extends ListItemAdapter<CompetitionOutLine> {
    public CompetitionOutlineAdapter(Context context, int template, List<CompetitionOutLine> items) {
        super(context, template, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompetitionOutlineViewHolder holder;
        if (convertView == null) {
            convertView = inflateItemView();
            holder = new CompetitionOutlineViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CompetitionOutlineViewHolder) convertView.getTag();
        }
        // Even positions get the grey background and odd ones white, e.g. position 3 is white. The
        // background is set on every bind, so a recycled row never keeps the wrong shade.
        if (position % 2 == 0) {
            TextViewUtils.setBackgroundRes(holder.name,R.mipmap.dialog_grey );
        } else {
            TextViewUtils.setBackgroundRes(holder.name,R.mipmap.dialog_white );
        }
        CompetitionOutLine item = getItem(position);
        // The short name replaces whatever text a recycled row held.
        TextViewUtils.setText(holder.name, item.getShort_name());
        return convertView;
    }

    /**
     * Holds the single name view of an outline row.
     */
    class CompetitionOutlineViewHolder {
        TextView name;

        public CompetitionOutlineViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
