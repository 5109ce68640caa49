/*
 * Classifies the active connection and reads the SIM operator name, returning fixed strings
 * instead of throwing. getNetworkType reads the active NetworkInfo and hands mobile connections to
 * mobileType, which maps the radio subtype to a generation label. Unlisted types fall back to
 * "MOBILE", while no connection, no service or any exception gives "NONE".
 */
package app.common.biz.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络信息
 */
public class NetworkUtils {

    /**
     * 当前网络类型：WIFI / 2G / 3G / 4G / 5G / MOBILE / ETHERNET / NONE
     */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return "NONE";
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A network that exists but is not yet connected also counts as "NONE".
            if (info == null || !info.isConnected()) {
                return "NONE";
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return "WIFI";
                case ConnectivityManager.TYPE_ETHERNET:
                    return "ETHERNET";
                case ConnectivityManager.TYPE_MOBILE:
                    // Only TYPE_MOBILE is split by generation; other types such as Bluetooth or
                    // VPN reach default and report plain "MOBILE".
                    return mobileType(info.getSubtype());
                default:
                    return "MOBILE";
            }
        } catch (Exception e) {
            // 没有 ACCESS_NETWORK_STATE 权限等
            return "NONE";
        }
    }

    private static String mobileType(int subtype) {
        // Subtypes are grouped by radio technology: for example, NETWORK_TYPE_HSPAP gives "3G",
        // IWLAN is counted with LTE as "4G", and an unlisted subtype such as NETWORK_TYPE_UNKNOWN
        // falls to "MOBILE".
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }

    /**
     * 运营商名称（SIM 卡运营商，不需要权限）；没有 SIM 卡时为 ""
     */
    public static String getOperator(Context context) {
        try {
            // A missing telephony service and any exception both give "", the same as no SIM.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            String name = tm.getSimOperatorName();
            // getSimOperatorName may return null, which is mapped to "" so callers need no null
            // check.
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
