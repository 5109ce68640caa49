// Stand-in for the device-id SDK's entry class (cn.shuzilm.core; the SDK is not served).
// It gives an id derived from the device: the md5 (hex) of ANDROID_ID + package name, handed to the
// Listener on the main looper. When the device has no ANDROID_ID the id is "".
package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.security.MessageDigest;

public class Main {
    public static String apiKey;

    public static void init(Context context, String key) {
        apiKey = key;
    }

    public static void getQueryID(Context context, String channel, String message, int type, final Listener listener) {
        final String id = deviceId(context);
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.handler(id);
            }
        });
    }

    private static String deviceId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId == null || androidId.length() == 0) {
                return "";
            }
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest((androidId + context.getPackageName()).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
