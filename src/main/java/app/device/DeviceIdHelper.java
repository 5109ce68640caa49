/*
 * Starts the cn.shuzilm SDK and asks it for a device ID, reporting the answer through an
 * SzlmCallback. A non-empty answer goes to szlmSuc and an empty one to szlmFail. An exception
 * thrown by the query call itself also reaches szlmFail, and both methods log SDK exceptions
 * instead of rethrowing them.
 */
package app.device;

import android.app.Application;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.belbetix.xingyun.model.callback.SzlmCallback;

import app.util.Logger;
import app.util.StringUtils;

public class DeviceIdHelper {
    public static String TAG = "SzlmManager_";

    /**
     * An exception from the SDK start is logged under TAG and swallowed, so the caller carries on
     * even if the SDK did not start.
     */
    public static void init(Application application, String fid, String pifid) {
        try {
            Main.init(application.getApplicationContext(), "YOUR_SZLM_API_KEY");
        } catch (Exception e) {
            Logger.log(TAG, "initSZLM " + e.getMessage());
        }
    }

    public static void queryDeviceId(final Application application, final String fid, final String pifid, final SzlmCallback szlmCallback) {
        try {
            // Appending "" turns a null fid or pifid into the text "null" before it reaches the
            // SDK.
            Main.getQueryID(application.getApplicationContext(), fid + "", pifid + "", 1, new Listener() {
                @Override
                public void handler(String data) {
                    Logger.info(TAG, "DUD  = " + data);
                    // An empty answer counts as failure, and szlmFail receives that same empty
                    // value.
                    if (StringUtils.isEmpty(data)) {
                        if (szlmCallback != null) {
                            szlmCallback.szlmFail(data);
                        }
                    } else {
                        if (szlmCallback != null) {
                            szlmCallback.szlmSuc(data);
                        }
                    }
                }
            });

        } catch (Exception e) {
            // This path covers a throw from getQueryID itself, as opposed to an empty answer, and
            // reports it with "" before logging.
            if (szlmCallback != null) {
                szlmCallback.szlmFail("");
            }
            Logger.log(TAG, "getSZLMDataId " + e.getMessage());
        }
    }

}
