/*
 * Runs full-screen video ads through an ordered list of ad-network entries, either loading one
 * straight into an Activity or preloading one to show later. The public start methods reset
 * loadAdIndex and call the inherited requestAdInfo. loadSdkAd posts to the main thread and
 * dispatches the entry at loadAdIndex by its platform type to a per-network loader. Each loader
 * checks its Context or Activity, calls that network's provider, logs and reports the outcome, and
 * on failure hands off to reloadSdkAd. A successful preload records its network and entry in
 * shared fields, which startShowPreloadFullScreenVideoAd reads once and then clears, so a preload
 * must succeed before a show.
 */
package com.zenreren.adsdk.core.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ad.report.util.AdError;
import app.ad.report.AdLog;
import app.ad.report.AdReporter;

import com.zenreren.adsdk.callback.IXzPreloadRewardVideoResultListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.impl.XzAdRequestCallback;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.ad.provider.baidu.XzBdAdProvider;
import com.zenreren.adsdk.core.ad.provider.csj.XzCsjAdProvider;
import com.zenreren.adsdk.core.ad.provider.gdt.XzGdtAdProvider;
import com.zenreren.adsdk.core.ad.provider.ks.XzKsAdProvider;
import com.zenreren.adsdk.core.ad.provider.stt.XzSttAdProvider;
import com.zenreren.adsdk.model.XzRewardVideoAdSettingModel;
import com.zenreren.adsdk.net.response.AdSourceBean;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 全屏视频广告的调用处理类
 */
public class XzFullScreenVideoAdHelper extends XzAbsAdHelper {

    /**
     * Network key of the last successful preload: "baidu", "kuaishou", "pangle" or "stt", as set
     * by the preload success callbacks, or the empty string when nothing is waiting.
     * startShowPreloadFullScreenVideoAd switches on this value and resets it to empty after every
     * call, whether the show started or an error was reported. It is static while its paired entry
     * field is per instance, so the two only move together because the helper has a single holder
     * instance.
     */
    public static String mCurrentPreloadFullScreenAdType = "";
    /**
     * Held weakly so a pending preload does not keep the caller's Context reachable. Each preload
     * loader calls get() again and fails with preloadFailed if the Context has been collected.
     */
    public WeakReference<Context> mPreloadContext = null;
    /**
     * The ad-source entry whose preload succeeded. It is written together with
     * mCurrentPreloadFullScreenAdType and passed to the provider's show call. A show resets only
     * the type key, so after a show this entry stays set and is then used only in the default
     * branch's error text.
     */
    public AdSourceBean.SourceInfoListBean mPreloadFullScreenAdData = null;
    /**
     * Listener for the direct load path. It is handed to every provider load call and also gets
     * onAdError from the guards in this class. Each startLoadFullScreenVideoAd call replaces it,
     * so a chain that is still running reports to the newest listener.
     */
    public IXzRewardVideoAdListener mFullScreenAdListener = null;
    /**
     * Listener for the preload path. preloadSuccess comes from the four preload success callbacks;
     * preloadFailed comes from the Context guards, the init check and the exhausted-list branch.
     */
    public IXzPreloadRewardVideoResultListener mPreloadFullScreenAdListener = null;

    /**
     * Private so that the only instance is the holder's HOLDER, which is reached through get().
     */
    private XzFullScreenVideoAdHelper() {

    }

    /**
     * Returns the shared instance. The nested holder class is initialised by the JVM on first
     * access, so the helper is created lazily and only once, with no explicit locking.
     */
    public static XzFullScreenVideoAdHelper get() {
        return XzFullScreenVideoAdHelperHolder.HOLDER;
    }

    /**
     * 请求一个新的全屏视频广告
     */
    public void startLoadFullScreenVideoAd(Activity activity, XzRewardVideoAdSettingModel fullScreenVideoAdSettingModel,
                                           IXzRewardVideoAdListener fullScreenAdListener) {
        // 设置activity
        mActivity = new WeakReference<>(activity);
        // Listener and Activity are stored in fields before the init check because every provider
        // loader reads them from there later. The index reset that follows restarts the waterfall
        // at the first entry even if an earlier chain stopped partway.
        this.mFullScreenAdListener = fullScreenAdListener;

        // 请求一个新的广告将需要加载广告对象的索引置为0
        loadAdIndex = 0;

        // 联盟sdk没有初始化，需要回调完成
        if (!XzAdSdkManager.get().hasInitUnionSdk()) {
            // When the union SDK is not initialised the request ends here. With a null listener
            // nothing is reported at all, because both the report and the callback sit inside this
            // null check.
            if (fullScreenAdListener != null) {
                AdError error = new AdError(10000, "联盟sdk没有初始化");
                AdReporter.getInstance().reportEventWithPreload(
                        "FULL_SCREEN_VIDEO",
                        false,
                        null,
                        0,
                        "union_sdk_init_error",
                        error.toString()
                );
                fullScreenAdListener.onAdError(error.toString());
            }
            return;
        }

        // Only requestFailed is overridden in this callback, so on success this class adds no
        // behaviour of its own here.
        requestAdInfo(
                "FULL_SCREEN_VIDEO",
                fullScreenVideoAdSettingModel,
                new XzAdRequestCallback() {
                    @Override
                    public void requestFailed(String errorInfo) {
                        // The source argument is null because this failure happens before any
                        // entry has been picked; the inherited mAdSourceListEmptyTarget is sent as
                        // the target instead.
                        AdReporter.getInstance().reportEventFull(
                                "sdk_full_screen_video",
                                false,
                                null,
                                mAdSourceListEmptyTarget,
                                0,
                                "ad_request_failed_acs",
                                errorInfo
                        );

                        if (fullScreenAdListener != null) {
                            fullScreenAdListener.onAdError(errorInfo);
                        }
                    }
                }
        );
    }

    /**
     * 广点通 全屏视频
     */
    private void loadGdtSdkFullScreenVideo(AdSourceBean.SourceInfoListBean sourceInfoListBean) {
        // The Activity is only weakly held and loading runs later from a posted task, so it may be
        // collected or finishing by the time this runs. On that failure the entry is reported and
        // onAdError is called, and the method returns without calling reloadSdkAd, so no later
        // entry is tried.
        if (mActivity == null || mActivity.get() == null || mActivity.get().isFinishing()) {
            // 说明没有activivty对象
            AdError error = new AdError(50000, "请求广告失败: [广点通全屏视频:context=null]");
            AdReporter.getInstance().reportEventWithPreload(
                    "sdk_full_screen_video",
                    false,
                    sourceInfoListBean,
                    0,
                    "ad_app_error",
                    error.toString()
            );
            if (mFullScreenAdListener != null) {
                mFullScreenAdListener.onAdError(error.toString());
            }
            return;
        }

        // The user's listener goes to the provider for the ad's own events. The anonymous callback
        // only reports the request outcome and moves the waterfall along.
        XzGdtAdProvider.get().loadFullScreenVideoAd(mActivity.get(),
                sourceInfoListBean,
                mFullScreenAdListener,
                new XzAdRequestCallback() {
                    @Override
                    public void requestFailed(String errorInfo) {
                        AdLog.log("请求 广点通 全屏视频 --> error: " + errorInfo);
                        // The key is the decimal string of the target's hash code. The success
                        // path builds the same string with String.format, so the start, failure
                        // and success records for one target all share one map key.
                        addReportLogToMap(
                                sourceInfoListBean.getTarget().hashCode() + "",
                                sourceInfoListBean.getCodeId() + "",
                                "ad_request_failed",
                                "tencent",
                                "FULL_SCREEN_VIDEO",
                                errorInfo
                        );
                        // Passes only the ad type to the inherited reloadSdkAd; the choice of
                        // which entry comes next is made there and not in this class.
                        reloadSdkAd("FULL_SCREEN_VIDEO");
                    }

                    @Override
                    public void requestSuccess() {
                        // Locale.ROOT keeps ASCII digits and a plain leading minus, so a hash of
                        // -42 gives "-42". That matches the hashCode() + "" keys used by the start
                        // and failure logs, whatever the device's default locale is.
                        String adCodeHashCode = String.format(Locale.ROOT, "%d", sourceInfoListBean.getTarget().hashCode());
                        addReportLogToMap(
                                adCodeHashCode,
                                sourceInfoListBean.getCodeId() + "",
                                "ad_request_success",
                                "tencent",
                                "FULL_SCREEN_VIDEO",
                                "请求成功: "
                        );

                        // Reporting happens before the removal below, so the JSON is built while
                        // this target's records are still stored under adCodeHashCode.
                        AdReporter.getInstance().reportEventWithPreload(
                                "FULL_SCREEN_VIDEO",
                                false,
                                sourceInfoListBean,
                                0,
                                "ad_request_success",
                                getAdRequestLogJson()
                        );

                        // 由于对应的sdk已经接收到了数据，所以移除该数据，开始下次的请求监测数据
                        removeAdRequestLogByKey(adCodeHashCode);
                    }
                }
        );
    }

    /**
     * 百度 全屏视频
     */
    private void loadBdSdkFullScreenVideo(AdSourceBean.SourceInfoListBean sourceInfoListBean) {
        // The same guard as the other direct loaders, with its own error code. A missing or
        // finishing Activity ends the chain here and moves on to no further entry.
        if (mActivity == null || mActivity.get() == null || mActivity.get().isFinishing()) {
            // 说明没有activivty对象
            AdError error = new AdError(20000, "请求广告失败: [百度全屏视频:context=null]");
            AdReporter.getInstance().reportEventWithPreload(
                    "sdk_full_screen_video",
                    false,
                    sourceInfoListBean,
                    0,
                    "ad_app_error",
                    error.toString()
            );
            if (mFullScreenAdListener != null) {
                mFullScreenAdListener.onAdError(error.toString());
            }
            return;
        }

        // The Baidu provider call takes the Activity, the entry and the user's listener. The
        // success callback below does not call mFullScreenAdListener itself; that listener only
        // reaches the ad through this call.
        XzBdAdProvider.get().loadFullScreenVideoAd(mActivity.get(),
                sourceInfoListBean,
                mFullScreenAdListener,
                new XzAdRequestCallback() {
                    @Override
                    public void requestFailed(String errorInfo) {
                        AdLog.log("请求 百度 全屏视频 --> error: " + errorInfo);
                        addReportLogToMap(
                                sourceInfoListBean.getTarget().hashCode() + "",
                                sourceInfoListBean.getCodeId() + "",
                                "ad_request_failed",
                                "baidu",
                                "FULL_SCREEN_VIDEO",
                                errorInfo
                        );
                        // A Baidu request failure is logged under the target key first, so that
                        // the log already holds this failure when the next step runs.
                        reloadSdkAd("FULL_SCREEN_VIDEO");
                    }

                    @Override
                    public void requestSuccess() {
                        // The key is formatted the same way as in the failure branch, so both
                        // outcomes write to the one log entry that was opened by the start record.
                        String adCodeHashCode = String.format(Locale.ROOT, "%d", sourceInfoListBean.getTarget().hashCode());
                        addReportLogToMap(
                                adCodeHashCode,
                                sourceInfoListBean.getCodeId() + "",
                                "ad_request_success",
                                "baidu",
                                "FULL_SCREEN_VIDEO",
                                "请求成功: "
                        );

                        AdReporter.getInstance().reportEventWithPreload(
                                "FULL_SCREEN_VIDEO",
                                false,
                                sourceInfoListBean,
                                0,
                                "ad_request_success",
                                getAdRequestLogJson()
                        );

                        // 由于对应的sdk已经接收到了数据，所以移除该数据，开始下次的请求监测数据
                        removeAdRequestLogByKey(adCodeHashCode);
                    }
                }
        );
    }

    /**
     * 快手 全屏视频
     */
    private void loadKsSdkFullScreenVideo(AdSourceBean.SourceInfoListBean sourceInfoListBean) {
        // Kuaishou guard: the Activity must still be reachable and not finishing. Otherwise the
        // entry is reported with its own error code and the chain stops without trying the next
        // entry.
        if (mActivity == null || mActivity.get() == null || mActivity.get().isFinishing()) {
            // 说明没有activivty对象
            AdError error = new AdError(40000, "请求广告失败: [快手全屏视频:context=null]");
            AdReporter.getInstance().reportEventWithPreload(
                    "sdk_full_screen_video",
                    false,
                    sourceInfoListBean,
                    0,
                    "ad_app_error",
                    error.toString()
            );
            if (mFullScreenAdListener != null) {
                mFullScreenAdListener.onAdError(error.toString());
            }
            return;
        }

        // The Kuaishou provider gets the same three inputs as the other networks. Only this
        // callback tells the helper how the request went.
        XzKsAdProvider.get().loadFullScreenVideoAd(mActivity.get(),
                sourceInfoListBean,
                mFullScreenAdListener,
                new XzAdRequestCallback() {
                    @Override
                    public void requestFailed(String errorInfo) {
                        AdLog.log("请求 快手 全屏视频 --> error: " + errorInfo);
                        addReportLogToMap(
                                sourceInfoListBean.getTarget().hashCode() + "",
                                sourceInfoListBean.getCodeId() + "",
                                "ad_request_failed",
                                "kuaishou",
                                "FULL_SCREEN_VIDEO",
                                errorInfo
                        );
                        // After a Kuaishou failure the waterfall is handed to reloadSdkAd, which
                        // decides the next step.
                        reloadSdkAd("FULL_SCREEN_VIDEO");
                    }

                    @Override
                    public void requestSuccess() {
                        // Builds the same decimal key as the failure path, so the later removal
                        // clears exactly the entry that the start and result logs wrote.
                        String adCodeHashCode = String.format(Locale.ROOT, "%d", sourceInfoListBean.getTarget().hashCode());
                        addReportLogToMap(
                                adCodeHashCode,
                                sourceInfoListBean.getCodeId() + "",
                                "ad_request_success",
                                "kuaishou",
                                "FULL_SCREEN_VIDEO",
                                "请求成功: "
                        );

                        AdReporter.getInstance().reportEventWithPreload(
                                "FULL_SCREEN_VIDEO",
                                false,
                                sourceInfoListBean,
                                0,
                                "ad_request_success",
                                getAdRequestLogJson()
                        );

                        // 由于对应的sdk已经接收到了数据，所以移除该数据，开始下次的请求监测数据
                        removeAdRequestLogByKey(adCodeHashCode);
                    }
                }
        );
    }

    /**
     * 穿山甲 全屏视频
     */
    private void loadCsjSdkFullScreenVideo(AdSourceBean.SourceInfoListBean sourceInfoListBean) {
        // Pangle guard, identical in shape to the others. The error code is what tells this
        // failure apart from the other networks in reports.
        if (mActivity == null || mActivity.get() == null || mActivity.get().isFinishing()) {
            // 说明没有activivty对象
            AdError error = new AdError(30000, "请求广告失败: [穿山甲全屏视频:context=null]");
            AdReporter.getInstance().reportEventWithPreload(
                    "sdk_full_screen_video",
                    false,
                    sourceInfoListBean,
                    0,
                    "ad_app_error",
                    error.toString()
            );
            if (mFullScreenAdListener != null) {
                mFullScreenAdListener.onAdError(error.toString());
            }
            return;
        }

        // Pangle provider call. The entry's target was set at dispatch, so getTarget() inside
        // these callbacks is the config's target.
        XzCsjAdProvider.get().loadFullScreenVideoAd(mActivity.get(),
                sourceInfoListBean,
                mFullScreenAdListener,
                new XzAdRequestCallback() {
                    @Override
                    public void requestFailed(String errorInfo) {
                        AdLog.log("请求 穿山甲 全屏视频 --> error: " + errorInfo);
                        addReportLogToMap(
                                sourceInfoListBean.getTarget().hashCode() + "",
                                sourceInfoListBean.getCodeId() + "",
                                "ad_request_failed",
                                "pangle",
                                "FULL_SCREEN_VIDEO",
                                errorInfo
                        );
                        // A Pangle failure records its reason and then hands over to reloadSdkAd.
                        reloadSdkAd("FULL_SCREEN_VIDEO");
                    }

                    @Override
                    public void requestSuccess() {
                        // Success key for Pangle, made the same way as in the other success
                        // callbacks.
                        String adCodeHashCode = String.format(Locale.ROOT, "%d", sourceInfoListBean.getTarget().hashCode());
                        addReportLogToMap(
                                adCodeHashCode,
                                sourceInfoListBean.getCodeId() + "",
                                "ad_request_success",
                                "pangle",
                                "FULL_SCREEN_VIDEO",
                                "请求成功: "
                        );

                        AdReporter.getInstance().reportEventWithPreload(
                                "FULL_SCREEN_VIDEO",
                                false,
                                sourceInfoListBean,
                                0,
                                "ad_request_success",
                                getAdRequestLogJson()
                        );

                        // 由于对应的sdk已经接收到了数据，所以移除该数据，开始下次的请求监测数据
                        removeAdRequestLogByKey(adCodeHashCode);
                    }
                }
        );
    }

    /**
     * stt 全屏视频
     */
    private void loadSttSdkFullScreenVideo(AdSourceBean.SourceInfoListBean sourceInfoListBean) {
        // stt guard. It is reached without any SDK init check, because the stt dispatch case does
        // not test an init flag.
        if (mActivity == null || mActivity.get() == null || mActivity.get().isFinishing()) {
            // 说明没有activivty对象
            AdError error = new AdError(60000, "请求广告失败: [stt全屏视频:context=null]");
            AdReporter.getInstance().reportEventWithPreload(
                    "sdk_full_screen_video",
                    false,
                    sourceInfoListBean,
                    0,
                    "ad_app_error",
                    error.toString()
            );
            if (mFullScreenAdListener != null) {
                mFullScreenAdListener.onAdError(error.toString());
            }
            return;
        }

        // The stt provider call takes the same Activity, entry and listener inputs as the other
        // networks.
        XzSttAdProvider.get().loadFullScreenVideoAd(mActivity.get(), sourceInfoListBean, mFullScreenAdListener,
                new XzAdRequestCallback() {
                    @Override
                    public void requestFailed(String errorInfo) {
                        AdLog.log("请求 stt 全屏视频 --> error: " + errorInfo);
                        addReportLogToMap(
                                sourceInfoListBean.getTarget().hashCode() + "",
                                sourceInfoListBean.getCodeId() + "",
                                "ad_request_failed",
                                "stt",
                                "FULL_SCREEN_VIDEO",
                                errorInfo
                        );
                        // An stt failure is logged under the target key and then the waterfall
                        // goes on through reloadSdkAd.
                        reloadSdkAd("FULL_SCREEN_VIDEO");
                    }

                    @Override
                    public void requestSuccess() {
                        // stt success key, formatted with Locale.ROOT so it matches the start log
                        // key for this target.
                        String adCodeHashCode = String.format(Locale.ROOT, "%d", sourceInfoListBean.getTarget().hashCode());
                        addReportLogToMap(
                                adCodeHashCode,
                                sourceInfoListBean.getCodeId() + "",
                                "ad_request_success",
                                "stt",
                                "FULL_SCREEN_VIDEO",
                                "请求成功: "
                        );

                        AdReporter.getInstance().reportEventWithPreload(
                                "FULL_SCREEN_VIDEO",
                                false,
                                sourceInfoListBean,
                                0,
                                "ad_request_success",
                                getAdRequestLogJson()
                        );

                        // 由于对应的sdk已经接收到了数据，所以移除该数据，开始下次的请求监测数据
                        removeAdRequestLogByKey(adCodeHashCode);
                    }
                });
    }

    /**
     * 全屏视频
     */
    private void loadFullScreenSdk() {
        // 首先判断这个对象的广告列表是否存在
        if (mAdConfig == null || mAdConfig.getAdLists() == null || mAdConfig.getAdLists().size() <=
                loadAdIndex) {
            // Reached when there is no config, no list, or loadAdIndex has run past the end. For
            // example, with three entries the chain ends once loadAdIndex is 3, since 3 <= 3; with
            // an empty list it ends at once, because 0 <= 0.
            AdLog.log("广告数组请求完成,没有请求到全屏视频广告");
            AdError error = new AdError(10000,
                    "请求广告填充失败: [广告数组请求完成,没有请求到全屏视频广告]");

            // There are three report shapes. A config with no list or an empty list reports the
            // error text with no entry; a non-empty list reports under its first entry with the
            // stored log; a missing config reports the error text again.
            if (mAdConfig != null) {
                if (mAdConfig.getAdLists() == null || mAdConfig.getAdLists().size() == 0) {
                    AdReporter.getInstance().reportEventWithPreload(
                            "sdk_full_screen_video",
                            false,
                            null,
                            0,
                            "ad_request_location_failed",
                            error.toString()
                    );
                } else {
                    // The first entry is used as the report subject, so the location failure is
                    // filed under that entry's target hash key.
                    AdSourceBean.SourceInfoListBean sourceInfoListBean = mAdConfig.getAdLists().get(0);
                    // Assumes getTarget() is set on the first entry; dispatch below sets it on
                    // every entry it reaches.
                    String key = sourceInfoListBean.getTarget().hashCode() + "";
                    addReportLogToMap(
                            key,
                            sourceInfoListBean.getCodeId() + "",
                            "ad_request_location_failed",
                            "",
                            "sdk_full_screen_video",
                            "请求结束: "
                    );
                    AdReporter.getInstance().reportEventWithPreload(
                            "sdk_full_screen_video",
                            false,
                            sourceInfoListBean,
                            0,
                            "ad_request_location_failed",
                            getAdRequestLogJson()
                    );
                    // Clears the key once the report has been sent, so a later chain for the same
                    // target starts with an empty log.
                    removeAdRequestLogByKey(key);
                }
            } else {
                AdReporter.getInstance().reportEventWithPreload(
                        "sdk_full_screen_video",
                        false,
                        null,
                        0,
                        "ad_request_location_failed",
                        error.toString()
                );
            }

            // 将获取不到广告的信息告知给用户
            if (mFullScreenAdListener != null) {
                // The listener hears about an exhausted list exactly once, after reporting,
                // whichever of the three report shapes was used.
                mFullScreenAdListener.onAdError(error.toString());
            }

            return;
        }

        // The bounds were checked above, so this get is in range. A null slot returns quietly, so
        // the chain ends with no callback to the listener.
        AdSourceBean.SourceInfoListBean sourceInfoListBean = mAdConfig.getAdLists().get(loadAdIndex);
        if (sourceInfoListBean == null) {
            return;
        }
        // Every dispatched entry gets the config's target before any log call, because every log
        // key below and in the callbacks comes from getTarget().hashCode().
        sourceInfoListBean.setTarget(mAdConfig.getTarget());
        // A missing platform type reads as "null" and is passed over like an unknown one.
        switch (String.valueOf(sourceInfoListBean.getPlatformType())) {
            // Each network case first checks that network's SDK init flag. If the flag is off, the
            // entry is skipped by calling reloadSdkAd with false, the same flag value the direct
            // path passes to loadSdkAd.
            case "pangle":
                if (XzAdSdkManager.get().hasInitCsjSdk()) {
                    // The start record is written only when a request is really made, so entries
                    // that are skipped leave no start log.
                    addReportLogToMap(
                            sourceInfoListBean.getTarget().hashCode() + "",
                            sourceInfoListBean.getCodeId(),
                            "ad_request_start",
                            "pangle",
                            "FULL_SCREEN_VIDEO",
                            "开始请求: "
                    );
                    loadCsjSdkFullScreenVideo(sourceInfoListBean);
                } else {
                    AdLog.log(sourceInfoListBean.getPlatformType() + "不支持全屏广告,开始请求下一个广告");
                    reloadSdkAd("FULL_SCREEN_VIDEO", false);
                }
                break;
            // "tencent" is handled only on this direct path; the preload dispatcher has no case
            // for it.
            case "tencent":
                if (XzAdSdkManager.get().hasInitGdtSdk()) {
                    addReportLogToMap(
                            sourceInfoListBean.getTarget().hashCode() + "",
                            sourceInfoListBean.getCodeId(),
                            "ad_request_start",
                            "tencent",
                            "FULL_SCREEN_VIDEO",
                            "开始请求: "
                    );
                    loadGdtSdkFullScreenVideo(sourceInfoListBean);
                } else {
                    AdLog.log(sourceInfoListBean.getPlatformType() + "不支持全屏广告,开始请求下一个广告");
                    reloadSdkAd("FULL_SCREEN_VIDEO", false);
                }
                break;
            case "baidu":
                if (XzAdSdkManager.get().hasInitBdSdk()) {
                    addReportLogToMap(
                            sourceInfoListBean.getTarget().hashCode() + "",
                            sourceInfoListBean.getCodeId(),
                            "ad_request_start",
                            "baidu",
                            "FULL_SCREEN_VIDEO",
                            "开始请求: "
                    );
                    loadBdSdkFullScreenVideo(sourceInfoListBean);
                } else {
                    AdLog.log(sourceInfoListBean.getPlatformType() + "不支持全屏广告,开始请求下一个广告");
                    reloadSdkAd("FULL_SCREEN_VIDEO", false);
                }
                break;
            case "kuaishou":
                if (XzAdSdkManager.get().hasInitKsSdk()) {
                    addReportLogToMap(
                            sourceInfoListBean.getTarget().hashCode() + "",
                            sourceInfoListBean.getCodeId(),
                            "ad_request_start",
                            "kuaishou",
                            "FULL_SCREEN_VIDEO",
                            "开始请求: "
                    );
                    loadKsSdkFullScreenVideo(sourceInfoListBean);
                } else {
                    AdLog.log(sourceInfoListBean.getPlatformType() + "不支持全屏广告,开始请求下一个广告");
                    reloadSdkAd("FULL_SCREEN_VIDEO", false);
                }
                break;
            // stt has no init flag check, so an stt entry is always attempted when the chain
            // reaches it.
            case "stt":
                addReportLogToMap(
                        sourceInfoListBean.getTarget().hashCode() + "",
                        sourceInfoListBean.getCodeId(),
                        "ad_request_start",
                        "stt",
                        "FULL_SCREEN_VIDEO",
                        "开始请求: "
                );
                loadSttSdkFullScreenVideo(sourceInfoListBean);
                break;
            // Platform strings with no case here are skipped through reloadSdkAd instead of
            // failing the whole request.
            default:
                AdLog.log(sourceInfoListBean.getPlatformType() + "不支持全屏广告,开始请求下一个广告");
                reloadSdkAd("FULL_SCREEN_VIDEO", false);
                break;
        }
    }

    /**
     * 触发sdk的加载请求
     */
    @Override
    public void loadSdkAd(String adType, boolean isPreload) {
        // The try covers only the log line and the post. The dispatch runs later on the main
        // looper, so loadSdkAd returns before any loader or provider call has run.
        try {
            AdLog.log("激励视频 全屏视频 是预加载吗?" + isPreload);

            // Posting to the main looper runs every loader and provider call on the main thread,
            // whichever thread called loadSdkAd. The lambda captures isPreload at call time.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (isPreload) {
                    preloadFullScreenSdk();
                } else {
                    loadFullScreenSdk();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*****************************************************以下方法均为对应sdk 预加载全屏视频广告的实现***********************************************************************/

    /**
     * 百度 预加载 全屏视频
     */
    private void preloadBdSdkFullScreenVideo(AdSourceBean.SourceInfoListBean sourceInfoListBean) {
        // Preload checks only that the Context can still be reached. It does not test isFinishing,
        // because it holds a plain Context rather than an Activity.
        if (mPreloadContext == null || mPreloadContext.get() == null) {
            // 说明没有context对象
            AdError error = new AdError(20000, "请求广告失败: [百度预加载全屏视频:context=null]");
            AdReporter.getInstance().reportEventWithPreload(
                    "sdk_full_screen_video",
                    true,
                    sourceInfoListBean,
                    0,
                    "ad_app_error",
                    error.toString()
            );
            if (mPreloadFullScreenAdListener != null) {
                mPreloadFullScreenAdListener.preloadFailed(error.toString());
            }
            return;
        }

        // Unlike the direct load, no ad listener goes to the provider. The outcome comes back only
        // through this callback and reaches the caller as preloadSuccess or preloadFailed.
        XzBdAdProvider.get().preloadFullScreenVideoAd(mPreloadContext.get(),
                sourceInfoListBean,
                new XzAdRequestCallback() {
                    @Override
                    public void requestFailed(String errorInfo) {
                        AdLog.log("请求 预加载 百度 全屏视频 --> error: " + errorInfo);
                        addReportLogToMap(
                                sourceInfoListBean.getTarget().hashCode() + "",
                                sourceInfoListBean.getCodeId() + "",
                                "ad_request_failed",
                                "baidu",
                                "FULL_SCREEN_VIDEO",
                                errorInfo
                        );
                        // Preload failures pass true to reloadSdkAd, the same flag value the
                        // preload path passes to loadSdkAd.
                        reloadSdkAd("FULL_SCREEN_VIDEO", true);
                    }

                    @Override
                    public void requestSuccess() {
                        AdLog.log("请求 预加载 百度 全屏视频 --> 成功: ");

                        // These two fields are set before the listener is told. A show started
                        // from preloadSuccess therefore already sees the type and entry; swapping
                        // the order would make that show fall into the default error branch.
                        mCurrentPreloadFullScreenAdType = "baidu";
                        mPreloadFullScreenAdData = sourceInfoListBean;

                        String adCodeHashCode = String.format(Locale.ROOT, "%d", sourceInfoListBean.getTarget().hashCode());
                        addReportLogToMap(
                                adCodeHashCode,
                                sourceInfoListBean.getCodeId() + "",
                                "ad_request_success",
                                "baidu",
                                "FULL_SCREEN_VIDEO",
                                "请求成功: "
                        );

                        AdReporter.getInstance().reportEventWithPreload(
                                "FULL_SCREEN_VIDEO",
                                true,
                                sourceInfoListBean,
                                0,
                                "ad_request_success",
                                getAdRequestLogJson()
                        );

                        // 由于对应的sdk已经接收到了数据，所以移除该数据，开始下次的请求监测数据
                        removeAdRequestLogByKey(adCodeHashCode);

                        // preloadSuccess is the last step, after the report and the log cleanup.
                        if (mPreloadFullScreenAdListener != null) {
                            mPreloadFullScreenAdListener.preloadSuccess();
                        }
                    }
                }
        );
    }

    /**
     * 快手 预加载 全屏视频
     */
    private void preloadKsSdkFullScreenVideo(AdSourceBean.SourceInfoListBean sourceInfoListBean) {
        // Kuaishou preload guard. It reports with the preload flag set to true and calls
        // preloadFailed instead of onAdError.
        if (mPreloadContext == null || mPreloadContext.get() == null) {
            // 说明没有context对象
            AdError error = new AdError(40000, "请求广告失败: [快手预加载全屏视频:context=null]");
            AdReporter.getInstance().reportEventWithPreload(
                    "sdk_full_screen_video",
                    true,
                    sourceInfoListBean,
                    0,
                    "ad_app_error",
                    error.toString()
            );
            if (mPreloadFullScreenAdListener != null) {
                mPreloadFullScreenAdListener.preloadFailed(error.toString());
            }
            return;
        }

        // The Kuaishou preload call receives only the Context, the entry and this callback.
        XzKsAdProvider.get().preloadFullScreenVideoAd(mPreloadContext.get(),
                sourceInfoListBean,
                new XzAdRequestCallback() {
                    @Override
                    public void requestFailed(String errorInfo) {
                        AdLog.log("请求 预加载 快手 全屏视频 --> error: " + errorInfo);
                        addReportLogToMap(
                                sourceInfoListBean.getTarget().hashCode() + "",
                                sourceInfoListBean.getCodeId() + "",
                                "ad_request_failed",
                                "kuaishou",
                                "FULL_SCREEN_VIDEO",
                                errorInfo
                        );
                        // A failed Kuaishou preload goes on through reloadSdkAd with true.
                        reloadSdkAd("FULL_SCREEN_VIDEO", true);
                    }

                    @Override
                    public void requestSuccess() {
                        AdLog.log("请求 预加载 快手 全屏视频 --> 成功: ");

                        // A later successful preload of any network overwrites these fields; only
                        // one preloaded ad is tracked at a time.
                        mCurrentPreloadFullScreenAdType = "kuaishou";
                        mPreloadFullScreenAdData = sourceInfoListBean;

                        String adCodeHashCode = String.format(Locale.ROOT, "%d", sourceInfoListBean.getTarget().hashCode());
                        addReportLogToMap(
                                adCodeHashCode,
                                sourceInfoListBean.getCodeId() + "",
                                "ad_request_success",
                                "kuaishou",
                                "FULL_SCREEN_VIDEO",
                                "请求成功: "
                        );

                        AdReporter.getInstance().reportEventWithPreload(
                                "FULL_SCREEN_VIDEO",
                                true,
                                sourceInfoListBean,
                                0,
                                "ad_request_success",
                                getAdRequestLogJson()
                        );

                        // 由于对应的sdk已经接收到了数据，所以移除该数据，开始下次的请求监测数据
                        removeAdRequestLogByKey(adCodeHashCode);

                        // The caller is told after the shared fields and reports are done, so it
                        // can move straight to showing.
                        if (mPreloadFullScreenAdListener != null) {
                            mPreloadFullScreenAdListener.preloadSuccess();
                        }
                    }
                }
        );
    }

    /**
     * 穿山甲 预加载 全屏视频
     */
    private void preloadCsjSdkFullScreenVideo(AdSourceBean.SourceInfoListBean sourceInfoListBean) {
        // Pangle preload guard, reachable only after the Pangle init flag has been checked in
        // preloadFullScreenSdk.
        if (mPreloadContext == null || mPreloadContext.get() == null) {
            // 说明没有context对象
            AdError error = new AdError(30000, "请求广告失败: [穿山甲预加载全屏视频:context=null]");
            AdReporter.getInstance().reportEventWithPreload(
                    "sdk_full_screen_video",
                    true,
                    sourceInfoListBean,
                    0,
                    "ad_app_error",
                    error.toString()
            );
            if (mPreloadFullScreenAdListener != null) {
                mPreloadFullScreenAdListener.preloadFailed(error.toString());
            }
            return;
        }

        // The Pangle preload request leaves the ad with the provider; this class keeps only the
        // entry and the network key.
        XzCsjAdProvider.get().preloadFullScreenVideoAd(mPreloadContext.get(),
                sourceInfoListBean,
                new XzAdRequestCallback() {
                    @Override
                    public void requestFailed(String errorInfo) {
                        AdLog.log("请求 预加载 穿山甲 全屏视频 --> error: " + errorInfo);
                        addReportLogToMap(
                                sourceInfoListBean.getTarget().hashCode() + "",
                                sourceInfoListBean.getCodeId() + "",
                                "ad_request_failed",
                                "pangle",
                                "FULL_SCREEN_VIDEO",
                                errorInfo
                        );
                        // A Pangle preload failure records its reason under the target key and
                        // then calls reloadSdkAd with true.
                        reloadSdkAd("FULL_SCREEN_VIDEO", true);
                    }

                    @Override
                    public void requestSuccess() {
                        AdLog.log("请求 预加载 穿山甲 全屏视频 --> 成功: ");

                        // Records "pangle" so that the show dispatcher sends the show call to the
                        // Pangle provider.
                        mCurrentPreloadFullScreenAdType = "pangle";
                        mPreloadFullScreenAdData = sourceInfoListBean;

                        String adCodeHashCode = String.format(Locale.ROOT, "%d", sourceInfoListBean.getTarget().hashCode());
                        addReportLogToMap(
                                adCodeHashCode,
                                sourceInfoListBean.getCodeId() + "",
                                "ad_request_success",
                                "pangle",
                                "FULL_SCREEN_VIDEO",
                                "请求成功: "
                        );

                        AdReporter.getInstance().reportEventWithPreload(
                                "FULL_SCREEN_VIDEO",
                                true,
                                sourceInfoListBean,
                                0,
                                "ad_request_success",
                                getAdRequestLogJson()
                        );

                        // 由于对应的sdk已经接收到了数据，所以移除该数据，开始下次的请求监测数据
                        removeAdRequestLogByKey(adCodeHashCode);

                        // Notifies the preload listener, if one was given, that an ad is ready to
                        // show.
                        if (mPreloadFullScreenAdListener != null) {
                            mPreloadFullScreenAdListener.preloadSuccess();
                        }
                    }
                }
        );
    }

    /**
     * stt 预加载 全屏视频
     */
    private void preloadSttSdkFullScreenVideo(AdSourceBean.SourceInfoListBean sourceInfoListBean) {
        // stt preload guard. stt dispatch has no init check, so this guard is the only check
        // before the provider call.
        if (mPreloadContext == null || mPreloadContext.get() == null) {
            // 说明没有context对象
            AdError error = new AdError(60000, "请求广告失败: [stt预加载全屏视频:context=null]");
            AdReporter.getInstance().reportEventWithPreload(
                    "sdk_full_screen_video",
                    true,
                    sourceInfoListBean,
                    0,
                    "ad_app_error",
                    error.toString()
            );
            if (mPreloadFullScreenAdListener != null) {
                mPreloadFullScreenAdListener.preloadFailed(error.toString());
            }
            return;
        }

        // stt preload request, with the same inputs as the other preload calls.
        XzSttAdProvider.get().preloadFullScreenVideoAd(mPreloadContext.get(), sourceInfoListBean,
                new XzAdRequestCallback() {
                    @Override
                    public void requestFailed(String errorInfo) {
                        AdLog.log("请求 预加载 stt 全屏视频 --> error: " + errorInfo);
                        addReportLogToMap(
                                sourceInfoListBean.getTarget().hashCode() + "",
                                sourceInfoListBean.getCodeId() + "",
                                "ad_request_failed",
                                "stt",
                                "FULL_SCREEN_VIDEO",
                                errorInfo
                        );
                        // An stt preload failure moves the chain on through reloadSdkAd with true.
                        reloadSdkAd("FULL_SCREEN_VIDEO", true);
                    }

                    @Override
                    public void requestSuccess() {
                        AdLog.log("请求 预加载 stt 全屏视频 --> 成功: ");

                        // Records "stt"; the show dispatcher's stt case then calls the stt
                        // provider without checking any init flag.
                        mCurrentPreloadFullScreenAdType = "stt";
                        mPreloadFullScreenAdData = sourceInfoListBean;

                        String adCodeHashCode = String.format(Locale.ROOT, "%d", sourceInfoListBean.getTarget().hashCode());
                        addReportLogToMap(
                                adCodeHashCode,
                                sourceInfoListBean.getCodeId() + "",
                                "ad_request_success",
                                "stt",
                                "FULL_SCREEN_VIDEO",
                                "请求成功: "
                        );

                        AdReporter.getInstance().reportEventWithPreload(
                                "FULL_SCREEN_VIDEO",
                                true,
                                sourceInfoListBean,
                                0,
                                "ad_request_success",
                                getAdRequestLogJson()
                        );

                        // 由于对应的sdk已经接收到了数据，所以移除该数据，开始下次的请求监测数据
                        removeAdRequestLogByKey(adCodeHashCode);

                        // preloadSuccess comes last, after the report and the key removal.
                        if (mPreloadFullScreenAdListener != null) {
                            mPreloadFullScreenAdListener.preloadSuccess();
                        }
                    }
                });
    }

    /**
     * 预加载全屏视频
     */
    private void preloadFullScreenSdk() {
        // 首先判断这个对象的广告列表是否存在
        if (mAdConfig == null || mAdConfig.getAdLists() == null || mAdConfig.getAdLists().size() <=
                loadAdIndex) {
            // Same exhaustion rule as the direct path. For example, with two entries the chain
            // ends once loadAdIndex reaches 2, and here the caller is told through preloadFailed.
            AdLog.log("广告数组请求完成,没有请求到预加载全屏视频广告");
            AdError error = new AdError(10000,
                    "请求广告填充失败: [广告数组请求完成,没有请求到预加载全屏视频广告]");
            if (mAdConfig != null) {
                if (mAdConfig.getAdLists() == null || mAdConfig.getAdLists().size() == 0) {
                    AdReporter.getInstance().reportEventWithPreload(
                            "sdk_full_screen_video",
                            true,
                            null,
                            0,
                            "ad_request_location_failed",
                            error.toString()
                    );
                } else {
                    AdSourceBean.SourceInfoListBean sourceInfoListBean = mAdConfig.getAdLists().get(0);
                    // If the first entry's target hash is 0, the entry is given the config's
                    // target before the key is built, so the key agrees with the one dispatch
                    // would have used.
                    if (sourceInfoListBean.getTarget().hashCode() == 0) {
                        sourceInfoListBean.setTarget(mAdConfig.getTarget());
                    }
                    String key = sourceInfoListBean.getTarget().hashCode() + "";
                    addReportLogToMap(
                            key,
                            sourceInfoListBean.getCodeId() + "",
                            "ad_request_location_failed",
                            "",
                            "sdk_full_screen_video",
                            "请求结束: "
                    );
                    AdReporter.getInstance().reportEventWithPreload(
                            "sdk_full_screen_video",
                            true,
                            sourceInfoListBean,
                            0,
                            "ad_request_location_failed",
                            getAdRequestLogJson()
                    );
                    // Removes the key after the report, as on the direct path.
                    removeAdRequestLogByKey(key);
                }
            } else {
                AdReporter.getInstance().reportEventWithPreload(
                        "sdk_full_screen_video",
                        true,
                        null,
                        0,
                        "ad_request_location_failed",
                        error.toString()
                );
            }
            if (mPreloadFullScreenAdListener != null) {
                mPreloadFullScreenAdListener.preloadFailed(error.toString());
            }

            return;
        }

        // The bounds were checked above. A null slot ends the preload chain with no preloadFailed
        // call.
        AdSourceBean.SourceInfoListBean sourceInfoListBean = mAdConfig.getAdLists().get(loadAdIndex);
        if (sourceInfoListBean == null) {
            return;
        }
        // The target is set before any log key is built, for the same reason as in the direct
        // dispatcher.
        sourceInfoListBean.setTarget(mAdConfig.getTarget());

        // There is no "tencent" case here, and a missing platform type reads as "null". Both fall
        // to default and are skipped with reloadSdkAd(..., true).
        switch (String.valueOf(sourceInfoListBean.getPlatformType())) {
            case "pangle":
                if (XzAdSdkManager.get().hasInitCsjSdk()) {
                    addReportLogToMap(
                            sourceInfoListBean.getTarget().hashCode() + "",
                            sourceInfoListBean.getCodeId(),
                            "ad_request_start",
                            "pangle",
                            "FULL_SCREEN_VIDEO",
                            "开始请求: "
                    );
                    preloadCsjSdkFullScreenVideo(sourceInfoListBean);
                } else {
                    AdLog.log(sourceInfoListBean.getPlatformType() + "不支持预加载信全屏视频广告,开始请求下一个广告");
                    reloadSdkAd("FULL_SCREEN_VIDEO", true);
                }
                break;
            case "baidu":
                if (XzAdSdkManager.get().hasInitBdSdk()) {
                    addReportLogToMap(
                            sourceInfoListBean.getTarget().hashCode() + "",
                            sourceInfoListBean.getCodeId(),
                            "ad_request_start",
                            "baidu",
                            "FULL_SCREEN_VIDEO",
                            "开始请求: "
                    );
                    preloadBdSdkFullScreenVideo(sourceInfoListBean);
                } else {
                    AdLog.log(sourceInfoListBean.getPlatformType() + "不支持预加载信全屏视频广告,开始请求下一个广告");
                    reloadSdkAd("FULL_SCREEN_VIDEO", true);
                }
                break;
            // stt is attempted with no init flag check, the same as on the direct path.
            case "stt":
                addReportLogToMap(
                        sourceInfoListBean.getTarget().hashCode() + "",
                        sourceInfoListBean.getCodeId(),
                        "ad_request_start",
                        "stt",
                        "FULL_SCREEN_VIDEO",
                        "开始请求: "
                );
                preloadSttSdkFullScreenVideo(sourceInfoListBean);
                break;
            case "kuaishou":
                if (XzAdSdkManager.get().hasInitKsSdk()) {
                    addReportLogToMap(
                            sourceInfoListBean.getTarget().hashCode() + "",
                            sourceInfoListBean.getCodeId(),
                            "ad_request_start",
                            "kuaishou",
                            "FULL_SCREEN_VIDEO",
                            "开始请求: "
                    );
                    preloadKsSdkFullScreenVideo(sourceInfoListBean);
                } else {
                    AdLog.log(sourceInfoListBean.getPlatformType() + "不支持预加载信全屏视频广告,开始请求下一个广告");
                    reloadSdkAd("FULL_SCREEN_VIDEO", true);
                }
                break;
            // Every other platform string moves the preload chain on rather than failing it.
            default:
                AdLog.log(sourceInfoListBean.getPlatformType() + "不支持预加载信全屏视频广告,开始请求下一个广告");
                reloadSdkAd("FULL_SCREEN_VIDEO", true);
                break;
        }
    }

    /**
     * 请求一个新的预加载全屏视频广告
     */
    public void startPreloadFullScreenVideoAd(Context context, XzRewardVideoAdSettingModel fullScreenVideoAdSettingModel,
                                              IXzPreloadRewardVideoResultListener preloadFullScreenAdListener) {
        // 设置context
        mPreloadContext = new WeakReference<>(context);
        // Context and listener are stored before the init check, and the preload loaders read them
        // from these fields. A new call therefore also replaces them for any chain that is still
        // running.
        mPreloadFullScreenAdListener = preloadFullScreenAdListener;

        // 请求一个新的广告将需要加载广告对象的索引置为0
        loadAdIndex = 0;

        // 联盟sdk没有初始化，需要回调完成
        if (!XzAdSdkManager.get().hasInitUnionSdk()) {
            // If the union SDK is not initialised and the listener is null, the method returns
            // with no report, because the report sits inside this check.
            if (preloadFullScreenAdListener != null) {
                AdError error = new AdError(10000, "联盟sdk没有初始化");
                AdReporter.getInstance().reportEventWithPreload(
                        "FULL_SCREEN_VIDEO",
                        true,
                        null,
                        0,
                        "union_sdk_init_error",
                        error.toString()
                );
                preloadFullScreenAdListener.preloadFailed(error.toString());
            }
            return;
        }

        // Only the failure branch is overridden here; it reports with the preload flag set to
        // true.
        requestAdInfo(
                "FULL_SCREEN_VIDEO",
                fullScreenVideoAdSettingModel,
                new XzAdRequestCallback() {
                    @Override
                    public void requestFailed(String errorInfo) {
                        // The source is null because this failure happens before any entry is
                        // picked; the inherited empty-list target is sent instead.
                        AdReporter.getInstance().reportEventFull(
                                "sdk_full_screen_video",
                                true,
                                null,
                                mAdSourceListEmptyTarget,
                                0,
                                "ad_request_failed_acs",
                                errorInfo
                        );

                        if (preloadFullScreenAdListener != null) {
                            preloadFullScreenAdListener.preloadFailed(errorInfo);
                        }
                    }
                }
        );
    }

    /*****************************************************以下方法均为对应sdk 显示预加载全屏视频广告的实现***********************************************************************/

    /**
     * 展示 百度 预加载好 全屏视频
     */
    private void showPreloadBdSdkFullScreenVideo(Activity activity, AdSourceBean.SourceInfoListBean sourceInfoListBean, IXzRewardVideoAdListener
            fullScreenListener) {
        // A finishing Activity gets the same "Activity = null" message as a null one. The report
        // passes null as the entry.
        if (activity == null || activity.isFinishing()) {
            // 说明没有activivty对象
            AdReporter.getInstance().reportEventWithPreload(
                    "sdk_full_screen_video",
                    true,
                    null,
                    0,
                    "ad_app_error",
                    "Activity = null"
            );
            if (fullScreenListener != null) {
                fullScreenListener.onAdError("Activity = null");
            }
            return;
        }

        // The entry recorded at preload time and the caller's listener go straight to the
        // provider. After a show call no other network is tried.
        XzBdAdProvider.get().showPreloadFullScreenVideo(activity, sourceInfoListBean, fullScreenListener);
    }

    /**
     * 展示 快手 预加载好 全屏视频
     */
    private void showPreloadKsSdkFullScreenVideo(Activity activity, AdSourceBean.SourceInfoListBean sourceInfoListBean, IXzRewardVideoAdListener
            fullScreenListener) {
        // Kuaishou show guard, the same as the Baidu one: it reports and calls onAdError, then
        // returns.
        if (activity == null || activity.isFinishing()) {
            // 说明没有activivty对象
            AdReporter.getInstance().reportEventWithPreload(
                    "sdk_full_screen_video",
                    true,
                    null,
                    0,
                    "ad_app_error",
                    "Activity = null"
            );
            if (fullScreenListener != null) {
                fullScreenListener.onAdError("Activity = null");
            }
            return;
        }

        // Shows the Kuaishou ad using the entry saved by the Kuaishou preload success callback.
        XzKsAdProvider.get().showPreloadFullScreenVideo(activity, sourceInfoListBean, fullScreenListener);
    }

    /**
     * 展示 穿山甲 预加载好 全屏视频
     */
    private void showPreloadCsjSdkFullScreenVideo(Activity activity, AdSourceBean.SourceInfoListBean sourceInfoListBean, IXzRewardVideoAdListener
            fullScreenListener) {
        // Pangle show guard. It runs only after the Pangle init flag was found set in the show
        // dispatcher.
        if (activity == null || activity.isFinishing()) {
            // 说明没有activivty对象
            AdReporter.getInstance().reportEventWithPreload(
                    "sdk_full_screen_video",
                    true,
                    null,
                    0,
                    "ad_app_error",
                    "Activity = null"
            );
            if (fullScreenListener != null) {
                fullScreenListener.onAdError("Activity = null");
            }
            return;
        }

        // Passes the saved entry and the caller's listener to the Pangle provider's show call.
        XzCsjAdProvider.get().showPreloadFullScreenVideo(activity, sourceInfoListBean, fullScreenListener);
    }

    /**
     * 展示 stt 预加载好 全屏视频
     */
    private void showPreloadSttSdkFullScreenVideo(Activity activity, AdSourceBean.SourceInfoListBean sourceInfoListBean, IXzRewardVideoAdListener
            rewardVideoAdListener) {
        // stt show guard. Here the listener parameter is named rewardVideoAdListener, but it is
        // the same caller listener as for the other networks.
        if (activity == null || activity.isFinishing()) {
            // 说明没有activivty对象
            AdReporter.getInstance().reportEventWithPreload(
                    "sdk_full_screen_video",
                    true,
                    null,
                    0,
                    "ad_app_error",
                    "Activity = null"
            );
            if (rewardVideoAdListener != null) {
                rewardVideoAdListener.onAdError("Activity = null");
            }
            return;
        }

        // Shows the stt ad through its provider using the saved entry.
        XzSttAdProvider.get().showPreloadFullScreenVideo(activity, sourceInfoListBean, rewardVideoAdListener);
    }

    /**
     * Shows the ad saved by the last successful preload, chosen by
     * mCurrentPreloadFullScreenAdType. The Activity is used only during this call and is never
     * stored in a field.
     */
    public void startShowPreloadFullScreenVideoAd(Activity context, IXzRewardVideoAdListener
            showPreloadFullScreenAdListener) {
        // 联盟sdk没有初始化，需要回调完成
        if (!XzAdSdkManager.get().hasInitUnionSdk()) {
            // Without the union SDK the type key is not cleared, because this early return comes
            // before the reset at the end of the method.
            if (showPreloadFullScreenAdListener != null) {
                AdError error = new AdError(10000, "联盟sdk没有初始化");
                AdReporter.getInstance().reportEventWithPreload(
                        "FULL_SCREEN_VIDEO",
                        true,
                        null,
                        0,
                        "union_sdk_init_error",
                        error.toString()
                );
                showPreloadFullScreenAdListener.onAdError(error.toString());
            }
            return;
        }

        // With no completed preload the key is "" and falls to default, which sends an
        // unsupported-type error. For example, after one Baidu preload, the first show call goes
        // to Baidu and a second call fails with type "".
        switch (mCurrentPreloadFullScreenAdType) {
            case "baidu":
                // An init flag that is off at show time gives the same unsupported-type error as
                // an unknown key.
                if (XzAdSdkManager.get().hasInitBdSdk()) {
                    showPreloadBdSdkFullScreenVideo(context, mPreloadFullScreenAdData, showPreloadFullScreenAdListener);
                } else {
                    if (showPreloadFullScreenAdListener != null) {
                        showPreloadFullScreenAdListener.onAdError("打开预加载的视频失败: 不支持的广告类型: " +
                                mCurrentPreloadFullScreenAdType + " adBean: " + mPreloadFullScreenAdData);
                    }
                }
                break;
            case "kuaishou":
                if (XzAdSdkManager.get().hasInitKsSdk()) {
                    showPreloadKsSdkFullScreenVideo(context, mPreloadFullScreenAdData, showPreloadFullScreenAdListener);
                } else {
                    if (showPreloadFullScreenAdListener != null) {
                        showPreloadFullScreenAdListener.onAdError("打开预加载的视频失败: 不支持的广告类型: " +
                                mCurrentPreloadFullScreenAdType + " adBean: " + mPreloadFullScreenAdData);
                    }
                }
                break;
            // stt is shown without checking any SDK init flag.
            case "stt":
                showPreloadSttSdkFullScreenVideo(context, mPreloadFullScreenAdData, showPreloadFullScreenAdListener);
                break;
            case "pangle":
                if (XzAdSdkManager.get().hasInitCsjSdk()) {
                    showPreloadCsjSdkFullScreenVideo(context, mPreloadFullScreenAdData, showPreloadFullScreenAdListener);
                } else {
                    if (showPreloadFullScreenAdListener != null) {
                        showPreloadFullScreenAdListener.onAdError("打开预加载的视频失败: 不支持的广告类型: " +
                                mCurrentPreloadFullScreenAdType + " adBean: " + mPreloadFullScreenAdData);
                    }
                }
                break;
            default:
                if (showPreloadFullScreenAdListener != null) {
                    showPreloadFullScreenAdListener.onAdError("打开预加载的视频失败: 不支持的广告类型: " +
                            mCurrentPreloadFullScreenAdType + " adBean: " + mPreloadFullScreenAdData);
                }
                break;
        }

        // Runs after every branch, including the errors, so the same preload can start a show
        // through this method at most once.
        AdLog.log("显示预加载好的全屏广告视频: " + mCurrentPreloadFullScreenAdType + "已经被展示了");
        mCurrentPreloadFullScreenAdType = "";
    }

    /**
     * Holder for the single instance. Its static field is initialised when the class is first
     * used, which the JVM does only once, so get() needs no locking.
     */
    public static class XzFullScreenVideoAdHelperHolder {
        public static final XzFullScreenVideoAdHelper HOLDER = new XzFullScreenVideoAdHelper();
    }
}
