/*
 * When the splash animation ends, this listener sends the splash activity home unless the
 * activity's isNavigating flag is already set, so that goHome is not called a second time.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.free.translator.activities.SplashActivity;

public class SplashAnimatorListener extends AnimatorListenerAdapter {

    private final SplashActivity activity;

    public SplashAnimatorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!activity.isNavigating) {
            activity.goHome();
        }
    }

}
