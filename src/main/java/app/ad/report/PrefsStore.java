/*
 * Wraps one private SharedPreferences file with typed get and put helpers. The file is looked up
 * by name from the application held by XzAdSdkManager on every call. Puts use apply(), which
 * updates memory at once and writes to disk in the background.
 */
package app.ad.report;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenreren.adsdk.core.XzAdSdkManager;

public class PrefsStore {

    public static final String PREFS_NAME = "xz_ad_sp";

    public static SharedPreferences getPrefs() {
        return XzAdSdkManager.get().getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Removes every entry in the file, not only the keys from AdConstants.
     */
    public static void clearPrefs() {
        getPrefs().edit().clear().apply();
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    /**
     * The getters throw ClassCastException if the key holds another type, for example getInt on a
     * key written by putString.
     */
    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

}
