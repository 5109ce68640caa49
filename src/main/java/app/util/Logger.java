/*
 * Thin static wrappers over android.util.Log. info logs at info level, while log, debug and d all
 * log at debug level; String.valueOf turns a null message into "null".
 */
package app.util;

import android.util.Log;

/**
 * 日志工具：log/info/debug/d 都写到 android.util.Log（tag 为调用方传入的 tag）。
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
