/*
 * Enlarges a view's touch target by installing a TouchDelegate on its direct parent once the
 * parent has laid out.
 */
package app.config.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * View 工具
 */
public class ViewUtils {

    /**
     * 扩大 view 的点击区域（单位 px）：在父布局上设置 TouchDelegate，
     * 父布局布局完成后才能拿到 view 的位置，所以放到 post 里执行。
     * 一个父布局只能有一个 TouchDelegate，后设置的会替换先设置的。
     */
    public static void expandTouchArea(final View view, final int top, final int bottom, final int left, final int right) {
        // A null view, or a view whose parent is not a View, such as the window root, is left
        // unchanged.
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                // getHitRect gives the view's bounds in the parent's coordinates, which is what
                // TouchDelegate expects; for example, a hit rect top of 100 with top 20 becomes
                // 80.
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
