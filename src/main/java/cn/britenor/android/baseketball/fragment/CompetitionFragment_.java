/*
 * Subclass of CompetitionFragment that binds its views and click handler at runtime. onCreate
 * installs this fragment's notifier, registers itself as a listener on it, then restores the
 * previous notifier. onCreateView inflates fragment_competition if the superclass returned no
 * view, and onViewCreated fires the notifier. The notifier's callback looks up the tab strip, the
 * pager and the search button by id and finally calls initViews.
 */
package cn.britenor.android.baseketball.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.widget.PagerSlidingTabStrip;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompetitionFragment_ extends CompetitionFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only around super.onCreate, so the registration lands on
        // this fragment's notifier. Restoring it afterwards puts back whatever notifier was
        // current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null between onDestroyView and the next onCreateView, so id lookups find nothing
        // outside the view's lifetime.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_competition, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference lets the old view hierarchy be released while the fragment itself
        // lives on.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabStrip = (PagerSlidingTabStrip) hasViews.findViewById(R.id.pst_competition);
        viewPager = (ViewPager) hasViews.findViewById(R.id.vp_content);
        View view_seek = hasViews.findViewById(R.id.iv_seek);
        // If a layout has no search button, the click wiring is simply skipped.
        if (view_seek != null) {
            view_seek.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View param_view) {
                    CompetitionFragment_.this.onSearchClick(param_view);
                }
            });
        }
        // initViews runs last, after every bound field is assigned, because it uses tabStrip and
        // viewPager immediately.
        initViews();
    }
}
