/*
 * Abstract although it declares no abstract method, so it is used only through subclasses. Each of
 * the three callbacks ignores its Animation argument entirely.
 */
package common.animation.listener;

import android.view.animation.Animation;

/**
 * An {@link Animation.AnimationListener} whose callbacks do nothing; subclasses override only the
 * ones they need.
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
