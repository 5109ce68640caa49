/*
 * Builds one fade-in animator that moves a view's alpha from a chosen start value (zero by
 * default) to fully opaque. The animator is returned unstarted and has no duration set.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AlphaAnimator implements AnimatorFactory {
    /**
     * 动画初始的alpha
     */
    public static final float DEFAULT_ALPHA = 0f;
    public final float startAlpha;

    public AlphaAnimator() {
        this(DEFAULT_ALPHA);
    }

    public AlphaAnimator(float defaultAlpha) {
        this.startAlpha = defaultAlpha;
    }

    @Override
    public Animator[] createAnimators(View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f);
        return new Animator[]{alpha};
    }

}
