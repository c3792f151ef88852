/*
 * Wires the sneaker screen. Its creation reads the "shoes" extra into initialText before the base
 * onCreate runs. Setting the layout fires onViewChanged, which hooks the back view to onBackClick
 * and then calls initViews, so initViews sees both the extra and a bound layout. setIntent reads
 * the extras again when a new intent replaces the old one. The static intent() builder is how
 * other screens open this activity.
 */
package cn.britenor.android.baseketball.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.britenor.android.baseketball.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MySneakerActivity_ extends MySneakerActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// init_ must run while this activity's notifier is current, or the listener would register
		// elsewhere. The previous notifier is restored before setContentView.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_my_sneaker);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Extras are read before super.onCreate, so initialText is set by the time initViews runs
		// from onViewChanged.
		injectExtras();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static MySneakerActivity_.IntentBuilder intent(Context context) {
		return new MySneakerActivity_.IntentBuilder(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Before API 5 a first back press (repeat count 0) is passed to onBackPressed, because the
		// platform did not do this yet. super.onKeyDown is called in all cases.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Only the back view is wired here. If the layout has no iv_back, the null check leaves
		// nothing bound.
		int[] clickIds = {R.id.iv_back};
		for (int id : clickIds) {
			View view = hasViews.findViewById(id);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						MySneakerActivity_.this.onBackClick(view);
					}
				});
			}
		}
		initViews();
	}

	/**
	 * initialText changes only when the intent carries a "shoes" key. With no extras, or without
	 * that key, the field keeps its value.
	 */
	private void injectExtras() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("shoes")) {
				initialText = extras_.getString("shoes");
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		injectExtras();
	}

	public static class IntentBuilder extends ActivityIntentBuilder<MySneakerActivity_.IntentBuilder> {

		public IntentBuilder(Context context) {
			super(context, MySneakerActivity_.class);
		}

		@Override
		public void startForResult(int requestCode) {
			// A non-Activity Context cannot deliver a result, so requestCode is used only on the
			// Activity branch.
			if (context instanceof Activity) {
				ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
			} else {
				context.startActivity(intent, lastOptions);
			}
		}
	}
}
