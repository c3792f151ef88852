/*
 * Hooks the news details screen into creation. The extras are injected inside init_, before
 * super.onCreate, so url, content, id, title and image hold their values before any view exists.
 * setContentView then fires onViewChanged, which binds the WebView and both click views. initViews
 * runs only after that binding, so it can load the page straight away. setIntent repeats the extra
 * injection, and the intent() builder chooses how to start the screen for a result.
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
import android.webkit.WebView;

import cn.britenor.android.baseketball.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the news extras, binds the WebView and the back/share clicks for
 * NewsDetailsActivity, then calls initViews. Launch it via intent().
 */
public final class NewsDetailsActivity_ extends NewsDetailsActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is global state. It is swapped only while init_ and super.onCreate run, so
		// the listener registers on this activity's notifier, and the previous one is restored
		// afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_news_details);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Extras must be injected before setContentView, because the notification it fires runs
		// initViews, which reads url and content.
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

	/**
	 * A fresh builder per call; it carries the context and intent that startForResult uses.
	 */
	public static IntentBuilder intent(Context context) {
		return new IntentBuilder(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below API 5 the back key is passed to onBackPressed on its first press only (repeat
		// count 0). Every key still goes to super.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

		private Fragment fragment_;
		private android.support.v4.app.Fragment supportFragment_;

		public IntentBuilder(Context context) {
			super(context, NewsDetailsActivity_.class);
		}

		@Override
		public void startForResult(int requestCode) {
			// The launch source is chosen in a fixed order: support fragment, then platform
			// fragment, then an Activity context, then any other Context. The first one that is
			// set wins.
			if (supportFragment_!= null) {
				supportFragment_.startActivityForResult(intent, requestCode);
			} else
				if (fragment_!= null) {
					// The options-bundle variant of Fragment.startActivityForResult exists only
					// from API 16, so older devices drop lastOptions.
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
						// A non-Activity Context cannot get a result, so requestCode is dropped.
						// Options are passed only on API 16 and up, where startActivity accepts a
						// bundle.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							context.startActivity(intent, lastOptions);
						} else {
							context.startActivity(intent);
						}
					}
				}
		}

	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The WebView is looked up by R.id.webview; if it is missing, initViews fails when it sets
		// the client.
		webView = ((WebView) hasViews.findViewById(R.id.webview));
		{
			// The back and share views both go to onViewClick, which tells them apart by id. Each
			// one is skipped if the layout lacks it.
			View view = hasViews.findViewById(R.id.ib_back);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						NewsDetailsActivity_.this.onViewClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.iv_share);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						NewsDetailsActivity_.this.onViewClick(view);
					}
				});
			}
		}
		// initViews runs last, after the WebView field and both listeners are set.
		initViews();
	}

	/**
	 * The news row's extras; "data" (time), "average" (author) and "remark" are sent but not shown.
	 */
	private void injectExtras() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_!= null) {
			// A missing key leaves the field as it was, so id stays 0 and the strings stay null.
			// An empty url then makes initViews render content.
			if (extras_.containsKey("id")) {
				id = extras_.getInt("id");
			}
			if (extras_.containsKey("image")) {
				image = extras_.getString("image");
			}
			if (extras_.containsKey("url")) {
				url = extras_.getString("url");
			}
			if (extras_.containsKey("title")) {
				title = extras_.getString("title");
			}
			if (extras_.containsKey("content")) {
				content = extras_.getString("content");
			}
		}
	}

	/**
	 * The new intent is stored before the extras are read again, so the fields follow it. The
	 * WebView keeps its page until initViews runs again.
	 */
	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		injectExtras();
	}

}
