/*
 * A single null-safe check that counts text as blank when trim leaves nothing, so "  " is blank
 * just like null or "".
 */
package app.ad.report;

public class CommonUtils {

    /**
     * null、空串或只有空白字符(含 NUL 字符)
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
