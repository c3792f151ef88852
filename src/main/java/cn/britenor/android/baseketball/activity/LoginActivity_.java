/*
 * Wires the login screen to its layout. onCreate registers this activity as listener on its own
 * notifier, then sets the layout. The setContentView overloads then trigger onViewChanged, which
 * binds the phone and password fields and routes four clickable views to the shared onViewClick
 * handler. initViews runs only after that binding, so it can use both fields. The static intent()
 * builder starts the screen, with an optional request code.
 */
package cn.britenor.android.baseketball.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.britenor.android.baseketball.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap makes init_ register with this activity's notifier, and the old notifier is
		// restored right after super.onCreate. The layout is set last, so binding happens on a
		// fully created activity.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_login);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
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

	public static LoginActivity_.IntentBuilder intent(Context context) {
		return new LoginActivity_.IntentBuilder(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On devices below API 5, a first back press (repeat count 0) is sent to onBackPressed by
		// hand. Held-key repeats are ignored, and super still gets the event.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		phoneInput = ((EditText) hasViews.findViewById(R.id.et_phone));
		passwordInput = ((EditText) hasViews.findViewById(R.id.et_password));
		// All four ids share one handler, which tells them apart by view id. An id missing from
		// the layout is skipped by the null check rather than failing.
		int[] clickIds = {R.id.iv_back, R.id.btn_login, R.id.forgot_password, R.id.regist};
		for (int id : clickIds) {
			View view = hasViews.findViewById(id);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						LoginActivity_.this.onViewClick(view);
					}
				});
			}
		}
		initViews();
	}

	public static class IntentBuilder extends ActivityIntentBuilder<LoginActivity_.IntentBuilder> {

		public IntentBuilder(Context context) {
			super(context, LoginActivity_.class);
		}

		@Override
		public void startForResult(int requestCode) {
			// Only an Activity can get a result back, so requestCode and the launch options go
			// through ActivityCompat there. Any other Context just starts the screen.
			if (context instanceof Activity) {
				ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
			} else {
				context.startActivity(intent, lastOptions);
			}
		}
	}
}
