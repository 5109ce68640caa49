/*
 * Reads device identifiers and checks for installed packages without throwing: each public method
 * returns false or "" whenever the input, context, permission, system version or service is
 * unavailable. IMEI and SIM serial share one gate, refusing on API 29 (Q) and above or without
 * READ_PHONE_STATE, which hasPhonePermission checks. Package lookups use the application context
 * from MyApplication, while identifier reads use the context passed in by the caller.
 */
package app.common.biz.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.belbetix.xingyun.core.base.MyApplication;

/**
 * 应用安装检测和设备标识。
 * 设备标识只在系统允许时读取（READ_PHONE_STATE 已授权，且系统版本还开放该标识），否则返回 ""。
 */
public class AppInstallChecker {

    /**
     * 是否安装了某个应用（需要在清单 queries 里声明该包名，Android 11 起才能查到）
     */
    public static boolean isInstalled(String pkg) {
        if (pkg == null || pkg.length() == 0) {
            return false;
        }
        Context context = MyApplication.getContext();
        // Without an application context the lookup cannot run, so the package is reported as not
        // installed.
        if (context == null) {
            return false;
        }
        try {
            // Flag 0 asks for no extra package details; only whether the lookup throws
            // NameNotFoundException matters.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * IMEI：Android 10 起普通应用不能读取，返回 ""。
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        // The version is tested before the permission, so API 29 and above return "" even when
        // READ_PHONE_STATE is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !hasPhonePermission(context)) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            String imei;
            // getImei exists from API 26 (O); older releases read the same value through
            // getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = tm.getImei();
            } else {
                imei = tm.getDeviceId();
            }
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Settings.Secure.ANDROID_ID
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null setting is mapped to "" so callers always get a non-null string.
            return androidId == null ? "" : androidId;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * SIM 卡序列号：Android 10 起普通应用不能读取，返回 ""。
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSim(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !hasPhonePermission(context)) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            String sim = tm.getSimSerialNumber();
            return sim == null ? "" : sim;
        } catch (Exception e) {
            return "";
        }
    }

    private static boolean hasPhonePermission(Context context) {
        // A null context counts as no permission, which keeps getImei and getSim from calling into
        // it.
        return context != null && context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
