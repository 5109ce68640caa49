/*
 * Asks MdidSdkHelper for the device oaid and turns the answer into one of two MdidCallback calls:
 * mdidSuc with a non-empty oaid, or mdidFail otherwise. The listener's onOaid delivers the normal
 * result. If the getOaid call itself throws, mdidFail receives an empty message and the error is
 * logged.
 */
package app.device;

import android.app.Application;

import com.bun.miitmdid.core.MdidSdkHelper;

import com.belbetix.xingyun.model.callback.MdidCallback;

import app.util.Logger;
import app.util.StringUtils;

/**
 * Wraps MdidSdkHelper from com.bun.miitmdid.core: looks up the device's oaid.
 */
public class OaidHelper {
    /**
     * Public, mutable tag shared by the success and failure log lines.
     */
    public static String TAG = "MdidManager_";

    public static void queryOaid(Application application, final MdidCallback mdidCallback) {
        try {
            MdidSdkHelper.getOaid(application.getApplicationContext(), new MdidSdkHelper.IdListener() {
                @Override
                public void onOaid(String oaid) {
                    Logger.info(TAG, "OAID = " + oaid);
                    // A null or empty oaid counts as failure.
                    if (StringUtils.isEmpty(oaid)) {
                        // The callback may be null; then the result is only logged.
                        if (mdidCallback != null) {
                            mdidCallback.mdidFail("no oaid");
                        }
                    } else {
                        if (mdidCallback != null) {
                            mdidCallback.mdidSuc(oaid);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown directly by the getOaid call land here, not ones raised later
            // inside the listener.
            if (mdidCallback != null) {
                mdidCallback.mdidFail("");
            }
            Logger.log(TAG, "getOaid " + e.getMessage());
        }
    }
}
