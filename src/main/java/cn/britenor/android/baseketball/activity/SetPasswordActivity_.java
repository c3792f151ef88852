/*
 * Subclass of SetPasswordActivity that reads the mobile, code and type extras and binds the two
 * password fields, the layout anchor and the submit button. Clicks on the submit and login views
 * go to onViewClick. onCreate injects extras and registers for view changes before the parent
 * onCreate, then sets the layout, which calls onViewChanged and finally initViews. Typing in
 * either password field calls onPasswordChanged with the field that changed.
 */
package cn.britenor.android.baseketball.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetPasswordActivity_ extends SetPasswordActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The layout is set after the extras are injected, so initViews already has phone,
		// verifyCode and mode.
		setContentView(R.layout.activity_set_password);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectExtras();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView overload forwards the change to onViewChanged, which binds the views
		// again.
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

	public static SetPasswordActivity_.IntentBuilder intentBuilder(Context context) {
		return new SetPasswordActivity_.IntentBuilder(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		passwordInput = ((EditText) hasViews.findViewById(R.id.initial_password));
		affirmPasswordInput = ((EditText) hasViews.findViewById(R.id.affirm_password));
		dialogAnchor = ((LinearLayout) hasViews.findViewById(R.id.ll_password));
		submitButton = ((Button) hasViews.findViewById(R.id.btn_set_password));
		// Both ids share one handler, and onViewClick tells them apart by view id.
		int[] clickIds = {R.id.btn_set_password, R.id.login};
		for (int id : clickIds) {
			View view = hasViews.findViewById(id);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						SetPasswordActivity_.this.onViewClick(view);
					}
				});
			}
		}
		int[] watchedIds = {R.id.initial_password, R.id.affirm_password};
		for (int id : watchedIds) {
			// Declared inside the loop and final, so each watcher captures the field it was
			// attached to.
			final TextView view = ((TextView) hasViews.findViewById(id));
			if (view != null) {
				view.addTextChangedListener(new TextWatcher() {
					@Override
					public void afterTextChanged(Editable s) {
						// Fires after every edit of either field, including text set from code.
						SetPasswordActivity_.this.onPasswordChanged(view);
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
				});
			}
		}
		initViews();
	}

	private void injectExtras() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("mobile")) {
				phone = extras_.getString("mobile");
			}
			if (extras_.containsKey("code")) {
				// The code extra is read with getInt, so a value stored under "code" with another
				// type reads back as 0.
				verifyCode = extras_.getInt("code");
			}
			if (extras_.containsKey("type")) {
				mode = extras_.getInt("type");
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		injectExtras();
	}

	public static class IntentBuilder extends ActivityIntentBuilder<SetPasswordActivity_.IntentBuilder> {

		public IntentBuilder(Context context) {
			super(context, SetPasswordActivity_.class);
		}

		@Override
		public void startForResult(int requestCode) {
			// An Activity context gets the result through ActivityCompat; any other context only
			// starts the activity, with no result.
			if (context instanceof Activity) {
				ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
			} else {
				context.startActivity(intent, lastOptions);
			}
		}
	}
}
