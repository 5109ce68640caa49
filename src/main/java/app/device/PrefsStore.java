package app.device;

import android.content.Context;

import com.belbetix.xingyun.core.base.MyApplication;

import app.constants.ApiPaths;
import app.util.TimeUtil;

/**
 * Static accessors over the one SharedPreferences file PREFS_NAME, opened in mode 0 (private).
 * Every put uses commit(), which writes to disk before returning and so blocks the calling thread.
 */
public class PrefsStore {
    public static final String PREFS_NAME = "xingyun_sp";
    /**
     * This is read once when the class loads. MyApplication's context must already exist before
     * any member here is first used.
     */
    public static Context appContext = MyApplication.getContext();

    /**
     * Defaults to 1, so a key that was never written reads as the first time. getFirstOpen does
     * the same.
     */
    public static int getFirstInit() {
        int value = getInt("SP_FIRSTINIT", 1);
        return value;
    }

    public static long getLong(String key,long defaultValue) {
        // SharedPreferences throws ClassCastException if the key was stored with a different type.
        // Keep each key's put and get types matched.
        long value = PrefsStore.appContext.getSharedPreferences(PrefsStore.PREFS_NAME, 0).getLong(key, defaultValue);
        return value;
    }

    public static int getInt(String key,int defaultValue) {
        int value = PrefsStore.appContext.getSharedPreferences(PrefsStore.PREFS_NAME, 0).getInt(key, defaultValue);
        return value;
    }

    public static String getString(String key,String defaultValue) {
        String value = PrefsStore.appContext.getSharedPreferences(PrefsStore.PREFS_NAME, 0).getString(key,defaultValue);
        return value;
    }
  
    public static long getAppInstallTime() {
        // If nothing is stored, each call returns the current time and saves nothing. Two calls
        // can therefore return different values.
        long value = getLong("SP_APPINSTALLTIME",TimeUtil.currentTimeMillis());
        return value;
    }    
    
    public static long getAppUpdateTime() {
        long value = getLong("SP_APPUPDATETIME",TimeUtil.currentTimeMillis());
        return value;
    }
    
  public static String getUserBindMobile() {
        String value = getString("SP_USER_BIND_MOBILE", "");
        return value;
    }

    public static String getAgreementUrl() {
        String value = getString("SP_URL_AGREEMENT", "");
        return value;
    }

    public static float getFloat(String key,float defaultValue) {
        float value = PrefsStore.appContext.getSharedPreferences(PrefsStore.PREFS_NAME, 0).getFloat(key, defaultValue);
        return value;
    }
    public static void putFloat(String key,float value) {
        PrefsStore.appContext.getSharedPreferences(PrefsStore.PREFS_NAME, 0).edit().putFloat(key, value).commit();
    }

    public static boolean getBoolean(String key,boolean defaultValue) {
        boolean value = PrefsStore.appContext.getSharedPreferences(PrefsStore.PREFS_NAME, 0).getBoolean(key, defaultValue);
        return value;
    }
    public static void putBoolean(String key,boolean value) {
        PrefsStore.appContext.getSharedPreferences(PrefsStore.PREFS_NAME, 0).edit().putBoolean(key, value).commit();
    }

    public static void putLong(String key,long value) {
        PrefsStore.appContext.getSharedPreferences(PrefsStore.PREFS_NAME, 0).edit().putLong(key, value).commit();
    }

    public static void putString(String key,String value) {
        PrefsStore.appContext.getSharedPreferences(PrefsStore.PREFS_NAME, 0).edit().putString(key,value).commit();
    }

    public static void putInt(String key,int value) {
        PrefsStore.appContext.getSharedPreferences(PrefsStore.PREFS_NAME, 0).edit().putInt(key, value).commit();
    }

    public static boolean isShowWalk() {
        boolean value = getBoolean("SP_IS_SHOW_WALK", false);
        return value;
    }

    public static boolean isShowLook() {
        boolean value = getBoolean("SP_IS_SHOW_LOOK", false);
        return value;
    }

    public static long getZouStepSum() {
        long value = getLong("SP_ZOU_STEP_SUM", 0);
        return value;
    }

    public static String getOffProtocolUrl() {
        String value = getString("SP_URL_OFFPROTOCOL", "");
        return value;
    }

    public static boolean isShowTaskCenter() {
        boolean value = getBoolean("SP_IS_SHOW_TASK_CENTER", false);
        return value;
    }

    public static boolean isShowRedChat() {
        boolean value = getBoolean("SP_IS_SHOW_REDCHAT", false);
        return value;
    }

    public static boolean isShowMine() {
        boolean value = getBoolean("SP_IS_SHOW_MINE", false);
        return value;
    }

    public static boolean isZouShowGuide() {
        boolean value = getBoolean("SP_ZOU_ISSHOW_GUIDE", false);
        return value;
    }


  
    public static String getDomainBus() {
        String value = getString("SP_DOMAIN_BUS", "");
        return value;
    }
    
    public static int getApiHostFlag() {
        int value = getInt("SP_API_HOST_FLAG", 0);
        return value;
    }
      
    public static int getEquipmentIdDay() {
        int value = getInt("SP_EQUIPMENTIDDAY", 0);
        return value;
    }
    public static int getReReport() {
        int value = getInt("SP_REREPORT", 0);
        return value;
    }
  
    public static String getHostBus() {
        String value = getString("SP_HOST_BUS", "");
        return value;
    }
        

    public static String getProtocolUrl() {
        String value = getString("SP_URL_PROTOCOL", "");
        return value;
    }
    public static int getIsAnalyze() {
        int value = getInt("SP_IS_ANALYZE", 0);
        return value;
    }


    public static int getUserIsLogin() {
        int value = getInt("SP_USER_ISLOGIN", 0);
        return value;
    }

    public static String getUrlUserPic() {
        String value = getString("SP_URL_USERPIC", "");
        return value;
    }

    public static long getRegisterDate() {
        long value = getLong("SP_REGISTERDATE", 0);
        return value;
    }

    public static String getUserCode() {
        String value = getString("SP_USER_CODE", "");
        return value;
    }

    public static String getUserId() {
        String value = getString("SP_USER_ID", "");
        return value;
    }
    public static String getAndroidId() {
        String value = getString("SP_ANDROIDID", "");
        return value;
    }
    public static long getRegisterTime() {
        long value = getLong("SP_REGISTERTIME", 0);
        return value;
    }
    public static String getSmid() {
        String value = getString("SP_SMID", "");
        return value;
    }
    public static String getUserName() {
        String value = getString("SP_USER_NAME", "");
        return value;
    }
    public static String getEquipmentId() {
        String value = getString("SP_EQUIPMENTID", "");
        return value;
    }

    public static int getUserReportSaf() {
        int value = getInt("SP_USER_REPORTSAF", 0);
        return value;
    }


    public static String getUserPic() {
        return getString("SP_USER_PIC", "");
    }

    public static String getUserToken() {
        String value = getString("SP_USER_TOKEN", "");
        return value;
    }

    public static int getUserBindWx() {
        return getInt("SP_USER_BIND_WX", 0);
    }

    public static int getUserBindTxWx() {
        return getInt("SP_USER_BIND_TXWX", 0);
    }

    public static int getFirstOpen() {
        return getInt("SP_FIRSTOPEN", 1);
    }


    /**
     * The stored flag picks one of three hosts: 1 gives TEST_HOST. Any value outside 0 to 2
     * gives "", so a URL built from it becomes a bare path such as "/event/log".
     */
    public static String getApiHost() {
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
        String value = getString("SP_HOST_ACS", "");
        return value;
    }      
    public static String getOaid() {
       String value = getString("SP_OAID", "");
       return value;
   }
    
}
