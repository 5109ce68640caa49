/*
 * Collects shared string and int constants: platform identifiers, ad type names, report event
 * names, per-type key strings, numeric levels, thresholds and scores, and preference key names.
 * Nothing here runs. The values matter only where other code compares, sends or stores them, so
 * changing a string changes that data rather than any logic in this class.
 */
package app.ad.report;

public class AdConstants {
    /**
     * As a compile-time constant this is inlined into callers, so they must be recompiled to see a
     * change.
     */
    public static final String TAG = "XzAdSdk";

    /**
     * Lower-case platform identifiers. Java string equality is case-sensitive, so a value such as
     * "STT" would not equal PLATFORM_STT.
     */
    public static final String PLATFORM_STT = "stt";
    public static final String PLATFORM_TENCENT = "tencent";
    public static final String PLATFORM_BAIDU = "baidu";
    public static final String PLATFORM_KUAISHOU = "kuaishou";
    public static final String PLATFORM_PANGLE = "pangle";

    /**
     * Upper-case ad type names. AdReporter.reportEventFull sends its adType argument as the report
     * action via adType + "", so a type passed there goes out exactly as spelled here, and a null
     * adType becomes the text "null".
     */
    public static final String AD_TYPE_FEED_NATIVE = "FEED_NATIVE";
    public static final String AD_TYPE_FEED_DRAW = "FEED_DRAW";
    public static final String AD_TYPE_BANNER = "BANNER";
    public static final String AD_TYPE_SPLASH = "SPLASH";
    public static final String AD_TYPE_INTERSTITIAL = "INTERSTITIAL";
    public static final String AD_TYPE_REWARDED_VIDEO = "REWARDED_VIDEO";
    public static final String AD_TYPE_FULL_SCREEN_VIDEO = "FULL_SCREEN_VIDEO";
    public static final String AD_TYPE_BD_NATIVE_CPU = "BD_NATIVE_CPU";
    public static final String AD_TYPE_KS_CONTENT_PAGE = "KS_CONTENT_PAGE";
    public static final String AD_TYPE_FEED_MIX = "FEED_MIX";
    public static final String AD_TYPE_BD_DRAW_CPU = "BD_DRAW_CPU";
    public static final String AD_TYPE_BD_DRAW_VIDEO_CPU = "BD_DRAW_VIDEO_CPU";

    /**
     * Lower snake-case event names. AdReporter puts its event argument unchanged under the "event"
     * extend parameter, so these strings are what such a report carries.
     */
    public static final String EVENT_AD_REQUEST_START = "ad_request_start";
    public static final String EVENT_AD_REQUEST_SUCCESS = "ad_request_success";
    public static final String EVENT_AD_REQUEST_FAILED = "ad_request_failed";
    public static final String EVENT_AD_REQUEST_FAILED_ACS = "ad_request_failed_acs";
    public static final String EVENT_AD_REQUEST_LOCATION_FAILED = "ad_request_location_failed";
    public static final String EVENT_AD_APP_ERROR = "ad_app_error";
    public static final String EVENT_AD_SHOW = "ad_show";
    public static final String EVENT_AD_ERROR = "ad_error";
    public static final String EVENT_AD_CLICK = "ad_click";
    public static final String EVENT_UNION_SDK_INIT_ERROR = "union_sdk_init_error";

    /**
     * Each key is "sdk_" followed by the lower-case type name, for the first nine types above. No
     * key exists here for FEED_MIX or the two BD_DRAW types.
     */
    public static final String SDK_FEED_NATIVE_KEY = "sdk_feed_native";
    public static final String SDK_FEED_DRAW_KEY = "sdk_feed_draw";
    public static final String SDK_BANNER_KEY = "sdk_banner";
    public static final String SDK_SPLASH_KEY = "sdk_splash";
    public static final String SDK_INTERSTITIAL_KEY = "sdk_interstitial";
    public static final String SDK_REWARDED_VIDEO_KEY = "sdk_rewarded_video";
    public static final String SDK_FULL_SCREEN_VIDEO_KEY = "sdk_full_screen_video";
    public static final String SDK_BD_NATIVE_CPU_KEY = "sdk_bd_native_cpu";
    public static final String SDK_KS_CONTENT_PAGE_KEY = "sdk_ks_content_page";

    public static final int LEVEL_0 = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;

    /**
     * The thresholds 50, 60 and 70 and the scores 0 to 40 in steps of 10 are plain ints. Nothing
     * in this class ties a score to a threshold or a level.
     */
    public static final int THRESHOLD_50 = 50;
    public static final int THRESHOLD_60 = 60;
    public static final int THRESHOLD_70 = 70;

    public static final int SCORE_0 = 0;
    public static final int SCORE_10 = 10;
    public static final int SCORE_20 = 20;
    public static final int SCORE_30 = 30;
    public static final int SCORE_40 = 40;

    /**
     * Key names for stored entries. Passed to PrefsStore, equal strings address the same entry, so
     * every value here is distinct and a new key must not reuse one.
     */
    public static final String SP_APP_SYS_NAME_KEY = "sp_app_sys_name_key";
    public static final String SP_APP_CHANNEL_KEY = "sp_app_channel_key";
    public static final String SP_APP_USER_ID_KEY = "sp_app_user_id_key";
    public static final String SP_SDK_HOST_URL_KEY = "sp_sdk_host_url_key";
    public static final String SP_DEVICE_REGISTER_TIME_KEY = "sp_device_register_time_key";
    public static final String SP_SLOT_LOCATION_KEY = "sp_slot_location_key";
    public static final String SP_SLOT_LOCAL_FILE_KEY = "sp_slot_local_file_key";
    public static final String SP_SDK_CACHE_TIME = "sp_sdk_cache_time";
    public static final String SP_SDK_LAST_UPDATE_TIME = "sp_sdk_last_update_time";
    public static final String SP_SDK_TIMING_TYPE = "sp_sdk_timing_type";
    public static final String SP_SDK_TIMING_SHOW_TYPE = "sp_sdk_timing_show_type";
    public static final String SP_SDK_BASEINFO_UPDATE_DATE_KEY = "sp_sdk_baseinfo_update_date";

    /**
     * If written through PrefsStore, these persist until clearPrefs(), which removes every entry
     * in the file at once.
     */
    public static final String SP_REQUEST_ID_KEY = "sp_request_id_key";
    public static final String SP_APP_VC_KEY = "sp_app_vc_key";
    public static final String SP_APP_VN_KEY = "sp_app_vn_key";
    public static final String SP_APP_OAID_KEY = "sp_app_oaid_key";
    public static final String SP_APP_AID_KEY = "sp_app_aid_key";
    public static final String SP_APP_TOKEN_KEY = "sp_app_token_key";

    public static final String SP_APP_LOCK_STYLE_KEY = "sp_app_lock_style_key";
    public static final String SP_APP_BACK_STYLE_KEY = "sp_app_back_style_key";
    public static final String SP_APP_HIDE_IN_KEY = "sp_app_hide_in_key";
    public static final String SP_APP_HIDE_OUT_KEY = "sp_app_hide_out_key";
    public static final String SP_APP_HIDE_OUT_SCENE_KEY = "sp_app_hide_out_scene_key";
    public static final String SP_APP_SCENE_SHOW_TIME_SECOND_KEY = "sp_app_scene_show_time_second";
    public static final String SP_APP_SCENE_SHOW_ORDER_KEY = "sp_app_scene_show_order_key";
    public static final String SP_APP_XXX_TIMES_KEY = "sp_app_xxx_times";
    public static final String SP_APP_OPEN_BY_ICON_KEY = "sp_app_open_by_icon";
    public static final String SP_HIDE_ICON_SHOWN = "sp_hide_icon_shown";
}
