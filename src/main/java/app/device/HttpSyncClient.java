/*
 * Performs a blocking xUtils POST and returns the body as a String, or "" after any Throwable is
 * printed.
 */
package app.device;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpSyncClient {

    public static String postSync(RequestParams params) {
        try {
            return x.http().postSync(params, String.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return "";
    }
}
