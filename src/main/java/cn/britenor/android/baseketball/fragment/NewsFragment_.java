/*
 * Subclasses NewsFragment to supply its view setup. onCreate registers this instance as a view
 * listener, onCreateView inflates fragment_news, and onViewCreated fires onViewChanged.
 * onViewChanged binds newsList and refreshLayout, wires the search and item clicks, and then calls
 * initViews.
 */
package cn.britenor.android.baseketball.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.widget.ListLoadMore;
import cn.britenor.android.baseketball.widget.MyPtrClassicFrameLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsFragment_ extends NewsFragment implements HasViews, OnViewChangedListener
{
    /**
     * Holds the inflated layout between onCreateView and onDestroyView; view lookups go through
     * it.
     */
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Installs this instance's notifier only for the length of init_, so the registration
        // lands on it, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id)
    {
        // Returns null once the view is destroyed or before it is created.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Inflates fragment_news only when the parent class supplied no view of its own.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_news, container, false);
		}
		return rootView;
	}

    @Override
    public void onDestroyView()
    {
        // Cleared before the parent tears down, so lookups after this return null.
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged once the view exists, so the lookups there find the inflated
        // children.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        newsList = ((ListLoadMore) hasViews.findViewById(R.id.lv_news));
        refreshLayout = ((MyPtrClassicFrameLayout) hasViews.findViewById(R.id.rcfl_news));
    	View view_seek = hasViews.findViewById(R.id.iv_seek);
        // The null checks let a layout without these views skip the matching listener.
        if (view_seek != null) {
            view_seek.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                	NewsFragment_.this.onSearchClick(view);
                }
            });
        }
        AdapterView<?> adapterView_news = ((AdapterView<?> ) hasViews.findViewById(R.id.lv_news));
        if (adapterView_news != null) {
            adapterView_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                	// Passes the raw list position, header included; onNewsItemClick does the
                	// offset.
                	NewsFragment_.this.onNewsItemClick(position);
                }
            });
        }
        // Called last because initViews needs newsList and refreshLayout already bound.
        initViews();
    }
    
    
}
