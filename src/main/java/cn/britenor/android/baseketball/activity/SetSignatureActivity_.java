/*
 * Subclass of SetSignatureActivity that reads the autograph extra and binds the input and counter
 * views. It attaches the back and commit click handlers and a text watcher on the input, then
 * calls initViews. onCreate registers for view changes and injects extras before the parent
 * onCreate, then sets the layout, which triggers onViewChanged. That order lets initViews prefill
 * the input with the autograph passed by the caller.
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
import android.widget.EditText;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetSignatureActivity_ extends SetSignatureActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout fires onViewChanged, so it must come after the extras are injected.
		setContentView(R.layout.activity_set_signature);
	}

	private void init_(Bundle savedInstanceState) {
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

	public static SetSignatureActivity_.IntentBuilder intent(Context context) {
		return new SetSignatureActivity_.IntentBuilder(context);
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
		// The input is bound from the et_signature id, the same id the watcher below uses.
		signatureInput = ((EditText) hasViews.findViewById(R.id.et_signature));
		countText = ((TextView) hasViews.findViewById(R.id.tv_count));
		int[] clickIds = {R.id.ib_back, R.id.commit};
		for (int id : clickIds) {
			View view = hasViews.findViewById(id);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						SetSignatureActivity_.this.onViewClick(view);
					}
				});
			}
		}
		{
			final TextView view = ((TextView) hasViews.findViewById(R.id.et_signature));
			if (view != null) {
				// The watcher is attached before initViews, so a change to the field's text made
				// in initViews already reaches updateCount.
				view.addTextChangedListener(new TextWatcher() {
					@Override
					public void afterTextChanged(Editable s) {
						// Passes the edited text and the field itself, matching the two parameters
						// of updateCount.
						SetSignatureActivity_.this.updateCount(s, view);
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
			// A missing key keeps the empty default; a present key replaces it with the passed
			// value.
			if (extras_.containsKey("autograph")) {
				initialAutograph = extras_.getString("autograph");
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// A new intent updates initialAutograph only; the field keeps the text it already shows.
		injectExtras();
	}

	public static class IntentBuilder extends ActivityIntentBuilder<SetSignatureActivity_.IntentBuilder> {

		public IntentBuilder(Context context) {
			super(context, SetSignatureActivity_.class);
		}

		@Override
		public void startForResult(int requestCode) {
			// An Activity context receives the result through ActivityCompat; any other context
			// just starts the screen.
			if (context instanceof Activity) {
				ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
			} else {
				context.startActivity(intent, lastOptions);
			}
		}
	}
}
