package cn.britenor.android.baseketball.activity;

import android.view.animation.Animation;
import android.widget.ImageView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.AnimationRes;

/**
 * Fades in the welcome image over the guide. When the fade ends it closes; after the first run,
 * when the guide has already closed, it opens the splash screen first.
 */
@Fullscreen
@EActivity(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {

    @ViewById(R.id.iv_welcome)
    ImageView welcomeImage;

    @AnimationRes(R.anim.welcome_alpha)
    Animation welcomeAnimation;

    void startWelcomeAnimation() {
        welcomeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (UserPrefs.isGuideFlag(WelcomeActivity.this)) {
                    StartScreenActivity_.intent(WelcomeActivity.this).start();
                }
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        welcomeImage.startAnimation(welcomeAnimation);
    }
}
