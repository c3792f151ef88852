/*
 * Wires the settings screen's views and clicks into SettingActivity using the AndroidAnnotations
 * view notifier. onCreate registers this instance for view-change callbacks and then inflates the
 * layout. Each setContentView overload fires onViewChanged, which looks up the view fields,
 * attaches the shared click handler and finally calls initViews. onActivityResult routes picker
 * results to the album, camera and crop handlers by request code, and IntentBuilder starts the
 * screen.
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
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

import cn.britenor.android.baseketball.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_ extends SettingActivity implements HasViews, OnViewChangedListener {

	/**
	 * Per-instance notifier; onViewChanged is registered on it during onCreate, so only this
	 * activity's content changes reach it.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The static current notifier is swapped for this instance's so that the registration in
		// init_ lands here. The previous one is restored after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Inflating after super.onCreate means the view fields stay null during the superclass's
		// onCreate. They are set only once this call triggers onViewChanged.
		setContentView(R.layout.activity_setting);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// A later content change also re-runs onViewChanged, which rebinds the fields and calls
		// initViews again.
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

	public static SettingActivity_.IntentBuilder intent(Context context) {
		return new SettingActivity_.IntentBuilder(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Before Eclair the platform does not route the back key to onBackPressed, so a first,
		// non-repeated press calls it here; the event still goes on to super.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tvNickname = ((TextView) hasViews.findViewById(R.id.tv_nickname));
		tvBirthday = ((TextView) hasViews.findViewById(R.id.tv_birthday));
		tvAutograph = ((TextView) hasViews.findViewById(R.id.tv_autograph));
		tvShoes = ((TextView) hasViews.findViewById(R.id.tv_shoes));
		ivAvatar = ((SimpleDraweeView) hasViews.findViewById(R.id.sdv_avatar));
		// An id missing from the layout is skipped by the null check. Every present one dispatches
		// to onViewClick, which tells them apart by view id.
		int[] clickIds = {R.id.ib_back, R.id.change_avatar, R.id.rl_nickName, R.id.rl_signer, R.id.rl_birthday, R.id.rl_mySneaker, R.id.rl_push_msg, R.id.rl_feedback, R.id.rl_share, R.id.rl_about, R.id.tv_logout};
		for (int id : clickIds) {
			View view = hasViews.findViewById(id);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						SettingActivity_.this.onViewClick(view);
					}
				});
			}
		}
		// Called last so initViews sees every field already bound.
		initViews();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes other than 2, 3 and 4 are ignored here after super has seen them.
		switch (requestCode) {
			case 2:
				SettingActivity_.this.onAlbumResult(resultCode, data);
				break;
			case 3:
				SettingActivity_.this.onCameraResult(resultCode, data);
				break;
			case 4:
				SettingActivity_.this.onCropResult(resultCode, data);
				break;
		}
	}

	public static class IntentBuilder extends ActivityIntentBuilder<SettingActivity_.IntentBuilder> {

		public IntentBuilder(Context context) {
			super(context, SettingActivity_.class);
		}

		@Override
		public void startForResult(int requestCode) {
			// Only an Activity context can receive a result. Any other context starts the screen
			// normally and the request code is dropped.
			if (context instanceof Activity) {
				ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
			} else {
				context.startActivity(intent, lastOptions);
			}
		}
	}
}
