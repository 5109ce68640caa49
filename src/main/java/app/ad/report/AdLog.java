/*
 * Gates Android logging behind one shared volatile switch: setOpen flips isOpen, and log, d and e
 * write at info, debug and error level only while it is true.
 */
package app.ad.report;

import android.util.Log;

/**
 * 广告 sdk 日志, tag 为 AdConstants.TAG
 */
public class AdLog {

    // openLog 控制是否输出
    public static volatile boolean isOpen = true;

    public static void setOpen(boolean open) {
        isOpen = open;
    }

    public static void log(String msg) {
        if (isOpen) {
            // String.valueOf turns a null message into the text "null", so Log never receives
            // null.
            Log.i(AdConstants.TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (isOpen) {
            Log.d(AdConstants.TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isOpen) {
            Log.e(AdConstants.TAG, String.valueOf(msg));
        }
    }
}
