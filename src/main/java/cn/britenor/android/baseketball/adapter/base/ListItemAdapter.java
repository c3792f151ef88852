/*
 * Base adapter that holds a list and an item layout. It answers count, item and id from the list
 * and inflates rows for subclasses.
 */
package cn.britenor.android.baseketball.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基础
 */
public abstract class ListItemAdapter<T> extends BaseAdapter {
    private Context context;
    private int itemLayout;
    private List<T> items;
    private LayoutInflater inflater;
    private Activity activity;
    private DisplayMetrics metrics;


    public ListItemAdapter(Context context, int itemLayout, List<T> items) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        // The cast means the context must be an Activity. The screen metrics are read only once,
        // here.
        this.activity = (Activity) context;
        this.metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // init runs inside the super constructor, before any subclass field initializers have run.
        init();
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    protected void init() {

    }

    @Override
    public int getCount() {
        // A null list counts as empty. Positions outside the list are not checked.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected Context getContext() {
        return context;
    }

    protected View inflateItemView() {
        // With a null parent, the root layout params from the XML are not applied.
        return inflater.inflate(itemLayout, null);
    }

    public List<T> getItems() {
        return items;
    }

}
