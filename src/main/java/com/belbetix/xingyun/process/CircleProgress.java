/*
 * Custom View that draws a step ring sized to the smaller side of its padded area and centered in
 * that area. setValue stores the count and asks for a redraw. onDraw then derives stroke width,
 * radius and text size from that side on every pass, so the ring follows layout changes. The three
 * Paints and the RectF are created once and reconfigured in onDraw instead of being allocated per
 * frame.
 */
package com.belbetix.xingyun.process;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形步数进度：灰色底环 + 按 value/max 画的进度弧（从12点钟方向顺时针），中间显示当前值。
 * 超过最大值时画满一圈，文字仍显示实际值。
 */
public class CircleProgress extends View {

    // 每日目标步数，作为进度环的满值
    private static final long DEFAULT_MAX_VALUE = 10000;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private long value = 0;
    private final long maxValue = DEFAULT_MAX_VALUE;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setColor(Color.parseColor("#EEEEEE"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#FF6F3C"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /**
     * 当前值（步数），负数按 0 处理
     */
    public void setValue(long value) {
        // invalidate only schedules onDraw; nothing is drawn synchronously here.
        this.value = Math.max(0, value);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        // Before layout, or when padding uses up the whole width or height, size is 0 or negative
        // and nothing is drawn.
        if (size <= 0) {
            return;
        }
        // Example: size 280 gives stroke 20 and radius 130, so the outer edge of the stroke sits
        // 140 from the center and the ring just fits the square.
        float stroke = size / 14f;
        bgPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = (size - stroke) / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        canvas.drawArc(arcRect, 0, 360, false, bgPaint);
        // The arc starts at -90, which is 12 o'clock in Canvas angles. Example: 2500 of 10000
        // gives 0.25 × 360 = 90 degrees, which ends at 3 o'clock; 15000 is capped at 1 and gives
        // 360.
        float sweep = maxValue <= 0 ? 0 : Math.min(1f, (float) value / maxValue) * 360f;
        // At value 0 the sweep is 0 and no arc is drawn, which leaves only the grey ring.
        if (sweep > 0) {
            canvas.drawArc(arcRect, -90, sweep, false, arcPaint);
        }

        textPaint.setTextSize(size / 5f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their average from cy puts the
        // middle of the digits on the ring center.
        float baseline = cy - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(String.valueOf(value), cx, baseline, textPaint);
    }
}
