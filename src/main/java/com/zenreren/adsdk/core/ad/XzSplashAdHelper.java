/*
 * Runs a waterfall of splash-ad requests across several ad-network providers for one Activity and
 * container view. startLoadSplashAd stores the Activity, the container and the listener, resets
 * loadAdIndex and asks the base helper for the ad configuration. loadSdkAd then, on the main
 * thread, takes the list entry at loadAdIndex, maps its platform string to a provider and hands it
 * the Activity, container and listener. A provider failure calls reloadSdkAd for another attempt,
 * and a success reports the gathered request log and drops it. The instance is a single shared
 * object, so a new startLoadSplashAd overwrites the fields an earlier load is still using.
 */
package com.zenreren.adsdk.core.ad;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.report.util.AdError;
import app.ad.report.AdLog;
import app.ad.report.AdReporter;

import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.callback.impl.XzAdRequestCallback;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.ad.provider.baidu.XzBdAdProvider;
import com.zenreren.adsdk.core.ad.provider.csj.XzCsjAdProvider;
import com.zenreren.adsdk.core.ad.provider.gdt.XzGdtAdProvider;
import com.zenreren.adsdk.core.ad.provider.ks.XzKsAdProvider;
import com.zenreren.adsdk.core.ad.provider.stt.XzSttAdProvider;
import com.zenreren.adsdk.executor.DefaultExecutorSupplier;
import com.zenreren.adsdk.model.XzSplashAdSettingModel;
import com.zenreren.adsdk.net.response.AdSourceBean;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Singleton splash helper; mActivity, mAdConfig and loadAdIndex come from XzAbsAdHelper and are
 * shared by every method here.
 */
public final class XzSplashAdHelper extends XzAbsAdHelper {

    /**
     * Held weakly so the long-lived singleton does not keep the caller's view alive; each loader
     * checks get() for null before use.
     */
    public WeakReference<ViewGroup> mAdContainer = null;

    /**
     * Strong reference to the caller's listener, replaced on each startLoadSplashAd and passed
     * straight through to whichever provider is loaded.
     */
    public IXzSplashAdListener mAdListener = null;

    /**
     * Returns the instance built once, on the first access to the holder class.
     */
    public static XzSplashAdHelper get() {
        return XzSplashAdHelperHolder.HOLDER;
    }

    // 开屏广告的布局为传进来的一个 ViewGroup 容器
    public void startLoadSplashAd(Activity activity, XzSplashAdSettingModel adSettingModel,
                                  ViewGroup adContainer, IXzSplashAdListener splashAdListener) {
        // Both Activity and container are wrapped weakly; if either is collected or the Activity
        // is finishing, the platform loaders stop with an error instead of loading.
        mActivity = new WeakReference<>(activity);
        mAdContainer = new WeakReference<>(adContainer);
        mAdListener = splashAdListener;
        // Resets the waterfall position so a new load starts from the first entry of the list.
        loadAdIndex = 0;
        // Without the union SDK nothing is requested; the caller gets an error right away.
        if (XzAdSdkManager.get().hasInitUnionSdk()) {
            requestAdInfo("SPLASH", adSettingModel, new XzAdRequestCallback() {
                @Override
                public void requestFailed(String error) {
                    // A failed configuration request is reported with mAdSourceListEmptyTarget as
                    // the target, since no ad entry exists yet, and the same error text goes to
                    // the listener.
                    AdReporter.getInstance().reportEventFull("sdk_splash", false,
                            null, mAdSourceListEmptyTarget, 0L,
                            "ad_request_failed_acs", error);
                    if (splashAdListener != null) {
                        splashAdListener.onAdError(error);
                    }
                }
            });
        } else {
            // The report and the callback both sit inside the null check, so with a null listener
            // nothing is reported either.
            if (splashAdListener != null) {
                AdError adError = new AdError(10000, "联盟sdk没有初始化");
                AdReporter.getInstance().reportEventWithPreload("sdk_splash", false,
                        null, 0L,
                        "union_sdk_init_error", adError.toString());
                splashAdListener.onAdError(adError.toString());
            }
        }
    }

    /**
     * Picks the entry at loadAdIndex and starts that platform's splash request. This method never
     * changes loadAdIndex itself; the waterfall moves on only through reloadSdkAd.
     */
    @Override
    public void loadSdkAd(final String adType, boolean preloadAd) {
        try {
            // Posted to the main-thread executor, so the provider calls happen on the UI thread.
            // The try only covers the submission; an exception thrown inside run() surfaces later
            // on that thread and is not caught here.
            DefaultExecutorSupplier.getInstance().forMainThreadTasks()
                    .execute(new Runnable() {
                        @Override
                        public void run() {
                            // 广告配置为空或广告数组已全部请求完时,回调失败
                            if (null == mAdConfig
                                    || null == mAdConfig.getAdLists()
                                    || mAdConfig.getAdLists().size() <= loadAdIndex) {
                                AdLog.log("广告数组请求完成,没有请求到开屏广告");
                                AdError adErrorInfo = new AdError(70000, "请求广告填充失败: [" + "广告数组请求完成,没有请求到开屏广告" + "]");
                                // With a non-empty list, the failure is reported through the first
                                // entry together with the collected request log. Otherwise a plain
                                // error string is reported.
                                if (null != mAdConfig) {
                                    if (mAdConfig.getAdLists() != null && mAdConfig.getAdLists().size() != 0) {
                                        AdSourceBean.SourceInfoListBean sourceInfoListBean =
                                                mAdConfig.getAdLists().get(0);
                                        // When the first entry's target hashes to 0, it takes the
                                        // config's target first, so the key below matches the one
                                        // the start and failure records were written under.
                                        if (sourceInfoListBean.getTarget().hashCode() == 0) {
                                            sourceInfoListBean.setTarget(mAdConfig.getTarget());
                                        }
                                        // Same key format as every addReportLogToMap call: the
                                        // decimal text of the target's hashCode.
                                        String requestId = "" + sourceInfoListBean.getTarget().hashCode();
                                        addReportLogToMap(requestId,
                                                "" + sourceInfoListBean.getCodeId(),
                                                "ad_request_location_failed", "",
                                                "SPLASH",
                                                "请求结束: ");
                                        AdReporter.getInstance().reportEventWithPreload("sdk_splash", false,
                                                sourceInfoListBean, 0L, "ad_request_location_failed",
                                                getAdRequestLogJson());
                                        // Drops the log for this key after it has been reported,
                                        // so a later load under the same target does not carry
                                        // these records.
                                        removeAdRequestLogByKey(requestId);
                                    } else {
                                        AdReporter.getInstance().reportEventWithPreload("sdk_splash", false,
                                                null, 0L, "ad_request_location_failed", adErrorInfo.toString());
                                    }
                                } else {
                                    AdReporter.getInstance().reportEventWithPreload("sdk_splash", false,
                                            null, 0L, "ad_request_location_failed", adErrorInfo.toString());
                                }
                                // The listener is told only after reporting; this return is the
                                // single place where an exhausted list produces a callback.
                                if (null != mAdListener) {
                                    mAdListener.onAdError(adErrorInfo.toString());
                                }
                                return;
                            }
                            AdSourceBean.SourceInfoListBean adBean =
                                    mAdConfig.getAdLists().get(loadAdIndex);
                            if (adBean != null) {
                                // Every entry is given the config's target, so all entries of one
                                // configuration share one log key. Start, failure and success
                                // records from successive attempts are all written under that key.
                                adBean.setTarget(mAdConfig.getTarget());
                                int actionCode = -1;
                                // Maps the platform string to a dispatch code. Any unlisted value
                                // stays -1 and falls to the default branch, as does a missing
                                // platform type, which reads as "null".
                                switch (String.valueOf(adBean.getPlatformType())) {
                                    case "pangle":
                                        actionCode = 0;
                                        break;
                                    case "baidu":
                                        actionCode = 1;
                                        break;
                                    case "tencent":
                                        actionCode = 2;
                                        break;
                                    case "stt":
                                        actionCode = 3;
                                        break;
                                    case "kuaishou":
                                        actionCode = 4;
                                        break;
                                }
                                // Each branch records an "ad_request_start" entry before calling
                                // the loader. A branch whose SDK is not initialised skips the
                                // entry through reloadSdkAd instead.
                                switch (actionCode) {
                                    case 0:
                                        // 穿山甲
                                        if (XzAdSdkManager.get().hasInitCsjSdk()) {
                                            addReportLogToMap("" + adBean.getTarget().hashCode(),
                                                    adBean.getCodeId(), "ad_request_start",
                                                    "pangle", "SPLASH",
                                                    "开始请求: ");
                                            loadCsjSdkSplash(adBean);
                                        } else {
                                            AdLog.log(adBean.getPlatformType() + "不支持开屏广告,开始请求下一个广告");
                                            reloadSdkAd("SPLASH");
                                        }
                                        break;
                                    case 1:
                                        // 百度
                                        if (XzAdSdkManager.get().hasInitBdSdk()) {
                                            addReportLogToMap("" + adBean.getTarget().hashCode(),
                                                    adBean.getCodeId(), "ad_request_start",
                                                    "baidu", "SPLASH",
                                                    "开始请求: ");
                                            loadBdSdkSplash(adBean);
                                        } else {
                                            AdLog.log(adBean.getPlatformType() + "不支持开屏广告,开始请求下一个广告");
                                            reloadSdkAd("SPLASH");
                                        }
                                        break;
                                    case 2:
                                        // 广点通
                                        if (XzAdSdkManager.get().hasInitGdtSdk()) {
                                            addReportLogToMap("" + adBean.getTarget().hashCode(),
                                                    adBean.getCodeId(), "ad_request_start",
                                                    "tencent", "SPLASH",
                                                    "开始请求: ");
                                            loadGdtSdkSplash(adBean);
                                        } else {
                                            AdLog.log(adBean.getPlatformType() + "不支持开屏广告,开始请求下一个广告");
                                            reloadSdkAd("SPLASH");
                                        }
                                        break;
                                    // The stt branch has no SDK-initialised check; it always
                                    // records the start and calls its loader.
                                    case 3:
                                        // stt
                                        addReportLogToMap("" + adBean.getTarget().hashCode(),
                                                adBean.getCodeId(), "ad_request_start",
                                                "stt", "SPLASH",
                                                "开始请求: ");
                                        loadSttSdkSplash(adBean);
                                        break;
                                    case 4:
                                        // 快手
                                        if (XzAdSdkManager.get().hasInitKsSdk()) {
                                            addReportLogToMap("" + adBean.getTarget().hashCode(),
                                                    adBean.getCodeId(), "ad_request_start",
                                                    "kuaishou", "SPLASH",
                                                    "开始请求: ");
                                            loadKsSdkSplash(adBean);
                                        } else {
                                            AdLog.log(adBean.getPlatformType() + "不支持开屏广告,开始请求下一个广告");
                                            reloadSdkAd("SPLASH");
                                        }
                                        break;
                                    // Catches any platform string outside the five known ones,
                                    // including a null platform type, and moves on without a
                                    // request.
                                    default:
                                        AdLog.log(adBean.getPlatformType() + "不支持开屏广告,开始请求下一个广告");
                                        reloadSdkAd("SPLASH");
                                        break;
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a Pangle splash into the stored container. The guard, the callbacks and the reporting
     * follow the same pattern as the other four loaders, which differ only in provider, platform
     * label and error code.
     */
    private void loadCsjSdkSplash(AdSourceBean.SourceInfoListBean adBean) {
        // If the Activity or container is gone, or the Activity is finishing, this reports
        // "ad_app_error" and notifies the listener directly. It does not call reloadSdkAd, so the
        // waterfall stops here.
        if (null == mActivity || null == mAdContainer
                || null == mActivity.get() || mActivity.get().isFinishing()
                || null == mAdContainer.get()) {
            AdError adErrorInfo = new AdError(30000,
                    "请求广告失败: [" + "穿山甲开屏广告:" + "Activity = null || mAdContainer = null" + "]");
            AdReporter.getInstance().reportEventWithPreload("sdk_splash", false,
                    adBean, 0L,
                    "ad_app_error", adErrorInfo.toString());
            if (null != mAdListener) {
                mAdListener.onAdError(adErrorInfo.toString());
            }
            return;
        }
        // mAdListener is passed to the provider along with the callback below; the callback only
        // drives logging and the waterfall.
        XzCsjAdProvider.get().loadSplashAd(mActivity.get(), adBean, mAdContainer.get(), mAdListener,
                new XzAdRequestCallback() {
                    @Override
                    public void requestFailed(String error) {
                        // A failure adds an "ad_request_failed" record under the shared key, then
                        // hands control to reloadSdkAd to continue the waterfall.
                        AdLog.log("请求 穿山甲 开屏广告 error: " + error);
                        addReportLogToMap("" + adBean.getTarget().hashCode(),
                                "" + adBean.getCodeId(),
                                "ad_request_failed", "pangle",
                                "SPLASH", error);
                        reloadSdkAd("SPLASH");
                    }

                    @Override
                    public void requestSuccess() {
                        // The success record is added before the report, so the log read by
                        // getAdRequestLogJson already contains it.
                        addReportLogToMap("" + adBean.getTarget().hashCode(),
                                "" + adBean.getCodeId(),
                                "ad_request_success", "pangle",
                                "SPLASH",
                                "请求成功: ");

                        AdReporter.getInstance().reportEventWithPreload("sdk_splash", false,
                                adBean, 0L,
                                "ad_request_success", getAdRequestLogJson());

                        // Built with Locale.ROOT, so it gives the same ASCII digits as the
                        // "" + hashCode used elsewhere.
                        String key = String.format(Locale.ROOT, "%d", adBean.getTarget().hashCode());
                        // 移除掉广告的上报数据
                        removeAdRequestLogByKey(key);
                    }
                });
    }

    /**
     * Baidu counterpart of the Pangle loader, using its own error code in the guard.
     */
    private void loadBdSdkSplash(AdSourceBean.SourceInfoListBean adBean) {
        // A missing or finishing Activity, or a cleared container, ends the waterfall with a
        // callback instead of a reload.
        if (null == mActivity || null == mAdContainer
                || null == mActivity.get() || mActivity.get().isFinishing()
                || null == mAdContainer.get()) {
            AdError adErrorInfo = new AdError(20000,
                    "请求广告失败: [" + "百度开屏广告:" + "Activity = null || mAdContainer = null" + "]");
            AdReporter.getInstance().reportEventWithPreload("sdk_splash", false,
                    adBean, 0L,
                    "ad_app_error", adErrorInfo.toString());
            if (null != mAdListener) {
                mAdListener.onAdError(adErrorInfo.toString());
            }
            return;
        }
        // Baidu provider receives the live Activity and container taken from the weak references
        // checked just above.
        XzBdAdProvider.get().loadSplashAd(mActivity.get(), adBean, mAdContainer.get(), mAdListener, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String error) {
                AdLog.log("请求 百度 开屏广告 error: " + error);
                addReportLogToMap("" + adBean.getTarget().hashCode(),
                        "" + adBean.getCodeId(),
                        "ad_request_failed", "baidu",
                        "SPLASH", error);
                // Failure moves on through reloadSdkAd after recording it under the shared key.
                reloadSdkAd("SPLASH");
            }

            @Override
            public void requestSuccess() {
                addReportLogToMap("" + adBean.getTarget().hashCode(),
                        "" + adBean.getCodeId(),
                        "ad_request_success", "baidu",
                        "SPLASH",
                        "请求成功: ");

                // Reports the whole collected log for this target, then deletes it.
                AdReporter.getInstance().reportEventWithPreload("sdk_splash", false,
                        adBean, 0L,
                        "ad_request_success", getAdRequestLogJson());

                String key = String.format(Locale.ROOT, "%d", adBean.getTarget().hashCode());
                // 移除掉广告的上报数据
                removeAdRequestLogByKey(key);
            }
        });
    }

    /**
     * Tencent (GDT) loader; identical flow with its own error code and the "tencent" label.
     */
    private void loadGdtSdkSplash(AdSourceBean.SourceInfoListBean adBean) {
        // The guard ends the waterfall with a callback rather than skipping to the next entry.
        if (null == mActivity || null == mAdContainer
                || null == mActivity.get() || mActivity.get().isFinishing()
                || null == mAdContainer.get()) {
            AdError adErrorInfo = new AdError(50000,
                    "请求广告失败: [" + "广点通开屏广告:" + "Activity = null || mAdContainer = null" + "]");
            AdReporter.getInstance().reportEventWithPreload("sdk_splash", false,
                    adBean, 0L,
                    "ad_app_error", adErrorInfo.toString());
            if (null != mAdListener) {
                mAdListener.onAdError(adErrorInfo.toString());
            }
            return;
        }
        // The listener goes to the GDT provider; the callback below handles only logging and the
        // next attempt.
        XzGdtAdProvider.get().loadSplashAd(mActivity.get(), adBean, mAdContainer.get(), mAdListener, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String error) {
                AdLog.log("请求 广点通 开屏广告 error: " + error);
                addReportLogToMap("" + adBean.getTarget().hashCode(),
                        "" + adBean.getCodeId(),
                        "ad_request_failed", "tencent",
                        "SPLASH", error);
                // Continues the waterfall after recording the failure.
                reloadSdkAd("SPLASH");
            }

            @Override
            public void requestSuccess() {
                addReportLogToMap("" + adBean.getTarget().hashCode(),
                        "" + adBean.getCodeId(),
                        "ad_request_success", "tencent",
                        "SPLASH",
                        "请求成功: ");

                // The report is sent before the log entry is removed.
                AdReporter.getInstance().reportEventWithPreload("sdk_splash", false,
                        adBean, 0L,
                        "ad_request_success", getAdRequestLogJson());

                String key = String.format(Locale.ROOT, "%d", adBean.getTarget().hashCode());
                // 移除掉广告的上报数据
                removeAdRequestLogByKey(key);
            }
        });
    }

    /**
     * Kuaishou loader; reached only after loadSdkAd confirmed the KS SDK is initialised.
     */
    private void loadKsSdkSplash(AdSourceBean.SourceInfoListBean adBean) {
        // Same guard as the other loaders, with the error code specific to this platform.
        if (null == mActivity || null == mAdContainer
                || null == mActivity.get() || mActivity.get().isFinishing()
                || null == mAdContainer.get()) {
            AdError adErrorInfo = new AdError(40000,
                    "请求广告失败: [" + "快手开屏广告:" + "Activity = null || mAdContainer = null" + "]");
            AdReporter.getInstance().reportEventWithPreload("sdk_splash", false,
                    adBean, 0L,
                    "ad_app_error", adErrorInfo.toString());
            if (null != mAdListener) {
                mAdListener.onAdError(adErrorInfo.toString());
            }
            return;
        }
        // Passes the listener and the live views to the KS provider.
        XzKsAdProvider.get().loadSplashAd(mActivity.get(), adBean, mAdContainer.get(), mAdListener, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String error) {
                AdLog.log("请求 快手 开屏广告 error: " + error);
                addReportLogToMap("" + adBean.getTarget().hashCode(),
                        "" + adBean.getCodeId(),
                        "ad_request_failed", "kuaishou",
                        "SPLASH", error);
                // Moves on to another entry after logging the failure.
                reloadSdkAd("SPLASH");
            }

            @Override
            public void requestSuccess() {
                addReportLogToMap("" + adBean.getTarget().hashCode(),
                        "" + adBean.getCodeId(),
                        "ad_request_success", "kuaishou",
                        "SPLASH",
                        "请求成功: ");

                // Success reports the accumulated log for the target key, then clears it.
                AdReporter.getInstance().reportEventWithPreload("sdk_splash", false,
                        adBean, 0L,
                        "ad_request_success", getAdRequestLogJson());

                String key = String.format(Locale.ROOT, "%d", adBean.getTarget().hashCode());
                // 移除掉广告的上报数据
                removeAdRequestLogByKey(key);
            }
        });
    }

    /**
     * Stt loader; unlike the other platforms, it is called without an SDK-initialised check.
     */
    private void loadSttSdkSplash(AdSourceBean.SourceInfoListBean adBean) {
        // A missing Activity or container still ends the waterfall here with an "ad_app_error"
        // report.
        if (null == mActivity || null == mAdContainer
                || null == mActivity.get() || mActivity.get().isFinishing()
                || null == mAdContainer.get()) {
            AdError adErrorInfo = new AdError(60000,
                    "请求广告失败: [" + "stt开屏广告:" + "Activity = null || mAdContainer = null" + "]");
            AdReporter.getInstance().reportEventWithPreload("sdk_splash", false,
                    adBean, 0L,
                    "ad_app_error", adErrorInfo.toString());
            if (null != mAdListener) {
                mAdListener.onAdError(adErrorInfo.toString());
            }
            return;
        }
        // Stt provider gets the same Activity, container and listener as the other providers.
        XzSttAdProvider.get().loadSplashAd(mActivity.get(), adBean, mAdContainer.get(), mAdListener, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String error) {
                AdLog.log("请求 Stt 开屏广告 error: " + error);
                addReportLogToMap("" + adBean.getTarget().hashCode(),
                        "" + adBean.getCodeId(),
                        "ad_request_failed", "stt",
                        "SPLASH", error);
                // Continues with reloadSdkAd after recording the failure.
                reloadSdkAd("SPLASH");
            }

            @Override
            public void requestSuccess() {
                // This loader also writes the log JSON to the local log before adding the success
                // record, so that output leaves out this success.
                AdLog.log("请求 Stt 开屏广告 请求成功 --> " + getAdRequestLogJson());

                addReportLogToMap("" + adBean.getTarget().hashCode(),
                        "" + adBean.getCodeId(),
                        "ad_request_success", "stt",
                        "SPLASH",
                        "请求成功: ");

                AdReporter.getInstance().reportEventWithPreload("sdk_splash", false,
                        adBean, 0L,
                        "ad_request_success", getAdRequestLogJson());

                // Same key text as the "" + hashCode form used when the records were added.
                String key = String.format(Locale.ROOT, "%d", adBean.getTarget().hashCode());
                // 移除掉广告的上报数据
                removeAdRequestLogByKey(key);
            }
        });
    }

    /**
     * Calls release(10) on the Baidu, GDT, CSJ and Stt provider singletons; the fields held by
     * this helper are left as they are.
     */
    public void release() {
        XzBdAdProvider.get().release(10);
        XzGdtAdProvider.get().release(10);
        XzCsjAdProvider.get().release(10);
        XzSttAdProvider.get().release(10);
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private XzSplashAdHelper() {
    }

    /**
     * Holder-class idiom: the JVM initialises this class, and so builds HOLDER, once, on first
     * access through get().
     */
    public static class XzSplashAdHelperHolder {
        public static final XzSplashAdHelper HOLDER = new XzSplashAdHelper();
    }
}
