/*
 * RelativeLayout that installs an outline provider in its constructor and turns on outline
 * clipping, so its background and children are drawn inside a rounded rectangle.
 */
package com.belbetix.xingyun.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * 圆角布局：把自身和子 View 裁剪成圆角矩形（圆角 8dp）
 */
public class RoundRectLayout extends RelativeLayout {

    private static final float RADIUS_DP = 8f;

    public RoundRectLayout(Context context) {
        this(context, null);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts dp to pixels; a density of 3 gives 24px corners.
        final float radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rectangle uses the view's width and height at the moment the outline is
                // requested.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
