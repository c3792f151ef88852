package cn.britenor.android.baseketball.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * List that asks its listener for the next page when it is scrolled to its load-more footer.
 */
public class ListLoadMore extends ListView implements AbsListView.OnScrollListener {
    private onRefreshListner listener;
    private boolean loading;

    public ListLoadMore(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public ListLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnRefreshListner(onRefreshListner listener) {
        this.listener = listener;
    }

    /**
     * Shows the footer while more pages remain. It is no item: a tap on it reaches no item click
     * listener, whose positions index the pages' rows.
     */
    public void setLoadMoreView(View footer) {
        if (getFooterViewsCount() == 0) {
            addFooterView(footer, null, false);
        }
    }

    /**
     * The page asked for has arrived or failed: the next scroll to the end may ask again.
     */
    public void refreshComplete() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!loading && listener != null && getFooterViewsCount() > 0 && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            listener.loadMore();
        }
    }

    public interface onRefreshListner {
        void loadMore();
    }
}
