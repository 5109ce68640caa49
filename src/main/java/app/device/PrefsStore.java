/*
 * Gives the rest of the app typed getters and setters over stored settings: login state, user
 * profile fields, device identifiers, feature switches, URLs and the host flag. Each named getter
 * wraps a generic one with a fixed key and a default that is returned when the key is absent.
 * getApiHost turns the stored flag into the base URL that ApiClient and PermissionRequester put
 * before their paths. The preferences are looked up again on every call through appContext.
 */
package app.device;

import android.content.Context;

import com.belbetix.xingyun.core.base.MyApplication;

import app.constants.ApiPaths;
import app.util.TimeUtil;

/**
 * Static accessors over the one SharedPreferences file PREFS_NAME, opened in MODE_PRIVATE.
 * Every put uses commit(), which writes to disk before returning and so blocks the calling thread.
 */
public class PrefsStore {
    public static final String PREFS_NAME = "xingyun_sp";
    /**
     * Read once when the class is first initialised, so MyApplication must already supply its
     * context by then; every accessor goes through this field.
     */
    public static Context appContext = MyApplication.getContext();

    /**
     * Defaults to 1 when never written, so a fresh install reads 1 until something stores another
     * value.
     */
    public static int getFirstInit() {
        return getInt("SP_FIRSTINIT", 1);
    }

    /**
     * Each key must be read with the type it was written with, because a SharedPreferences getter
     * throws ClassCastException when the stored type differs.
     */
    public static long getLong(String key,long defaultValue) {
        return PrefsStore.appContext.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static int getInt(String key,int defaultValue) {
        return PrefsStore.appContext.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static String getString(String key,String defaultValue) {
        return PrefsStore.appContext.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE).getString(key,defaultValue);
    }
  
    /**
     * With no stored value the default is the current time, so two calls before anything is saved
     * can return different numbers, for example 1000 and then 1005.
     */
    public static long getAppInstallTime() {
        return getLong("SP_APPINSTALLTIME",TimeUtil.currentTimeMillis());
    }    
    
    /**
     * Same fallback to the current time as getAppInstallTime.
     */
    public static long getAppUpdateTime() {
        return getLong("SP_APPUPDATETIME",TimeUtil.currentTimeMillis());
    }
    
  public static String getUserBindMobile() {
        return getString("SP_USER_BIND_MOBILE", "");
    }

    public static String getAgreementUrl() {
        return getString("SP_URL_AGREEMENT", "");
    }

    public static float getFloat(String key,float defaultValue) {
        return PrefsStore.appContext.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE).getFloat(key, defaultValue);
    }
    public static void putFloat(String key,float value) {
        // commit returns whether the write succeeded, and that result is dropped here.
        PrefsStore.appContext.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE).edit().putFloat(key, value).commit();
    }

    public static boolean getBoolean(String key,boolean defaultValue) {
        return PrefsStore.appContext.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
    public static void putBoolean(String key,boolean value) {
        PrefsStore.appContext.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static void putLong(String key,long value) {
        PrefsStore.appContext.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    /**
     * Passing null as value removes the key, so a later getString returns its default.
     */
    public static void putString(String key,String value) {
        PrefsStore.appContext.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key,value).commit();
    }

    public static void putInt(String key,int value) {
        PrefsStore.appContext.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * Feature switches such as this one default to false, so the feature reads as hidden until
     * true is stored.
     */
    public static boolean isShowWalk() {
        return getBoolean("SP_IS_SHOW_WALK", false);
    }

    public static boolean isShowLook() {
        return getBoolean("SP_IS_SHOW_LOOK", false);
    }

    public static long getZouStepSum() {
        return getLong("SP_ZOU_STEP_SUM", 0);
    }

    public static String getOffProtocolUrl() {
        return getString("SP_URL_OFFPROTOCOL", "");
    }

    public static boolean isShowTaskCenter() {
        return getBoolean("SP_IS_SHOW_TASK_CENTER", false);
    }

    public static boolean isShowRedChat() {
        return getBoolean("SP_IS_SHOW_REDCHAT", false);
    }

    public static boolean isShowMine() {
        return getBoolean("SP_IS_SHOW_MINE", false);
    }

    public static boolean isZouShowGuide() {
        return getBoolean("SP_ZOU_ISSHOW_GUIDE", false);
    }


  
    public static String getDomainBus() {
        return getString("SP_DOMAIN_BUS", "");
    }
    
    /**
     * Reads 0 when never set, which getApiHost maps to RELEASE_HOST.
     */
    public static int getApiHostFlag() {
        return getInt("SP_API_HOST_FLAG", 0);
    }
      
    public static int getEquipmentIdDay() {
        return getInt("SP_EQUIPMENTIDDAY", 0);
    }
    public static int getReReport() {
        return getInt("SP_REREPORT", 0);
    }
  
    public static String getHostBus() {
        return getString("SP_HOST_BUS", "");
    }
        

    public static String getProtocolUrl() {
        return getString("SP_URL_PROTOCOL", "");
    }
    public static int getIsAnalyze() {
        return getInt("SP_IS_ANALYZE", 0);
    }


    /**
     * The login state is an int flag that reads 0 when never stored.
     */
    public static int getUserIsLogin() {
        return getInt("SP_USER_ISLOGIN", 0);
    }

    public static String getUrlUserPic() {
        return getString("SP_URL_USERPIC", "");
    }

    public static long getRegisterDate() {
        return getLong("SP_REGISTERDATE", 0);
    }

    public static String getUserCode() {
        return getString("SP_USER_CODE", "");
    }

    public static String getUserId() {
        return getString("SP_USER_ID", "");
    }
    public static String getAndroidId() {
        return getString("SP_ANDROIDID", "");
    }
    public static long getRegisterTime() {
        return getLong("SP_REGISTERTIME", 0);
    }
    public static String getSmid() {
        return getString("SP_SMID", "");
    }
    public static String getUserName() {
        return getString("SP_USER_NAME", "");
    }
    public static String getEquipmentId() {
        return getString("SP_EQUIPMENTID", "");
    }

    public static int getUserReportSaf() {
        return getInt("SP_USER_REPORTSAF", 0);
    }


    public static String getUserPic() {
        return getString("SP_USER_PIC", "");
    }

    public static String getUserToken() {
        return getString("SP_USER_TOKEN", "");
    }

    public static int getUserBindWx() {
        return getInt("SP_USER_BIND_WX", 0);
    }

    public static int getUserBindTxWx() {
        return getInt("SP_USER_BIND_TXWX", 0);
    }

    /**
     * Like getFirstInit, this defaults to 1 when the key is absent.
     */
    public static int getFirstOpen() {
        return getInt("SP_FIRSTOPEN", 1);
    }


    /**
     * The stored flag picks one of three hosts: 1 gives TEST_HOST. Any value outside 0 to 2
     * gives "", so a URL built from it becomes a bare path such as "/event/log".
     */
    public static String getApiHost() {
        // Example: a stored flag of 2 returns GREY_HOST, and a flag never written reads 0 and
        // returns RELEASE_HOST.
        int flag = getApiHostFlag();
        switch (flag) {
            case 0:
                return ApiPaths.RELEASE_HOST;
            case 1:
                return ApiPaths.TEST_HOST;
            case 2:
                return ApiPaths.GREY_HOST;
        }
        return "";
    }

    public static String getHostAcs() {
        return getString("SP_HOST_ACS", "");
    }      
    public static String getOaid() {
       return getString("SP_OAID", "");
   }
    
}
