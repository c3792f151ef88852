/*
 * Wires the nickname screen's views, listeners and intent extras into its parent class. During
 * onCreate, the extras are read and the activity registers with a notifier local to itself.
 * setContentView then fires that notifier, and onViewChanged binds the input field and count
 * label. onViewChanged also attaches the back and commit clicks and the count watcher before
 * calling initViews. A builder starts the screen, and setIntent re-reads the extras when a new
 * intent is delivered.
 */
package cn.britenor.android.baseketball.activity;

import android.app.Activity;
import android.app.Fragment;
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
import android.widget.EditText;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetNickNameActivity_ extends SetNickNameActivity implements HasViews, OnViewChangedListener {

	/**
	 * Receives the registration made in init_ and is fired by every setContentView overload.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes this notifier current only for the duration of init_ and super.onCreate. The
		// previous one is restored immediately after.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// Extras are injected before super.onCreate, so initialNickname is ready when
		// initViews runs after view binding.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Triggers onViewChanged, so binding and initViews happen inside onCreate, after the
		// extras are read.
		setContentView(R.layout.activity_set_nickname);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectExtras();
	}

	/**
	 * Each overload notifies only after the content is attached, so the lookups in onViewChanged
	 * find the inflated views.
	 */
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

	public static IntentBuilder intent(Context context) {
		return new IntentBuilder(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On platforms older than ECLAIR, the first back press is sent to onBackPressed by hand.
		// The key event is still passed to super.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Launch order: support fragment first, then platform fragment, then an Activity context. Any
	 * other context falls back to startActivity without a request code.
	 */
	public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

		private Fragment fragment_;
		private android.support.v4.app.Fragment supportFragment_;

		public IntentBuilder(Context context) {
			super(context, SetNickNameActivity_.class);
		}

		@Override
		public void startForResult(int requestCode) {
			if (supportFragment_!= null) {
				supportFragment_.startActivityForResult(intent, requestCode);
			} else
				if (fragment_!= null) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						fragment_.startActivityForResult(intent, requestCode, lastOptions);
					} else {
						fragment_.startActivityForResult(intent, requestCode);
					}
				} else {
					if (context instanceof Activity) {
						Activity activity = ((Activity) context);
						ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
					} else {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							context.startActivity(intent, lastOptions);
						} else {
							context.startActivity(intent);
						}
					}
				}
		}

	}

	/**
	 * Missing views stay null and get no listener. initViews runs last, once
	 * nicknameInput is bound.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		nicknameInput = ((EditText) hasViews.findViewById(R.id.et_nickname));
		countText = ((TextView) hasViews.findViewById(R.id.tv_count));
		{
			View view = hasViews.findViewById(R.id.ib_back);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						SetNickNameActivity_.this.onViewClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.commit);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						SetNickNameActivity_.this.onViewClick(view);
					}
				});
			}
		}
		{
			// Only afterTextChanged forwards, passing updateCount the Editable and this same
			// field. The other two callbacks do nothing.
			TextView view = ((TextView) hasViews.findViewById(R.id.et_nickname));
			if (view != null) {
				view.addTextChangedListener(new TextWatcher() {
					@Override
					public void afterTextChanged(Editable s) {
						SetNickNameActivity_.this.updateCount(s, view);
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

	/**
	 * Copies the "nickname" extra into initialNickname. When there are no extras or no such key,
	 * the field keeps its default.
	 */
	private void injectExtras() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_!= null) {
			if (extras_.containsKey("nickname")) {
				initialNickname = extras_.getString("nickname");
			}
		}
	}

	/**
	 * Keeps initialNickname in step with a newly delivered intent. The field's text was set by
	 * initViews, though, so text already on screen is not replaced here.
	 */
	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		injectExtras();
	}

}
