/*
 * Dialog that lists places through a caller-supplied LocationAdapter and reports the position of a
 * tapped row to an optional listener; the cancel icon closes it. No entry is passed along, so the
 * listener has to look the place up by position itself.
 */
package cn.britenor.android.baseketball.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.adapter.LocationAdapter;

/**
 * 地点自定义对话框
 */
public class LocationDialog extends Dialog {

    private ListView lv_content;
    private ImageView iv_cancle;
    private Context context;
    private LocationAdapter adapter;
    private OnItemClickListener onItemClickListener;

    /**
     * Leaves the adapter null; only the three-argument constructor supplies one.
     */
    public LocationDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LocationDialog(Context context, int theme, LocationAdapter adapter) {
        super(context, theme);
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_location);
        // The adapter and tap handlers are attached here, on first creation, so the adapter has to
        // be set before the dialog is first shown.
        initViews();
    }

    private void initViews() {
        lv_content = (ListView) findViewById(R.id.lv_content);
        iv_cancle = (ImageView) findViewById(R.id.iv_cancle);
        lv_content.setAdapter(adapter);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    // A tap with no listener set is ignored.
                    onItemClickListener.onItem(position);
                }
            }
        });
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Read at tap time, so it can be set after show.
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItem(int position);
    }
}
