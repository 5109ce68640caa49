/*
 * Drives the launch screen through a fixed chain of asynchronous steps: the agreement on first
 * launch, then the oaid lookup, device id lookup, device report, optional update dialog, ad SDK
 * init and splash ad, ending in openMain. Each step starts the next from its callback, and a
 * failure at any stage moves on rather than stopping. openMain is the single exit: it cancels the
 * pending timer, uses mainOpened and isFinishing so the main screen opens at most once, and
 * finishes this activity. The handler and openMainRunnable force that exit if the splash ad never
 * reports back.
 */
package com.belbetix.xingyun.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.belbetix.xingyun.R;
import com.belbetix.xingyun.core.base.BaseActivity;
import com.belbetix.xingyun.core.base.MyApplication;
import com.belbetix.xingyun.model.callback.MdidCallback;
import com.belbetix.xingyun.model.callback.SzlmCallback;
import com.belbetix.xingyun.model.request.user.EquipmentRequest;
import com.belbetix.xingyun.model.response.user.EquipmentResponse;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.XzInitBaseInfoEngine;
import com.zenreren.adsdk.core.baseinfo.BaseInfoResponse;
import com.zenreren.adsdk.core.baseinfo.XzBaseInfo;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.model.XzSplashAdSettingModel;

import org.xutils.http.RequestParams;

import java.util.Locale;

import app.common.biz.helper.AppInstallChecker;
import app.common.biz.helper.NetworkUtils;
import app.device.ActivityStack;
import app.device.ApiClient;
import app.device.ChannelUtils;
import app.device.DeviceIdHelper;
import app.device.Navigator;
import app.device.OaidHelper;
import app.device.PrefsStore;
import app.dialog.AgreementDialog;
import app.dialog.AppUpdateDialog;
import app.util.Logger;
import app.util.StringUtils;

/**
 * 功能：启动页<br/>
 * 首次打开先同意协议；然后上报设备信息（保存服务端下发的配置），有新版本时提示更新，
 * 初始化广告 sdk 并展示开屏广告，最后进入首页。上报或广告失败也会进入首页。
 */
public class InitActivity extends BaseActivity {

    // 广告 sdk 的应用 code
    public static final String AD_APP_CODE = "xingyun";
    // 开屏广告位
    public static final String AD_SPLASH_CODE = "splash";
    // 开屏广告没有加载出来时，最多等这么久就进首页
    public static final long SPLASH_WAIT_MS = 5000;
    // 开屏广告展示后，最多展示这么久
    public static final long SPLASH_SHOW_MS = 6000;

    /**
     * Container the splash ad is rendered into by loadSplashAd.
     */
    public FrameLayout adContainer;
    public ImageView iconView;
    public AgreementDialog agreementDialog;
    /**
     * Main-looper handler used only to schedule openMainRunnable, so the timeouts run on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    // 只进一次首页
    public boolean mainOpened = false;

    /**
     * A single shared Runnable instance, so removeCallbacks cancels exactly the pending timeout.
     */
    public Runnable openMainRunnable = new Runnable() {
        @Override
        public void run() {
            openMain();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);
        adContainer = findViewById(R.id.fl_adv);
        iconView = findViewById(R.id.iv_icon);

        // 1 = 还没同意过协议
        if (PrefsStore.getFirstInit() == 1) {
            // The flow continues only from the agreement dialog's onNext; declining ends the app
            // instead.
            showAgreement();
        } else {
            goOn();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels any pending timeout so openMain cannot run after destruction, and clears the
        // SDK's init callback so a late initSuccess no longer reaches this activity.
        handler.removeCallbacks(openMainRunnable);
        XzAdSdkManager.get().xzAdCore.mInitCallback = null;
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 协议弹窗在网页加载完成后自己显示
     */
    private void showAgreement() {
        // If no agreement or protocol URL is stored yet, a default built from the API host is
        // saved under the same key, so later reads of those keys return it.
        String url = PrefsStore.getAgreementUrl();
        if (StringUtils.isEmpty(url)) {
            // 首次打开还没有下发的协议地址，用业务接口上的协议页（弹窗里的两个链接也读这两个地址）
            url = PrefsStore.getApiHost() + "/page/agreement";
            PrefsStore.putString("SP_URL_AGREEMENT", url);
        }
        if (StringUtils.isEmpty(PrefsStore.getProtocolUrl())) {
            PrefsStore.putString("SP_URL_PROTOCOL", PrefsStore.getApiHost() + "/page/protocol");
        }
        agreementDialog = new AgreementDialog(this, url, new AgreementDialog.AgreementListener() {
            @Override
            public void onNext() {
                // Clearing the first-launch flag before goOn means the next launch skips the
                // agreement and goes straight to goOn.
                PrefsStore.putInt("SP_FIRSTINIT", 0);
                agreementDialog.dismiss();
                goOn();
            }

            @Override
            public void onClose() {
                // Declining finishes this activity and every activity tracked by ActivityStack;
                // the process itself keeps running.
                agreementDialog.dismiss();
                finish();
                ActivityStack.getInstance().exitApp(getApplicationContext());
            }
        });
    }

    /**
     * 先取 oaid，再取设备标识（数盟），再上报设备
     */
    private void goOn() {
        // Success stores the oaid under SP_OAID; either way querySmid follows, so a missing oaid
        // never blocks startup.
        OaidHelper.queryOaid(getApplication(), new MdidCallback() {
            @Override
            public void mdidSuc(String oaid) {
                PrefsStore.putString("SP_OAID", oaid);
                querySmid();
            }

            @Override
            public void mdidFail(String msg) {
                Logger.log(tag, "oaid fail " + msg);
                querySmid();
            }
        });
    }

    private void querySmid() {
        // The device id helper is initialised with the channel right before each query.
        DeviceIdHelper.init(getApplication(), ChannelUtils.getChannel(), "");
        DeviceIdHelper.queryDeviceId(getApplication(), ChannelUtils.getChannel(), "init", new SzlmCallback() {
            @Override
            public void szlmSuc(String smid) {
                // A new smid is saved and then reported; on failure the smid saved by an earlier
                // run is reported instead.
                PrefsStore.putString("SP_SMID", smid);
                reportEquipment(smid);
            }

            @Override
            public void szlmFail(String msg) {
                Logger.log(tag, "smid fail " + msg);
                reportEquipment(PrefsStore.getSmid());
            }
        });
    }

    /**
     * 上报设备信息
     */
    private void reportEquipment(String smid) {
        EquipmentRequest request;
        try {
            // If collecting any field throws, a request carrying only the smid is sent, so the
            // report still goes out.
            request = buildEquipmentRequest(smid);
        } catch (Exception e) {
            Log.e(tag, "设备信息采集失败 " + e.getMessage());
            request = new EquipmentRequest();
            request.setSmid(smid);
        }
        String jsonStr = JSON.toJSONString(request);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/userinfo/equipment");
        // The sppid header is computed from the finished request object, after every field has
        // been filled.
        params.addHeader("sppid", request.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonStr);
        Logger.d(tag, "request " + jsonStr);
        // Both callbacks check isFinishing, so a launch screen that is already closing does not
        // start the ad flow.
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                EquipmentResponse response = null;
                if (!StringUtils.isEmpty(result)) {
                    try {
                        response = JSON.parseObject(result, EquipmentResponse.class);
                    } catch (Exception e) {
                        Log.e(tag, "EquipmentResponse解析失败");
                    }
                }
                // Only ret_code 1 counts as success: the server config is then saved, and an
                // update may take over. The update path returns here because the dialog's dismiss
                // listener calls startAd later.
                if (response != null && response.getRet_code() == 1) {
                    saveEquipment(response);
                    EquipmentResponse.AppUp appUp = response.getAppUp();
                    if (appUp != null && appUp.getIsupdate() == 1) {
                        showUpdate(appUp);
                        return;
                    }
                } else if (response != null) {
                    // Any other ret_code is logged and, like an empty or unparsable body, still
                    // continues to startAd.
                    Log.e(tag, "设备上报失败 " + response.getRet_code() + response.getMsg_desc());
                }
                startAd();
            }

            @Override
            public void onError(String msg) {
                Log.e(tag, "网络请求失败 " + msg);
                if (!isFinishing()) {
                    startAd();
                }
            }
        });
    }

    private EquipmentRequest buildEquipmentRequest(String smid) {
        EquipmentRequest request = new EquipmentRequest();
        request.setSmid(smid);
        request.setOaid(PrefsStore.getOaid());
        // The identifier helpers return "" when a value is unavailable instead of throwing.
        request.setImei(AppInstallChecker.getImei(this));
        request.setAndroidid(AppInstallChecker.getAndroidId(this));
        request.setSim(AppInstallChecker.getSim(this));
        // The type string is converted to a numeric code, for example "4G" becomes "4".
        request.setNetwork(networkCode(NetworkUtils.getNetworkType(this)));
        // The MAC field is always sent as the fixed text "unknown".
        request.setMac("unknown");
        request.setManufacturer(Build.MANUFACTURER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        request.setDewidth(dm.widthPixels);
        request.setDeheight(dm.heightPixels);
        request.setDedensity(String.valueOf(dm.density));
        request.setLanguage(Locale.getDefault().getLanguage());
        request.setFirstopen(PrefsStore.getFirstOpen());
        // 1 when that package is installed, otherwise 0; AppInstallChecker also reports 0 when it
        // has no context.
        request.setIswx(AppInstallChecker.isInstalled("com.tencent.mm") ? 1 : 0);
        request.setOsrom(Build.DISPLAY);
        // Boot time as epoch milliseconds: wall time minus the time since boot, so a current time
        // of 1,000,000 with 400,000 elapsed gives 600,000.
        request.setBoottime(System.currentTimeMillis() - SystemClock.elapsedRealtime());
        // Reads the global ADB setting, defaulting to 0 when it is absent.
        request.setEnableadb(Settings.Global.getInt(getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1 ? 1 : 0);
        // 1 when the JVM http.proxyHost property is non-empty, otherwise 0.
        request.setWifiproxy(StringUtils.isEmpty(System.getProperty("http.proxyHost")) ? 0 : 1);
        // Screen brightness sent as text, 0 when the setting is missing.
        request.setLv(String.valueOf(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0)));
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        request.setSimstatus(tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0);
        // 电量、是否充电（粘性广播，不注册接收者）
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The sticky battery intent can be null; then the electric and charging fields stay unset.
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // The level is scaled to a percentage: level 45 of scale 50 gives 45*100/50 = 90; a
            // non-positive scale sends the raw level.
            request.setElectric(scale > 0 ? level * 100 / scale : level);
            int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            // Both the charging and the full status count as 1.
            request.setIscharging(status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL ? 1 : 0);
        }
        // 安装、更新时间
        try {
            // Fresh install and update times are sent and cached; if the lookup throws, the times
            // cached by an earlier run are sent instead.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            request.setAppinstalltime(info.firstInstallTime);
            request.setAppupdatetime(info.lastUpdateTime);
            PrefsStore.putLong("SP_APPINSTALLTIME", info.firstInstallTime);
            PrefsStore.putLong("SP_APPUPDATETIME", info.lastUpdateTime);
        } catch (Exception e) {
            request.setAppinstalltime(PrefsStore.getAppInstallTime());
            request.setAppupdatetime(PrefsStore.getAppUpdateTime());
        }
        // Orientation offsets come from MyApplication and are sent only once that object has been
        // set.
        if (MyApplication.orientation != null) {
            request.setDeviationx(MyApplication.orientation.getX());
            request.setDeviationy(MyApplication.orientation.getY());
            request.setDeviationz(MyApplication.orientation.getZ());
        }
        // Caches the android id that was actually sent.
        PrefsStore.putString("SP_ANDROIDID", request.getAndroidid());
        return request;
    }

    /**
     * 网络 1-WIFI 2-2G 3-3G 4-4G 5-5G，其他 0
     */
    private String networkCode(String type) {
        // ETHERNET, MOBILE and NONE all fall through to "0".
        if ("WIFI".equals(type)) {
            return "1";
        } else if ("2G".equals(type)) {
            return "2";
        } else if ("3G".equals(type)) {
            return "3";
        } else if ("4G".equals(type)) {
            return "4";
        } else if ("5G".equals(type)) {
            return "5";
        }
        return "0";
    }

    /**
     * 保存服务端下发的设备标识、业务地址、协议地址和开关
     */
    private void saveEquipment(EquipmentResponse response) {
        // Strings are saved only when non-empty, so an empty server value keeps the one stored
        // before.
        if (!StringUtils.isEmpty(response.getEquipmentid())) {
            PrefsStore.putString("SP_EQUIPMENTID", response.getEquipmentid());
        }
        if (!StringUtils.isEmpty(response.getAppBusUrl())) {
            PrefsStore.putString("SP_HOST_BUS", response.getAppBusUrl());
        }
        if (!StringUtils.isEmpty(response.getAppBusDomain())) {
            PrefsStore.putString("SP_DOMAIN_BUS", response.getAppBusDomain());
        }
        if (!StringUtils.isEmpty(response.getAcsHost())) {
            PrefsStore.putString("SP_HOST_ACS", response.getAcsHost());
        }
        String agreementUrl = response.getUserAgreement();
        // Falls back to the service agreement URL when the user agreement is empty.
        if (StringUtils.isEmpty(agreementUrl)) {
            agreementUrl = response.getServiceAgreementUrl();
        }
        if (!StringUtils.isEmpty(agreementUrl)) {
            PrefsStore.putString("SP_URL_AGREEMENT", agreementUrl);
        }
        if (!StringUtils.isEmpty(response.getProtocolUrl())) {
            PrefsStore.putString("SP_URL_PROTOCOL", response.getProtocolUrl());
        }
        if (!StringUtils.isEmpty(response.getUserOffProtocol())) {
            PrefsStore.putString("SP_URL_OFFPROTOCOL", response.getUserOffProtocol());
        }
        if (!StringUtils.isEmpty(response.getUserPic())) {
            PrefsStore.putString("SP_URL_USERPIC", response.getUserPic());
        }
        // These flags and switches are overwritten on every successful report, unlike the strings
        // above.
        PrefsStore.putInt("SP_IS_ANALYZE", response.getIsAudit());
        PrefsStore.putInt("SP_USER_REPORTSAF", response.getAlisaf());
        PrefsStore.putBoolean("SP_IS_SHOW_REDCHAT", response.getShowRedChat() == 1);
        // Registration times are saved only when positive.
        if (response.getRegisterTime() > 0) {
            PrefsStore.putLong("SP_REGISTERTIME", response.getRegisterTime());
        }
        if (response.getRegisterDate() > 0) {
            PrefsStore.putLong("SP_REGISTERDATE", response.getRegisterDate());
        }
    }

    /**
     * 有新版本：弹更新框；非强制更新关掉后继续，强制更新关不掉
     */
    private void showUpdate(EquipmentResponse.AppUp appUp) {
        AppUpdateDialog dialog = new AppUpdateDialog(this, appUp);
        // The dismiss listener is what resumes the flow; if the dialog is never dismissed, startAd
        // is never reached.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!isFinishing()) {
                    startAd();
                }
            }
        });
        dialog.show();
    }

    /**
     * 初始化广告 sdk，再请求开屏广告；审核模式或没有广告地址时直接进首页
     */
    private void startAd() {
        String acsHost = PrefsStore.getHostAcs();
        // Without an ad host from the device report, the SDK is not initialised and the main
        // screen opens directly.
        if (StringUtils.isEmpty(acsHost)) {
            openMain();
            return;
        }
        try {
            XzAdSdkManager.get().setHostUrl(acsHost);
            // 联盟 sdk 在 baseInfo 返回后才就绪：就绪后再请求开屏广告，失败直接进首页
            XzAdSdkManager.get().xzAdCore.mInitCallback = new XzInitBaseInfoEngine.IXzInitCallback() {
                @Override
                public void initSuccess(BaseInfoResponse obj) {
                    // initSuccess can arrive after the timeout has fired or after the activity has
                    // closed; these checks stop a splash request in both cases.
                    if (!mainOpened && !isFinishing()) {
                        loadSplashAd();
                    }
                }

                @Override
                public void initFailed(String msg) {
                    // A failed init goes straight to the main screen.
                    openMain();
                }
            };
            XzAdSdkManager.get().initSdk(getApplication(), new XzBaseInfo(AD_APP_CODE, ChannelUtils.getChannel()), PrefsStore.getUserId());
        } catch (Exception e) {
            Log.e(tag, "广告sdk初始化失败 " + e.getMessage());
            openMain();
            return;
        }
        // Review mode is checked after initSdk, so the SDK still initialises; openMain then sets
        // mainOpened, which makes a later initSuccess skip the splash.
        if (isReviewMode()) {
            openMain();
            return;
        }
        // Starts the fallback timer; onAdShow replaces it with the display timer, and any openMain
        // call cancels it.
        handler.postDelayed(openMainRunnable, SPLASH_WAIT_MS);
    }

    private void loadSplashAd() {
        XzSplashAdSettingModel model = new XzSplashAdSettingModel();
        model.setAdLocationCode(AD_SPLASH_CODE);
        try {
            // Every ending path, whether error, close or exception, calls openMain, whose
            // mainOpened guard turns repeated calls into no-ops.
            XzAdSdkManager.get().loadSplashAd(this, model, adContainer, new IXzSplashAdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdShow(XzAdCallbackModel xzAdCallbackModel) {
                    // 广告展示后重新计时，展示到时间还没关闭也进首页
                    handler.removeCallbacks(openMainRunnable);
                    handler.postDelayed(openMainRunnable, SPLASH_SHOW_MS);
                }

                @Override
                public void onAdClick(XzAdCallbackModel xzAdCallbackModel) {
                }

                @Override
                public void onAdError(String errMsg) {
                    Log.e(tag, "开屏广告失败 " + errMsg);
                    openMain();
                }

                @Override
                public void onAdClose() {
                    openMain();
                }
            });
        } catch (Exception e) {
            Log.e(tag, "开屏广告失败 " + e.getMessage());
            openMain();
        }
    }

    private void openMain() {
        // Removing the callback first covers calls coming from the runnable itself and calls from
        // ad callbacks alike.
        handler.removeCallbacks(openMainRunnable);
        // Several paths reach here, including the timeout, ad close, ad error and init failure;
        // only the first of them navigates.
        if (mainOpened || isFinishing()) {
            return;
        }
        // Set before navigating, so a callback that re-enters during openMain returns immediately.
        mainOpened = true;
        Navigator.getInstance().openMain(this);
        // Finishing removes the launch screen, so pressing back on the main screen does not return
        // here.
        finish();
    }
}
