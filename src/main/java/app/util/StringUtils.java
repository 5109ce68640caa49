package app.util;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null 或 "" 为空；只有空格的字符串不算空。
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
