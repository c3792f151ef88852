/*
 * Subclass of MyFragment that binds its fields and click handler at runtime. onCreate registers
 * this fragment on its own notifier while that notifier is installed as the current one, then
 * restores the previous one. onCreateView falls back to inflating fragment_my. onViewCreated fires
 * the notifier, whose callback assigns the twelve bound fields, wires the settings button and
 * calls initViews.
 */
package cn.britenor.android.baseketball.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.widget.PagerSlidingTabStrip;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyFragment_ extends MyFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is replaced only for the duration of super.onCreate, so the listener
        // registration goes to this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null whenever no view exists, for example after onDestroyView.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_my, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clears the reference so lookups return null and the old hierarchy can be released.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing here triggers onViewChanged once the view exists, which is when lookups by id can
        // succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout lacks that id. Only the settings button is
        // null-checked before use.
        heightInfoView = (TextView) hasViews.findViewById(R.id.tv_cm_info);
        tabStrip = (PagerSlidingTabStrip) hasViews.findViewById(R.id.pst_content);
        heightView = (TextView) hasViews.findViewById(R.id.tv_cm);
        settingsButton = (ImageView) hasViews.findViewById(R.id.iv_set);
        viewPager = (ViewPager) hasViews.findViewById(R.id.vp_content);
        ageView = (TextView) hasViews.findViewById(R.id.tv_age);
        weightView = (TextView) hasViews.findViewById(R.id.tv_kg);
        avatarView = (SimpleDraweeView) hasViews.findViewById(R.id.sdv_content);
        ageInfoView = (TextView) hasViews.findViewById(R.id.tv_age_info);
        nameView = (TextView) hasViews.findViewById(R.id.tv_name);
        weightInfoView = (TextView) hasViews.findViewById(R.id.tv_kg_info);
        signatureView = (TextView) hasViews.findViewById(R.id.tv_personalized_signature);
        if (settingsButton != null) {
            settingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View param_view) {
                    MyFragment_.this.onSettingClick(param_view);
                }
            });
        }
        // initViews runs last because it uses tabStrip, viewPager and, through refreshUserInfo,
        // the header views, which are all assigned above.
        initViews();
    }
}
