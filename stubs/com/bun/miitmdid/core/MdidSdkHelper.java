// Stand-in for the phone's OAID service SDK (com.bun.miitmdid; no registry serves it).
// It gives an id derived from the device: a name-based UUID of ANDROID_ID + package name, handed to
// the listener on the main looper. When the device has no ANDROID_ID the OAID is "".
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {

    public interface IdListener {
        void onOaid(String oaid);
    }

    public static void getOaid(Context context, final IdListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String oaid = androidId == null || androidId.length() == 0 ? ""
                : UUID.nameUUIDFromBytes((androidId + context.getPackageName()).getBytes(StandardCharsets.UTF_8)).toString();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onOaid(oaid);
            }
        });
    }
}
