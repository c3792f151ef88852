/*
 * Extends FeedbackActivity to bind its two views and its click handlers. onCreate swaps in this
 * class's notifier, registers the activity as a listener, runs the parent onCreate, restores the
 * previous notifier and sets the activity_feedback layout. Each setContentView overload then calls
 * notifyViewChanged, which runs onViewChanged: contentInput is bound to et_nickname and countView
 * to tv_base, the ib_back and commit clicks go to onButtonClick, and initViews runs last. No
 * extras are read, and the nested builder only chooses how to launch the screen.
 */
package cn.britenor.android.baseketball.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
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

public final class FeedbackActivity_ extends FeedbackActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registered in initialize and calls it after each setContentView.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so the registration in initialize attaches to it. The
        // earlier notifier is kept to be restored once the parent onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Sets the layout through the override below, which fires onViewChanged.
        setContentView(R.layout.activity_feedback);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets onViewChanged find the inflated views.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static FeedbackActivity_.FeedbackActivityIntentBuilder intent(Context context) {
        return new FeedbackActivity_.FeedbackActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API 5 is an unrepeated back press turned into onBackPressed here. The key
        // always reaches super.onKeyDown as well.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids differ from the field names: contentInput is the et_nickname view and countView
        // is the tv_base view.
        contentInput = ((EditText) hasViews.findViewById(R.id.et_nickname));
        countView = ((TextView) hasViews.findViewById(R.id.tv_base));
        // A single local variable is reused for each clickable view that has no field. A listener
        // is attached only when the id is found.
        View view = hasViews.findViewById(R.id.ib_back);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FeedbackActivity_.this.onButtonClick(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.commit);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FeedbackActivity_.this.onButtonClick(view);
                }

            }
            );
        }
        // initViews needs contentInput and countView, so it runs after both are bound.
        initViews();
    }

    public static class FeedbackActivityIntentBuilder
        extends ActivityIntentBuilder<FeedbackActivity_.FeedbackActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public FeedbackActivityIntentBuilder(Context context) {
            super(context, FeedbackActivity_.class);
        }

        /**
         * Prefers a support fragment, then a framework fragment, then an Activity context. A
         * non-Activity context starts the screen without a result.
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
                        android.support.v4.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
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
