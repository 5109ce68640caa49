/*
 * The contract for making the animators to play on a given view.
 */
package app.animation;

import android.animation.Animator;
import android.view.View;

public interface AnimatorFactory {
    /**
     * 创建动画
     */
    Animator[] createAnimators(View view);

}
