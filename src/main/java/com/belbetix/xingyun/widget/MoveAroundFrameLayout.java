/*
 * onInterceptTouchEvent watches each gesture from its DOWN. Once the movement passes touchSlop it
 * returns true, and the rest of the gesture goes to onTouchEvent instead of the children.
 * onTouchEvent turns each MOVE into a translation measured from the gesture's starting
 * translation, through moveTo, which clamps it to the parent. Both methods share the down point,
 * the start translation and the dragging flag. An UP with no drag becomes performClick.
 */
package com.belbetix.xingyun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动的 FrameLayout：手指拖动超过系统的滑动阈值后跟随移动（限制在父布局内），
 * 没有拖动时点击照常交给子 View。
 */
public class MoveAroundFrameLayout extends FrameLayout {

    /**
     * Platform touch slop in pixels, already scaled for screen density.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public MoveAroundFrameLayout(Context context) {
        this(context, null);
    }

    public MoveAroundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveAroundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves during a drag, so
                // view-local coordinates would shift under the finger.
                downX = ev.getRawX();
                downY = ev.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis alone is enough: with a slop of 24, moving 30px horizontally and 0
                // vertically starts a drag.
                if (Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // This is reached only when no child consumed the DOWN, so the start point is recorded
            // here as well. Returning true keeps the rest of the gesture coming to this method.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Any MOVE that reaches this method counts as a drag, even below touchSlop, so the
                // UP that follows does not click.
                dragging = true;
                moveTo(startTranslationX + ev.getRawX() - downX, startTranslationY + ev.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                if (!wasDragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * 移动到给定偏移，保证整个布局留在父布局范围内
     */
    private void moveTo(float translationX, float translationY) {
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // Bounds use the layout position, which excludes translation. Example: a parent width
            // of 1080 with left 900 and right 1000 gives an x range of -900 to 80.
            float minX = -getLeft();
            float maxX = parent.getWidth() - getRight();
            float minY = -getTop();
            float maxY = parent.getHeight() - getBottom();
            translationX = Math.max(minX, Math.min(maxX, translationX));
            translationY = Math.max(minY, Math.min(maxY, translationY));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }
}
