/*
 * This subclass is the class the activity is actually launched as. It reads the "type" extra into
 * registType, and once the layout is set it looks up the four views, attaches click listeners that
 * forward to onViewClick, and then calls initViews. onCreate briefly installs this instance's
 * notifier so that listener registration lands on it. The later setContentView fires the
 * notification that runs onViewChanged. IntentBuilder builds intents aimed at this class.
 */
package cn.britenor.android.baseketball.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegistActivity_ extends RegistActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The previous global notifier is saved and put back after super.onCreate, so this
		// instance's notifier stays active only while the listener is registered.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		registerListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout after the notifier is restored still reaches onViewChanged, because
		// each setContentView override notifies this instance's own notifier directly.
		setContentView(R.layout.activity_regist);
	}

	private void registerListener(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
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

	public static RegistActivity_.IntentBuilder intent(Context context) {
		return new RegistActivity_.IntentBuilder(context);
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
		// Only below Eclair is a first back key press routed to onBackPressed; repeats are
		// ignored, and the event always continues to the superclass.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Fields are bound by layout id, and the ids do not follow the field names; for example,
		// errorCodeText comes from tv_error_code.
		errorCodeText = ((TextView) hasViews.findViewById(R.id.tv_error_code));
		phoneEditText = ((EditText) hasViews.findViewById(R.id.et_phone));
		getCodeButton = ((Button) hasViews.findViewById(R.id.btn_get_vreify_code));
		codeEditText = ((EditText) hasViews.findViewById(R.id.et_verify_code));
		{
			View view = hasViews.findViewById(R.id.iv_back);
			// Each listener is attached only when its view exists in the layout; a missing view is
			// silently skipped.
			if (view!= null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onViewClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.btn_verify_phone);
			if (view!= null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onViewClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.login);
			if (view!= null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onViewClick(view);
					}
				});
			}
		}
		if (getCodeButton!= null) {
			getCodeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onViewClick(view);
				}
			});
		}
		// initViews runs last, after every view and click listener is bound.
		initViews();
	}

	private void injectExtras() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("type")) {
				// registType keeps its default of 1 when the intent has no extras or no "type"
				// key.
				registType = extras_.getInt("type");
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Re-reading the extras here keeps registType in step with the newest intent.
		injectExtras();
	}

	public static class IntentBuilder
		extends ActivityIntentBuilder<RegistActivity_.IntentBuilder> {

		private Fragment fragment;

		private android.support.v4.app.Fragment supportFragment;

		public IntentBuilder(Context context) {
			super(context, RegistActivity_.class);
		}

		/**
		 * The launcher is chosen in priority order: support fragment, then framework fragment
		 * (with launch options from API 16), then an Activity context through ActivityCompat. A
		 * non-Activity context can only start the activity without a result, so requestCode is
		 * dropped there.
		 */
		@Override
		public void startForResult(int requestCode) {
			if (supportFragment!= null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else {
				if (fragment!= null) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						fragment.startActivityForResult(intent, requestCode, lastOptions);
					} else {
						fragment.startActivityForResult(intent, requestCode);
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

	}

}
