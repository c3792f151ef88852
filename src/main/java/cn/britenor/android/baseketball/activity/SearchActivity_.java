/*
 * Binds the search screen's views and handlers to the fields and methods of its parent class. It
 * also provides a builder that starts this screen. During onCreate, a notifier local to this
 * activity is made the current one so that init_ can register the activity with it. setContentView
 * then inflates the layout and fires that notifier, which calls onViewChanged. onViewChanged looks
 * up every view and attaches the click and text listeners before afterViews runs.
 */
package cn.britenor.android.baseketball.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.widget.MaxListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds this screen's views and click/text listeners to the fields and handlers
 * declared in SearchActivity, then calls afterViews once binding is done.
 */
public final class SearchActivity_ extends SearchActivity implements HasViews, OnViewChangedListener {

	/**
	 * Holds the listeners registered in init_. Each setContentView overload fires it once the
	 * layout is in place.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes this activity's notifier the static current one, so the registration in init_
		// lands here. The previous notifier is restored right after super.onCreate, so
		// registrations made outside this window go elsewhere.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Called after super.onCreate. It triggers onViewChanged, so view binding and afterViews
		// both run inside onCreate.
		setContentView(R.layout.activity_search);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	/**
	 * All three overloads notify only after the parent has inflated or attached the content, so
	 * findViewById can find the views. Calling any of them again rebinds the fields and runs
	 * afterViews again.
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

	/**
	 * Entry point for starting this screen, for example intent(context).start().
	 */
	public static IntentBuilder intent(Context context) {
		return new IntentBuilder(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below ECLAIR the platform does not route the back key to onBackPressed, so the first
		// press (repeat count 0) is sent there by hand. The event still goes on to super either
		// way.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Targets SearchActivity_ and chooses how to launch it based on which of its fields are set.
	 */
	public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

		private Fragment fragment_;
		private android.support.v4.app.Fragment supportFragment_;

		public IntentBuilder(Context context) {
			super(context, SearchActivity_.class);
		}

		@Override
		public void startForResult(int requestCode) {
			// Order of precedence: support fragment, then platform fragment, then an Activity
			// context. Any other context falls back to plain startActivity, which carries no
			// request code, so no result can come back. The support-fragment path does not pass
			// lastOptions, and the platform-fragment path passes them only on JELLY_BEAN and
			// above.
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

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each lookup casts to the field's type. A view whose id is missing leaves its field null.
		// A view of a different type fails the cast with a ClassCastException.
		teamList = ((MaxListView) hasViews.findViewById(R.id.lv_team));
		cancelButton = ((TextView) hasViews.findViewById(R.id.tv_cancle));
		competitionTitle = ((TextView) hasViews.findViewById(R.id.tv_competition_title));
		newsTitle = ((TextView) hasViews.findViewById(R.id.tv_news_title));
		playerLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_player));
		searchEditText = ((EditText) hasViews.findViewById(R.id.et_search_content));
		competitionList = ((MaxListView) hasViews.findViewById(R.id.lv_competition));
		newsEmptyText = ((TextView) hasViews.findViewById(R.id.tv_news_not));
		competitionLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_competition));
		newsList = ((MaxListView) hasViews.findViewById(R.id.lv_news));
		playerMoreButton = ((TextView) hasViews.findViewById(R.id.tv_player));
		newsLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_news));
		searchButton = ((TextView) hasViews.findViewById(R.id.tv_search));
		competitionEmptyText = ((TextView) hasViews.findViewById(R.id.tv_competition_not));
		playerTitle = ((TextView) hasViews.findViewById(R.id.tv_player_title));
		competitionMoreButton = ((TextView) hasViews.findViewById(R.id.tv_competition));
		newsMoreButton = ((TextView) hasViews.findViewById(R.id.tv_news));
		teamLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_team));
		teamMoreButton = ((TextView) hasViews.findViewById(R.id.tv_team));
		teamTitle = ((TextView) hasViews.findViewById(R.id.tv_team_title));
		playerEmptyText = ((TextView) hasViews.findViewById(R.id.tv_player_not));
		teamEmptyText = ((TextView) hasViews.findViewById(R.id.tv_team_not));
		playerList = ((MaxListView) hasViews.findViewById(R.id.lv_player));
		{
			// Seven different views all go to the same onViewClick, which must tell them apart by
			// view id.
			View view = hasViews.findViewById(R.id.ib_search);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						SearchActivity_.this.onViewClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.tv_search);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						SearchActivity_.this.onViewClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.tv_cancle);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						SearchActivity_.this.onViewClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.tv_news);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						SearchActivity_.this.onViewClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.tv_competition);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						SearchActivity_.this.onViewClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.tv_team);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						SearchActivity_.this.onViewClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.tv_player);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						SearchActivity_.this.onViewClick(view);
					}
				});
			}
		}
		{
			// Only afterTextChanged forwards anything. It hands onSearchTextChanged the current
			// Editable and the search field itself.
			TextView view = ((TextView) hasViews.findViewById(R.id.et_search_content));
			if (view != null) {
				view.addTextChangedListener(new TextWatcher() {
					@Override
					public void afterTextChanged(Editable s) {
						SearchActivity_.this.onSearchTextChanged(s, view);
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
		// Runs last, so afterViews can rely on every field and listener above already being set.
		afterViews();
	}

}
