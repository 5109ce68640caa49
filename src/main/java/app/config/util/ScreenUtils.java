/*
 * Reads screen width and density from the context's resource display metrics.
 */
package app.config.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕工具
 */
public class ScreenUtils {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values: 10dp at density 2.75 is 27.5,
        // plus 0.5 gives 28px.
        return (int) (dpValue * density + 0.5f);
    }
}
