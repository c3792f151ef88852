/*
 * Shows a list of strings, one per row, by inflating the template and writing the string into its
 * tv_content text view.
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

public class TextContentAdapter extends ListItemAdapter<String>{
    public TextContentAdapter(Context context, int template, List<String> items) {
        super(context, template, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no holder is needed
        // and every row starts clean.
        View view = inflateItemView();
        TextView tv = (TextView)view.findViewById(R.id.tv_content);
        // The string at this position is written into the template's content text view.
        TextViewUtils.setText(tv, getItem(position));
        return view;
    }
}
