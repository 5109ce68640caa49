/*
 * Builds a grow animation as two separate animators, one for scaleX and one for scaleY, each
 * running from a start scale (half size by default) to full size. The caller must play both
 * together, for example in an AnimatorSet, to get even scaling.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleAnimator implements AnimatorFactory {
    /**
     * 动画初始的scale
     */
    public static final float DEFAULT_SCALE = 0.5f;
    public final float startScale;

    public ScaleAnimator() {
        this(DEFAULT_SCALE);
    }

    public ScaleAnimator(float defaultScale) {
        this.startScale = defaultScale;
    }

    @Override
    public Animator[] createAnimators(View view) {
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f);// X轴缩放
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f);// Y轴缩放
        return new ObjectAnimator[]{animX, animY};
    }

}
