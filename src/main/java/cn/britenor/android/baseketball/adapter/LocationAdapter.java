/*
 * Lists plain location strings, one per row, with alternating grey and white backgrounds. getView
 * reuses rows through a tag-stored holder and sets the string itself as the row text.
 */
package cn.britenor.android.baseketball.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.adapter.base.ListItemAdapter;
import cn.britenor.android.baseketball.utils.TextViewUtils;

import java.util.List;

/**
 * Items are raw strings; nothing is parsed or changed before display.
 */
public class LocationAdapter extends ListItemAdapter<String> {
    public LocationAdapter(Context context, int template, List<String> items) {
        super(context, template, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocationViewHolder holder;
        if (convertView == null) {
            convertView = inflateItemView();
            holder = new LocationViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LocationViewHolder) convertView.getTag();
        }
        // Even rows are grey and odd rows white, reapplied on every bind so recycled rows stay
        // correct; e.g. position 0 is grey.
        if (position % 2 == 0) {
            TextViewUtils.setBackgroundRes(holder.name,R.mipmap.dialog_grey );
        } else {
            TextViewUtils.setBackgroundRes(holder.name,R.mipmap.dialog_white );
        }
        // The string is shown exactly as stored in the list.
        String item = getItem(position);
        TextViewUtils.setText(holder.name, item);
        return convertView;
    }

    /**
     * Holds the single text view of a location row.
     */
    class LocationViewHolder {
        TextView name;

        public LocationViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
