/*
 * Draws a horizontal battery gauge: a rounded outline and, inside it, a filled rounded bar whose
 * width follows a 0–100 level. Sizes and colors come from styled attributes read in the
 * constructor, each falling back to a resource default. onMeasure caches the measured size into
 * fields, and onDraw reads them to lay out the reused rectangles on every pass. The show*Color
 * methods swap the shell and bar colors, and setPowerLevel clamps the level; both only change
 * state and schedule a redraw, so the picture updates on the next onDraw.
 */
package com.zenreren.adsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import ad.sdk.res.R;

public class PowerBatteryView extends View {
    /**
     * Denominator of the fill fraction; setPowerLevel keeps powerLevel within 0..MAX_LEVEL.
     */
    public final static int MAX_LEVEL=100;
    public final static int DEFAULT_PADDING=40;
    /**
     * Starts at MAX_LEVEL, so a view whose level is never set draws a full bar.
     */
    public int powerLevel=MAX_LEVEL;
    /**
     * Set on the canvas at the start of each onDraw; it clears no paint flags and adds
     * anti-aliasing and bitmap filtering to every paint drawn on that canvas.
     */
    public DrawFilter drawFilter;
    /**
     * 电池颜色
     */
    public int lowerPowerColor;
    /**
     * Initial color of both the shell and the bar; showOnlineColor restores it.
     */
    public int onlineColor;
    public int offlineColor;
    public int headOfflineColor;

    /**
     * 外壳、电量、电池头画笔
     */
    public Paint shellPaint,levelPaint,headPaint;
    /**
     * 外壳圆角大小
     */
    public int shellCornerRadius;
    /**
     * level圆角
     */
    public int levelCornerRadius;
    /**
     * 宽度
     */
    public int shellWidth;
    /**
     * 高度
     */
    public int shellHeight;
    /**
     * 电池头的圆角大小
     */
    public int shellHeadCornerRadius;
    /**
     * 电池头的宽度
     */
    public int shellHeadWidth;
    /**
     * 电池头的高度
     */
    public int shellHeadHeight;
    /**
     * 外壳画笔宽度
     */
    public int shellStrokeWidth;

    /**
     * 电池的最大宽度
     */
    public int levelWidth;
    /**
     * 色块的高度
     */
    public int levelMaxHeight;
    /**
     * View 的测量宽高
     */
    public int measuredWidth,measuredHeight;
    /**
     * padding : 电池电量底色和外壳的距离
     */
    public int gap;
    /**
     * Allocated once in the constructor and overwritten on every onDraw, so drawing allocates no
     * new objects.
     */
    public RectF shellRect,headRect,levelRect;

    /**
     * The two-argument constructor loads attributes and creates the paints and rects that onDraw
     * uses; without attributes it takes the defaults.
     */
    public PowerBatteryView(Context context) {
        this(context, null);
    }

    public PowerBatteryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        drawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Must run before the paints are built, because they read onlineColor, headOfflineColor,
        // shellStrokeWidth and levelMaxHeight.
        loadAttributes(context, attrs);


        shellPaint = new Paint();
        shellPaint.setAntiAlias(true);
        shellPaint.setColor(onlineColor);
        // The stroke width only takes effect once onDraw switches this paint to STROKE style; a
        // new Paint fills by default.
        shellPaint.setStrokeWidth(shellStrokeWidth);
        shellPaint.setAntiAlias(true);

        levelPaint = new Paint();
        levelPaint.setColor(onlineColor);
        levelPaint.setStyle(Paint.Style.FILL);
        levelPaint.setStrokeWidth(levelMaxHeight);

        headPaint = new Paint();
        headPaint.setColor(headOfflineColor);
        headPaint.setStyle(Paint.Style.FILL);
        headPaint.setStrokeWidth(levelMaxHeight);


        shellRect = new RectF();
        headRect = new RectF();
        levelRect = new RectF();
    }

    private void loadAttributes(Context context, @Nullable AttributeSet attrs) {
        // Each getter below returns its resource fallback when the attribute is not set, as
        // happens with the null attrs passed by the one-argument constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PowerConsumptionRankingsBatteryView);
        // lowerPowerColor and offlineColor share the same fallback color resource, so they look
        // alike unless one of them is set in XML.
        this.lowerPowerColor = typedArray.getColor(R.styleable.PowerConsumptionRankingsBatteryView_batteryLowerPowerColor,getResources().getColor(R.color.color_F0));
        this.onlineColor= typedArray.getColor(R.styleable.PowerConsumptionRankingsBatteryView_batteryOnlineColor,getResources().getColor(R.color.color_05));
        this.offlineColor= typedArray.getColor(R.styleable.PowerConsumptionRankingsBatteryView_batteryOfflineColor,getResources().getColor(R.color.color_F0));
        this.headOfflineColor= typedArray.getColor(R.styleable.PowerConsumptionRankingsBatteryView_batteryHeadOfflineColor,getResources().getColor(R.color.color_4D));

        // getDimensionPixelOffset truncates the pixel size to an int, so fractional dimensions
        // lose their fraction.
        this.shellCornerRadius= typedArray.getDimensionPixelOffset(R.styleable.PowerConsumptionRankingsBatteryView_batteryShellCornerRadius,getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_shell_corner));
        this.shellWidth= typedArray.getDimensionPixelOffset(R.styleable.PowerConsumptionRankingsBatteryView_batteryShellWidth,getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_shell_width));
        this.shellHeight= typedArray.getDimensionPixelOffset(R.styleable.PowerConsumptionRankingsBatteryView_batteryShellHeight,getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_shell_height));
        this.shellStrokeWidth= typedArray.getDimensionPixelOffset(R.styleable.PowerConsumptionRankingsBatteryView_batteryShellStrokeWidth,getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_shell_stroke_width));
        this.shellHeadCornerRadius= typedArray.getDimensionPixelOffset(R.styleable.PowerConsumptionRankingsBatteryView_batteryShellHeadCornerRadius,getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_corner));
        this.shellHeadWidth= typedArray.getDimensionPixelOffset(R.styleable.PowerConsumptionRankingsBatteryView_batteryShellHeadWidth,getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_head_width));
        this.shellHeadHeight= typedArray.getDimensionPixelOffset(R.styleable.PowerConsumptionRankingsBatteryView_batteryShellHeadHeight,getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_head_height));
        this.levelMaxHeight= typedArray.getDimensionPixelOffset(R.styleable.PowerConsumptionRankingsBatteryView_batteryLevelMaxHeight,getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_level_max_height));
        this.levelWidth= typedArray.getDimensionPixelOffset(R.styleable.PowerConsumptionRankingsBatteryView_batteryLevelWidth,getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_level_width));
        this.levelCornerRadius=typedArray.getDimensionPixelOffset(R.styleable.PowerConsumptionRankingsBatteryView_batteryCornerRadius,getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_corner));
        this.gap= typedArray.getDimensionPixelOffset(R.styleable.PowerConsumptionRankingsBatteryView_batteryGap,getResources().getDimensionPixelOffset(R.dimen.power_consumption_rankings_dimen_main_battery_view_gap));

        // Recycling hands the TypedArray back for reuse, so every read has to happen above this
        // line.
        typedArray.recycle();
    }

    /**
     * Only the paint colors change here; postInvalidate schedules onDraw on the UI thread, so this
     * and the two methods below can be called from any thread.
     */
    public void showLowerPowerColor() {
        shellPaint.setColor(lowerPowerColor);
        levelPaint.setColor(lowerPowerColor);
        postInvalidate();
    }

    public void showOfflineColor() {
        shellPaint.setColor(offlineColor);
        levelPaint.setColor(offlineColor);
        postInvalidate();
    }

    public void showOnlineColor() {
        shellPaint.setColor(onlineColor);
        levelPaint.setColor(onlineColor);
        postInvalidate();
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(drawFilter);
        // A stroke is centered on the rectangle's outline, so insetting by half the stroke keeps
        // it inside the view; the halving is integer division, so a stroke of 3 insets by 1.
        shellRect.left=shellStrokeWidth/2;
        shellRect.top=shellStrokeWidth/2;
        shellRect.right=measuredWidth-shellStrokeWidth/2;//减去半边宽度
        shellRect.bottom=measuredHeight-shellStrokeWidth/2;

        // The bar starts past the whole stroke plus the gap, which leaves gap pixels between the
        // bar and the shell's inner edge.
        levelRect.left=shellStrokeWidth+gap;
        // Empty share of the inner width, in integer math before it becomes a float. Example:
        // width 200, gap 4, stroke 2, level 30 gives 188 * 70 / 100 = 131, so levelRect.right =
        // 200 - 2 - 4 - 131 = 63. At level 100, emptyWidth is 0 and the bar reaches the inner
        // edge; at 0 the right edge meets the left one.
        float emptyWidth = (measuredWidth-gap *2- shellStrokeWidth*2)*(MAX_LEVEL - powerLevel) /MAX_LEVEL;
        levelRect.top=shellStrokeWidth+gap;
        levelRect.right=measuredWidth-shellStrokeWidth- gap -emptyWidth;
        // The bar's height comes from the measured view height minus stroke and gap on each side,
        // not from levelMaxHeight.
        levelRect.bottom=measuredHeight-shellStrokeWidth- gap;

        headRect.left= levelRect.right+5;
        headRect.top=shellStrokeWidth+gap;
        headRect.right= levelRect.right+5+shellHeadWidth/2;
        headRect.bottom=levelRect.bottom;

        // The style is set here rather than in the constructor, so the shell is drawn as an
        // outline while the bar paint stays filled.
        shellPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(shellRect,shellCornerRadius,shellCornerRadius,shellPaint);


        // Drawn after the outline, so the bar covers the shell wherever the two overlap.
        canvas.drawRoundRect(levelRect,levelCornerRadius,levelCornerRadius,levelPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached after super has stored the measured size; onDraw reads these fields instead of
        // calling getMeasuredWidth itself.
        this.measuredWidth=getMeasuredWidth();
        this.measuredHeight=getMeasuredHeight();
    }

    public void setPowerLevel(int powerLevel) {
        // Any value below 0 or above MAX_LEVEL is stored as 100, so the bar draws full.
        this.powerLevel =powerLevel;
        if (powerLevel<0){
            this.powerLevel=MAX_LEVEL;
        }else if (powerLevel>MAX_LEVEL){
            this.powerLevel=MAX_LEVEL;
        }
        // The redraw reads the stored, clamped value, not the argument.
        postInvalidate();

    }
}
