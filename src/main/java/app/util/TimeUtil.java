/*
 * Reads the wall clock in seconds or milliseconds.
 */
package app.util;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * 当前时间，单位秒（与请求里的 optime 同一单位）。
     */
    public static long now() {
        // Integer division truncates: 12999 ms gives 12 seconds, not 13.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 当前时间，单位毫秒。
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
