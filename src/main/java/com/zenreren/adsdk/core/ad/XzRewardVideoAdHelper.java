/*
 * Drives rewarded-video ads through an ordered list of ad-network entries, either loading one to
 * play at once or preloading one to show later. A start method resets loadAdIndex and calls
 * requestAdInfo; when loadSdkAd, the base-class hook overridden here, runs, it moves to the main
 * thread and loadRewardSdk or preloadRewardSdk takes the entry at loadAdIndex and dispatches on
 * its platform type to a per-network method that calls that network's provider. A network failure,
 * or a network whose SDK is not initialized, hands control to reloadSdkAd, and running past the
 * end of the list sends one failure report and notifies the listener. Preload success stores the
 * network name and entry in shared fields, which startShowPreloadRewardVideoAd later reads to
 * choose a provider, clearing the name afterwards.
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
import com.zenreren.adsdk.core.ad.config.XzAdConfig;
import com.zenreren.adsdk.core.ad.provider.baidu.XzBdAdProvider;
import com.zenreren.adsdk.core.ad.provider.csj.XzCsjAdProvider;
import com.zenreren.adsdk.core.ad.provider.gdt.XzGdtAdProvider;
import com.zenreren.adsdk.core.ad.provider.ks.XzKsAdProvider;
import com.zenreren.adsdk.core.ad.provider.stt.XzSttAdProvider;
import com.zenreren.adsdk.model.XzRewardVideoAdSettingModel;
import com.zenreren.adsdk.net.response.AdSourceBean;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Map;

/**
 * One instance serves the whole app, so a load walk and a preload walk running at the same time
 * share the inherited loadAdIndex and mAdConfig as well as every field below.
 */
public final class XzRewardVideoAdHelper extends XzAbsAdHelper {
    /**
     * Static. Each preload requestSuccess writes one of "baidu", "pangle", "tencent", "stt" or
     * "kuaishou" here, and each show attempt made while the union SDK is initialized resets it.
     * Any other value, the reset value included, sends a show to the default error branch.
     */
    public static String mCurrentPreloadRewardVideoAdType = "";  //当前预加载的广告类型

    /**
     * Held weakly, so a pending preload does not keep the caller's Context alive. If the Context
     * has been collected by the time a preload network method runs, that method fails the preload
     * instead of trying the next entry.
     */
    public WeakReference<Context> mPreloadContext = null;  //上下文
    /**
     * Written together with the type field on preload success and passed to the provider's show
     * call. Unlike the type field, a show does not reset it.
     */
    public AdSourceBean.SourceInfoListBean mPreloadRewardAdData = null;  //当前预加载的广告数据
    /**
     * Replaced on each startLoadRewardVideoAd. It is handed to the provider when a request starts
     * and read again on the error paths, so errors raised later go to whichever listener was set
     * last.
     */
    public IXzRewardVideoAdListener mAdListener = null;
    /**
     * Replaced on each startPreloadRewardVideoAd. The preload network methods and the exhausted
     * branch read it at the moment they run, not when the walk began.
     */
    public IXzPreloadRewardVideoResultListener mPreloadAdListener = null;

    /**
     * Private, so get() is the only way to obtain the helper.
     */
    private XzRewardVideoAdHelper() {
    }

    //静态方法，返回 Singleton 的唯一实例
    public static XzRewardVideoAdHelper get() {
        return XzRewardVideoAdHelperHolder.HOLDER;
    }

    //静态内部类，只有被主动引用时才会被加载
    public static class XzRewardVideoAdHelperHolder {
        //静态初始化，由 JVM 来保证线程安全
        public static final XzRewardVideoAdHelper HOLDER = new XzRewardVideoAdHelper();
    }

    /**
     * 释放资源
     */
    public void release() {
        // Calls release on the Bd, Gdt, Csj and Stt providers, first with 60 for all four and then
        // with 70 for all four.
        XzBdAdProvider.get().release(60);
        XzGdtAdProvider.get().release(60);
        XzCsjAdProvider.get().release(60);
        XzSttAdProvider.get().release(60);
        XzBdAdProvider.get().release(70);
        XzGdtAdProvider.get().release(70);
        XzCsjAdProvider.get().release(70);
        XzSttAdProvider.get().release(70);
    }

    /**
     * 加载
     *
     * @param activity Activity
     */
    public void startLoadRewardVideoAd(Activity activity, XzRewardVideoAdSettingModel rewardVideoAdSettingModel, IXzRewardVideoAdListener listener) {
        // Kept weakly. The load network methods check that it is still reachable and not finishing
        // before each request.
        mActivity = new WeakReference<>(activity);
        mAdListener = listener;
        // Both start methods reset this shared index. Starting a preload while a load walk is
        // still running therefore also moves the index the load walk reads.
        loadAdIndex = 0;   //初始化广告加载索引

        // Without the union SDK nothing is requested. The error is reported and delivered only
        // when a listener is given, so a null listener means no report either.
        if (XzAdSdkManager.get().hasInitUnionSdk()) {//联盟SDK初始化完成
            //请求联盟广告位置信息配置
            requestAdInfo("REWARDED_VIDEO", rewardVideoAdSettingModel, new XzAdRequestCallback() {
                // Only the failure path is overridden. It reports under mAdSourceListEmptyTarget
                // with the boolean false, which marks this as the load path, and passes errMsg
                // unchanged to onAdError.
                @Override
                public void requestFailed(String errMsg) {
                    //上报广告获取失败
                    AdReporter.getInstance().reportEventFull("sdk_rewarded_video", false, null, mAdSourceListEmptyTarget, 0, "ad_request_failed_acs", errMsg);

                    if (listener != null) {
                        listener.onAdError(errMsg);
                    }
                }
            });
        } else {
            if (listener != null) {
                // Code 10000 is used for this error on the load, preload and both show paths.
                // Listeners receive the AdError's string form, not the raw message.
                AdError error = new AdError(10000, "联盟sdk没有初始化");
                AdReporter.getInstance().reportEventWithPreload("REWARDED_VIDEO", false, null, 0, "union_sdk_init_error", error.toString());

                listener.onAdError(error.toString());
            }
        }
    }

    /**
     * 预加载
     *
     * @param context Context
     */
    public void startPreloadRewardVideoAd(Context context, XzRewardVideoAdSettingModel rewardVideoAdSettingModel, IXzPreloadRewardVideoResultListener listener) {
        // The preload network methods only check that this reference is still reachable. They do
        // not check a finishing state, because a Context need not be an Activity.
        mPreloadContext = new WeakReference<>(context);
        mPreloadAdListener = listener;
        // Resets the same inherited index the load path uses, so the preload walk starts at entry
        // 0.
        loadAdIndex = 0;

        if (XzAdSdkManager.get().hasInitUnionSdk()) {//联盟SDK初始化完成
            //请求联盟广告位置信息配置
            requestAdInfo("REWARDED_VIDEO", rewardVideoAdSettingModel, new XzAdRequestCallback() {
                // Mirrors the load failure callback, but passes true to reportEventFull and calls
                // preloadFailed instead of onAdError.
                @Override
                public void requestFailed(String errMsg) {
                    //上报广告获取失败
                    AdReporter.getInstance().reportEventFull("sdk_rewarded_video", true, null, mAdSourceListEmptyTarget, 0, "ad_request_failed_acs", errMsg);

                    if (listener != null) {
                        listener.preloadFailed(errMsg);
                    }
                }
            });
        } else {
            if (listener != null) {
                // As on the load path, a null listener skips both the report and the callback.
                AdError error = new AdError(10000, "联盟sdk没有初始化");
                AdReporter.getInstance().reportEventWithPreload("REWARDED_VIDEO", true, null, 0, "union_sdk_init_error", error.toString());

                listener.preloadFailed(error.toString());
            }
        }
    }

    /**
     * 显示预加载广告
     *
     * @param activity  Activity
     * @param listener  激励视频监听
     */
    public void startShowPreloadRewardVideoAd(Activity activity, IXzRewardVideoAdListener listener) {
        // Dispatches on the network recorded by the last successful preload. Every network except
        // stt must also have its own SDK initialized; otherwise the listener gets the
        // unsupported-type error naming that network.
        if (XzAdSdkManager.get().hasInitUnionSdk()) {//联盟SDK初始化完成
            //开始展示激励视频广告
            switch (mCurrentPreloadRewardVideoAdType) {
                case "baidu": //百度
                    if (XzAdSdkManager.get().hasInitBdSdk()) {
                        showPreloadBdSdkRewardVideo(activity, mPreloadRewardAdData, listener);
                    } else {
                        if (listener != null) {
                            listener.onAdError("打开预加载的视频失败: 不支持的广告类型: " + mCurrentPreloadRewardVideoAdType);
                        }
                    }
                    break;
                case "pangle":  //穿山甲
                    if (XzAdSdkManager.get().hasInitCsjSdk()) {
                        showPreloadCsjSdkRewardVideo(activity, mPreloadRewardAdData, listener);
                    } else {
                        if (listener != null) {
                            listener.onAdError("打开预加载的视频失败: 不支持的广告类型: " + mCurrentPreloadRewardVideoAdType);
                        }
                    }
                    break;
                case "tencent":  //广点通
                    if (XzAdSdkManager.get().hasInitGdtSdk()) {
                        showPreloadGdtSdkRewardVideo(activity, mPreloadRewardAdData, listener);
                    } else {
                        if (listener != null) {
                            listener.onAdError("打开预加载的视频失败: 不支持的广告类型: " + mCurrentPreloadRewardVideoAdType);
                        }
                    }
                    break;
                // stt has no initialization check, so this case always goes straight to its show
                // method.
                case "stt"://stt
                    showPreloadSttSdkRewardVideo(activity, mPreloadRewardAdData, listener);
                    break;
                case "kuaishou"://快手
                    if (XzAdSdkManager.get().hasInitKsSdk()) {
                        showPreloadKsSdkRewardVideo(activity, mPreloadRewardAdData, listener);
                    } else {
                        if (listener != null) {
                            listener.onAdError("打开预加载的视频失败: 不支持的广告类型: " + mCurrentPreloadRewardVideoAdType);
                        }
                    }
                    break;
                // Reached for any value outside the five names, including the value written just
                // below. A second show without a new successful preload therefore ends here.
                default:
                    if (listener != null) {
                        listener.onAdError("打开预加载的视频失败: 不支持的广告类型: " + mCurrentPreloadRewardVideoAdType);
                    }
                    break;
            }

            // Reset after every branch, failing ones included, so each successful preload is
            // dispatched at most once. mPreloadRewardAdData is left in place.
            mCurrentPreloadRewardVideoAdType = "";
        } else {
            // In this branch the type field is not reset, so a later call made after the union SDK
            // is ready can still show the preloaded ad.
            if (listener != null) {
                AdError error = new AdError(10000, "联盟sdk没有初始化");
                AdReporter.getInstance().reportEventWithPreload("REWARDED_VIDEO", true, null, 0, "union_sdk_init_error", error.toString());

                listener.onAdError(error.toString());
            }
        }
    }

    /**
     * 显示预加载广告
     *
     * @param activity  Activity
     * @param localExtraParams 透传数据
     * @param listener  激励视频监听
     */
    public void startShowPreloadRewardVideoAd(Activity activity, Map<String, Object> localExtraParams, IXzRewardVideoAdListener listener){
        // Same dispatch as the two-argument overload, except that the caller's params are merged
        // into the preloaded entry's target first. The params are logged even when they are null
        // or when the union SDK is not initialized.
        AdLog.log("透传数据=====" + localExtraParams);
        // The merge happens only when the union SDK is initialized and both the stored entry and
        // the params are non-null. Otherwise the show uses the target exactly as it was preloaded.
        if (XzAdSdkManager.get().hasInitUnionSdk()) {//联盟SDK初始化完成
            //替换透传数据参数
            if (mPreloadRewardAdData != null && localExtraParams != null) {
                // putAll changes the map returned by getTarget() in place. The caller's keys replace
                // keys of the same name set during the preload, and the provider's show call sees
                // the merged values. It also changes that map's hashCode, which is the value used
                // as the request-log key.
                mPreloadRewardAdData.getTarget().putAll(localExtraParams);
            }
            //开始展示激励视频广告
            switch (mCurrentPreloadRewardVideoAdType) {
                case "baidu": //百度
                    if (XzAdSdkManager.get().hasInitBdSdk()) {
                        showPreloadBdSdkRewardVideo(activity, mPreloadRewardAdData, listener);
                    } else {
                        if (listener != null) {
                            listener.onAdError("打开预加载的视频失败: 不支持的广告类型: " + mCurrentPreloadRewardVideoAdType);
                        }
                    }
                    break;
                case "pangle":  //穿山甲
                    if (XzAdSdkManager.get().hasInitCsjSdk()) {
                        showPreloadCsjSdkRewardVideo(activity, mPreloadRewardAdData, listener);
                    } else {
                        if (listener != null) {
                            listener.onAdError("打开预加载的视频失败: 不支持的广告类型: " + mCurrentPreloadRewardVideoAdType);
                        }
                    }
                    break;
                case "tencent":  //广点通
                    if (XzAdSdkManager.get().hasInitGdtSdk()) {
                        showPreloadGdtSdkRewardVideo(activity, mPreloadRewardAdData, listener);
                    } else {
                        if (listener != null) {
                            listener.onAdError("打开预加载的视频失败: 不支持的广告类型: " + mCurrentPreloadRewardVideoAdType);
                        }
                    }
                    break;
                // As in the other overload, stt skips any SDK initialization check.
                case "stt"://stt
                    showPreloadSttSdkRewardVideo(activity, mPreloadRewardAdData, listener);
                    break;
                case "kuaishou"://快手
                    if (XzAdSdkManager.get().hasInitKsSdk()) {
                        showPreloadKsSdkRewardVideo(activity, mPreloadRewardAdData, listener);
                    } else {
                        if (listener != null) {
                            listener.onAdError("打开预加载的视频失败: 不支持的广告类型: " + mCurrentPreloadRewardVideoAdType);
                        }
                    }
                    break;
                // Covers the reset value too, so calling this overload twice after one preload
                // fails the second time even though the merge has run.
                default:
                    if (listener != null) {
                        listener.onAdError("打开预加载的视频失败: 不支持的广告类型: " + mCurrentPreloadRewardVideoAdType);
                    }
                    break;
            }
            // Reset on every branch of this overload as well, so the two overloads together still
            // show one preload at most once.
            mCurrentPreloadRewardVideoAdType = "";
        } else {
            if (listener != null) {
                AdError error = new AdError(10000, "联盟sdk没有初始化");
                AdReporter.getInstance().reportEventWithPreload("REWARDED_VIDEO", true, null, 0, "union_sdk_init_error", error.toString());
                listener.onAdError(error.toString());
            }
        }
    }

    /**
     * Posts the per-entry step to the main looper, so each provider call, and each fallback
     * through reloadSdkAd made from those steps, starts on the main thread. The try only covers
     * creating the Handler and posting; an exception thrown later inside loadRewardSdk or
     * preloadRewardSdk is not caught here.
     */
    @Override
    public void loadSdkAd(String adType, final boolean isPreload) {
        try {
            AdLog.log("激励视频 全屏视频 是预加载吗?" + isPreload);
            //在主线程请求广告
            new Handler(Looper.getMainLooper()).post(() -> {
                // The captured final flag chooses which walk runs when the posted task executes.
                if (isPreload) {  //预加载请求广告
                    preloadRewardSdk();
                } else { //普通请求广告
                    loadRewardSdk();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the entry at loadAdIndex of the load walk. Example: with three entries, indexes 0 to 2
     * dispatch to a network; once loadAdIndex reaches 3, size() > loadAdIndex fails and the
     * exhausted branch reports and calls onAdError. A null mAdConfig or null list goes straight to
     * that branch.
     */
    private void loadRewardSdk() {
        //判断具体加载那个sdk广告
        if (mAdConfig != null && mAdConfig.getAdLists() != null && mAdConfig.getAdLists().size() > loadAdIndex) {
            //sdk广告位
            AdSourceBean.SourceInfoListBean adData = mAdConfig.getAdLists().get(loadAdIndex);

            // A null entry inside the list falls through both branches. Nothing is requested,
            // reported or delivered, and the walk stops there.
            if (adData != null) {
                //替换透传数据参数
                adData.setTarget(mAdConfig.getTarget());

                // String.valueOf turns a null platform type into the text "null". That matches no
                // case and goes to default instead of throwing.
                switch (String.valueOf(adData.getPlatformType())) {
                    case "baidu": //百度
                        if (XzAdSdkManager.get().hasInitBdSdk()) {
                            // Logs the request start under the target's hashCode as text. The
                            // failure and success callbacks build the same key, so all records for
                            // this entry sit under one key.
                            addReportLogToMap("" + adData.getTarget().hashCode(), adData.getCodeId(), "ad_request_start", "baidu", "REWARDED_VIDEO", "开始请求: ");

                            loadBdSdkRewardVideo(adData);
                        } else {
                            // An uninitialized network is skipped by handing off to reloadSdkAd,
                            // without logging a request start for it.
                            AdLog.log(adData.getPlatformType() + "不支持信息流模板广告,开始请求下一个广告");
                            //请求下一个广告
                            reloadSdkAd("REWARDED_VIDEO", false);
                        }
                        break;
                    case "pangle":  //穿山甲
                        if (XzAdSdkManager.get().hasInitCsjSdk()) {//穿山甲初始化完成
                            addReportLogToMap("" + adData.getTarget().hashCode(), adData.getCodeId(), "ad_request_start", "pangle", "REWARDED_VIDEO", "开始请求: ");

                            loadCsjSdkRewardVideo(adData);
                        } else {
                            AdLog.log(adData.getPlatformType() + "不支持信息流模板广告,开始请求下一个广告");
                            //请求下一个广告
                            reloadSdkAd("REWARDED_VIDEO", false);
                        }
                        break;
                    case "tencent":  //广点通
                        if (XzAdSdkManager.get().hasInitGdtSdk()) {
                            addReportLogToMap("" + adData.getTarget().hashCode(), adData.getCodeId(), "ad_request_start", "tencent", "REWARDED_VIDEO", "开始请求: ");

                            loadGdtSdkRewardVideo(adData);
                        } else {
                            AdLog.log(adData.getPlatformType() + "不支持信息流模板广告,开始请求下一个广告");
                            //请求下一个广告
                            reloadSdkAd("REWARDED_VIDEO", false);
                        }
                        break;
                    // stt is requested without any initialization check, unlike the other four
                    // networks.
                    case "stt"://stt
                        addReportLogToMap("" + adData.getTarget().hashCode(), adData.getCodeId(), "ad_request_start", "stt", "REWARDED_VIDEO", "开始请求: ");

                        loadSttSdkRewardVideo(adData);
                        break;
                    case "kuaishou"://快手
                        if (XzAdSdkManager.get().hasInitKsSdk()) {
                            addReportLogToMap("" + adData.getTarget().hashCode(), adData.getCodeId(), "ad_request_start", "kuaishou", "REWARDED_VIDEO", "开始请求: ");

                            loadKsSdkRewardVideo(adData);
                        } else {
                            AdLog.log(adData.getPlatformType() + "不支持信息流模板广告,开始请求下一个广告");
                            //请求下一个广告
                            reloadSdkAd("REWARDED_VIDEO", false);
                        }
                        break;
                    default:
                        // Unknown platform types, including the "null" text, are skipped the same
                        // way as an uninitialized network.
                        AdLog.log(adData.getPlatformType() + "不支持信息流模板广告,开始请求下一个广告");
                        //请求下一个广告
                        reloadSdkAd("REWARDED_VIDEO", false);
                        break;
                }
            }
        } else {
            // Reached once the index has passed the last entry, or when there is no config or list
            // at all.
            AdLog.log("广告数组请求完成,没有请求到激励视频广告");
            //广告列表已请求完,不再请求广告
            AdError adError = new AdError(10000, "请求广告填充失败: [广告数组请求完成,没有请求到激励视频广告]");

            //上报广告列表请求失败
            final XzAdConfig eventAdConfig = mAdConfig;
            // Takes mAdConfig into a final local and sends one report for the whole walk. That
            // report is tied to the first entry of the list, no matter which entry failed last.
            if (eventAdConfig != null) {
                if (eventAdConfig.getAdLists() != null && eventAdConfig.getAdLists().size() != 0) {
                    AdSourceBean.SourceInfoListBean adData = eventAdConfig.getAdLists().get(0);
                    //替换透传数据参数
                    if (adData.getTarget().hashCode() == 0) {
                        // Gives entry 0 the config's target when its own target hashes to 0, as an
                        // empty map does, so the key below comes from the config's target.
                        adData.setTarget(eventAdConfig.getTarget());
                    }
                    // The same key is used to append the closing record, report the log JSON, and
                    // then remove the records stored under it.
                    String eventLogKey = "" + adData.getTarget().hashCode();
                    addReportLogToMap(eventLogKey, "" + adData.getCodeId(), "ad_request_location_failed", "", "sdk_rewarded_video", "请求结束: ");
                    // Passes false, marking the load walk, and the entry 0 data together with the
                    // request log JSON instead of the AdError text.
                    AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", false, adData, 0, "ad_request_location_failed", getAdRequestLogJson());

                    removeAdRequestLogByKey(eventLogKey);
                } else {
                    // With an empty or missing list there is no entry to attach, so only the
                    // AdError text is reported.
                    AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", false, null, 0, "ad_request_location_failed", adError.toString());
                }
            } else {
                AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", false, null, 0, "ad_request_location_failed", adError.toString());
            }

            //加载广告失败回调
            if (mAdListener != null) {
                // Only the load listener is told. The preload listener is never touched by this
                // walk.
                mAdListener.onAdError(adError.toString());
            }
        }
    }

    /**
     * Mirror of loadRewardSdk for preloading: same index test and platform dispatch. It differs in
     * three ways: it passes true to reloadSdkAd and to the reports, it calls the preload network
     * methods, and on exhaustion it calls preloadFailed on mPreloadAdListener.
     */
    private void preloadRewardSdk() {
        if (mAdConfig != null && mAdConfig.getAdLists() != null && mAdConfig.getAdLists().size() > loadAdIndex) {
            //sdk广告位
            AdSourceBean.SourceInfoListBean adData = mAdConfig.getAdLists().get(loadAdIndex);

            // As in the load walk, a null entry stops the walk silently: no request, no report, no
            // callback.
            if (adData != null) {
                //替换透传数据参数
                adData.setTarget(mAdConfig.getTarget());

                // A null platform type becomes "null" here too and reaches default.
                switch (String.valueOf(adData.getPlatformType())) {
                    case "baidu": //百度
                        if (XzAdSdkManager.get().hasInitBdSdk()) {
                            addReportLogToMap("" + adData.getTarget().hashCode(), adData.getCodeId(), "ad_request_start", "baidu", "REWARDED_VIDEO", "开始请求: ");

                            preloadBdSdkRewardVideo(adData);
                        } else {
                            AdLog.log(adData.getPlatformType() + "不支持预加载激励视频广告,开始请求下一个广告");
                            //请求下一个广告
                            reloadSdkAd("REWARDED_VIDEO", true);
                        }
                        break;
                    case "pangle":  //穿山甲
                        if (XzAdSdkManager.get().hasInitCsjSdk()) {
                            addReportLogToMap("" + adData.getTarget().hashCode(), adData.getCodeId(), "ad_request_start", "pangle", "REWARDED_VIDEO", "开始请求: ");

                            preloadCsjSdkRewardVideo(adData);
                        } else {
                            AdLog.log(adData.getPlatformType() + "不支持预加载激励视频广告,开始请求下一个广告");
                            //请求下一个广告
                            reloadSdkAd("REWARDED_VIDEO", true);
                        }
                        break;
                    case "tencent":  //广点通
                        if (XzAdSdkManager.get().hasInitGdtSdk()) {
                            addReportLogToMap("" + adData.getTarget().hashCode(), adData.getCodeId(), "ad_request_start", "tencent", "REWARDED_VIDEO", "开始请求: ");

                            preloadGdtSdkRewardVideo(adData);
                        } else {
                            AdLog.log(adData.getPlatformType() + "不支持预加载激励视频广告,开始请求下一个广告");
                            //请求下一个广告
                            reloadSdkAd("REWARDED_VIDEO", true);
                        }
                        break;
                    // stt again has no initialization check.
                    case "stt"://stt
                        addReportLogToMap("" + adData.getTarget().hashCode(), adData.getCodeId(), "ad_request_start", "stt", "REWARDED_VIDEO", "开始请求: ");

                        preloadSttSdkRewardVideo(adData);
                        break;
                    case "kuaishou"://快手
                        if (XzAdSdkManager.get().hasInitKsSdk()) {
                            addReportLogToMap("" + adData.getTarget().hashCode(), adData.getCodeId(), "ad_request_start", "kuaishou", "REWARDED_VIDEO", "开始请求: ");

                            preloadKsSdkRewardVideo(adData);
                        } else {
                            AdLog.log(adData.getPlatformType() + "不支持预加载激励视频广告,开始请求下一个广告");
                            //请求下一个广告
                            reloadSdkAd("REWARDED_VIDEO", true);
                        }
                        break;
                    default:
                        // Hands off with the preload flag set, so the next step continues the
                        // preload walk and not the load walk.
                        AdLog.log(adData.getPlatformType() + "不支持预加载激励视频广告,开始请求下一个广告");
                        //请求下一个广告
                        reloadSdkAd("REWARDED_VIDEO", true);
                        break;
                }
            }
        } else {
            AdLog.log("广告数组请求完成,没有请求到预加载激励视频广告");
            //广告列表已请求完,不再请求广告
            AdError adError = new AdError(10000, "请求广告填充失败: [广告数组请求完成,没有请求到预加载激励视频广告]");

            //上报广告列表请求失败
            final XzAdConfig eventAdConfig = mAdConfig;
            if (eventAdConfig != null) {
                if (eventAdConfig.getAdLists() != null && eventAdConfig.getAdLists().size() != 0) {
                    AdSourceBean.SourceInfoListBean adData = eventAdConfig.getAdLists().get(0);
                    //替换透传数据参数
                    if (adData.getTarget().hashCode() == 0) {
                        // Same empty-hash fallback as the load walk, so the closing key comes from
                        // the config's target when entry 0's own target hashes to 0.
                        adData.setTarget(eventAdConfig.getTarget());
                    }
                    String eventLogKey = "" + adData.getTarget().hashCode();
                    addReportLogToMap(eventLogKey, "" + adData.getCodeId(), "ad_request_location_failed", "", "sdk_rewarded_video", "请求结束: ");
                    // Identical to the load walk's closing report except for the true flag.
                    AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", true, adData, 0, "ad_request_location_failed", getAdRequestLogJson());

                    removeAdRequestLogByKey(eventLogKey);
                } else {
                    AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", true, null, 0, "ad_request_location_failed", adError.toString());
                }
            } else {
                AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", true, null, 0, "ad_request_location_failed", adError.toString());
            }

            if (mPreloadAdListener != null) {
                // Only the preload listener is notified; mAdListener is left alone.
                mPreloadAdListener.preloadFailed(adError.toString());
            }
        }
    }

    /*********************************************百度激励视频*********************************************/

    private void loadBdSdkRewardVideo(final AdSourceBean.SourceInfoListBean adData) {
        //请求广告
        if (mActivity != null && mActivity.get() != null && !mActivity.get().isFinishing()) {
            // Requires a live Activity that is not finishing. The provider receives mAdListener
            // directly; the success callback below only writes and reports the request log and
            // never calls the listener itself.
            XzBdAdProvider.get().loadRewardVideoAd(mActivity.get(), adData, mAdListener, new XzAdRequestCallback() {
                @Override
                public void requestFailed(String errMsg) {
                    AdLog.log("请求 百度 激励视频 --> errMsg: " + errMsg);
                    // Appends the failure under the start key before moving on, so the reason is
                    // still present when the log is reported at a later success or at exhaustion.
                    addReportLogToMap(adData.getTarget().hashCode() + "", "" + adData.getCodeId(), "ad_request_failed", "baidu", "REWARDED_VIDEO", errMsg);

                    //请求下一个广告
                    reloadSdkAd("REWARDED_VIDEO");
                }

                @Override
                public void requestSuccess() {
                    // %d with Locale.ROOT gives the same digits and minus sign as the string
                    // concatenation used for the start and failure records. For example, hashCode
                    // -42 gives "-42" both ways, so the keys match.
                    String key = String.format(Locale.ROOT, "%d", adData.getTarget().hashCode());
                    addReportLogToMap(key, adData.getCodeId() + "", "ad_request_success", "baidu", "REWARDED_VIDEO", "请求成功: ");
                    //上报广告请求成功
                    AdReporter.getInstance().reportEventWithPreload("REWARDED_VIDEO", false, adData, 0, "ad_request_success", getAdRequestLogJson());

                    removeAdRequestLogByKey(key);
                }
            });
        } else {
            // A dead or finishing Activity ends the whole walk with this error instead of trying
            // the next entry. Each network uses its own code here; this one is 20000.
            AdError adError = new AdError(20000, "请求广告失败: [百度激励视频:context=null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", false, adData, 0, "ad_app_error", adError.toString());

            if (mAdListener != null) {
                mAdListener.onAdError(adError.toString());
            }
        }
    }

    /**
     * Only checks that the Context is still reachable. There is no finishing check and no Activity
     * is needed.
     */
    private void preloadBdSdkRewardVideo(final AdSourceBean.SourceInfoListBean adData) {
        //请求广告
        if (mPreloadContext != null && mPreloadContext.get() != null) {
            XzBdAdProvider.get().preloadRewardVideoAd(mPreloadContext.get(), adData, new XzAdRequestCallback() {
                @Override
                public void requestFailed(String errMsg) {
                    AdLog.log("请求 预加载 百度 激励视频 --> errMsg: " + errMsg);
                    // Same key as the start record. The walk then continues with the preload flag
                    // set.
                    addReportLogToMap(adData.getTarget().hashCode() + "", "" + adData.getCodeId(), "ad_request_failed", "baidu", "REWARDED_VIDEO", errMsg);

                    //请求下一个广告
                    reloadSdkAd("REWARDED_VIDEO", true);
                }

                @Override
                public void requestSuccess() {
                    // The type and entry are stored before the report and before preloadSuccess,
                    // so a show started from inside preloadSuccess already finds them.
                    XzRewardVideoAdHelper.mCurrentPreloadRewardVideoAdType = "baidu";
                    mPreloadRewardAdData = adData;

                    String key = String.format(Locale.ROOT, "%d", adData.getTarget().hashCode());
                    addReportLogToMap(key, "" + adData.getCodeId(), "ad_request_success", "baidu", "REWARDED_VIDEO", "请求成功: ");
                    //上报广告请求成功
                    AdReporter.getInstance().reportEventWithPreload("REWARDED_VIDEO", true, adData, 0, "ad_request_success", getAdRequestLogJson());

                    // Removes the records only after the report has been built from them.
                    removeAdRequestLogByKey(key);

                    if (mPreloadAdListener != null) {
                        // The only place the preload listener hears of success for this network. A
                        // show must follow for the ad to play.
                        mPreloadAdListener.preloadSuccess();
                    }
                }
            });
        } else {
            // Like the load path, a lost Context fails the whole preload with this network's code
            // and does not fall back to the next entry.
            AdError adError = new AdError(20000, "请求广告失败: [百度预加载激励视频:Activity = null || mAdContainer = null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", true, adData, 0, "ad_app_error", adError.toString());

            if (mPreloadAdListener != null) {
                mPreloadAdListener.preloadFailed(adError.toString());
            }
        }
    }

    /**
     * Checks only the Activity passed in. A null Activity and a finishing one are both reported
     * with no entry and the same "Activity = null" message.
     */
    private void showPreloadBdSdkRewardVideo(Activity activity, AdSourceBean.SourceInfoListBean adData, IXzRewardVideoAdListener listener) {
        //展示广告
        if (activity != null && !activity.isFinishing()) {
            XzBdAdProvider.get().showPreloadRewardVideo(activity, adData, listener);
        } else {
            //上报广告错误
            AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", true, null, 0, "ad_app_error", "Activity = null");

            if (listener != null) {
                listener.onAdError("Activity = null");
            }
        }
    }

    /*********************************************穿山甲激励视频*********************************************/

    private void loadCsjSdkRewardVideo(final AdSourceBean.SourceInfoListBean adData) {
        //请求广告
        if (mActivity != null && mActivity.get() != null && !mActivity.get().isFinishing()) {
            // Same guard and provider hand-off as the Baidu load. The provider gets mAdListener,
            // and success here only handles the request log.
            XzCsjAdProvider.get().loadRewardVideoAd(mActivity.get(), adData, mAdListener, new XzAdRequestCallback() {
                @Override
                public void requestFailed(String errMsg) {
                    AdLog.log("请求 穿山甲 激励视频 --> error: " + errMsg);
                    // Logged under the pangle name with the same key as the start record, then the
                    // walk moves on.
                    addReportLogToMap(adData.getTarget().hashCode() + "", "" + adData.getCodeId(), "ad_request_failed", "pangle", "REWARDED_VIDEO", errMsg);

                    //请求下一个广告
                    reloadSdkAd("REWARDED_VIDEO");
                }

                @Override
                public void requestSuccess() {
                    // Builds the key the same way as the Baidu success path, so it matches the
                    // start and failure records for this entry.
                    String key = String.format(Locale.ROOT, "%d", adData.getTarget().hashCode());
                    addReportLogToMap(key, "" + adData.getCodeId(), "ad_request_success", "pangle", "REWARDED_VIDEO", "请求成功: ");
                    //上报广告请求成功
                    AdReporter.getInstance().reportEventWithPreload("REWARDED_VIDEO", false, adData, 0, "ad_request_success", getAdRequestLogJson());

                    removeAdRequestLogByKey(key);
                }
            });
        } else {
            // Uses 30000 as this network's code. The walk stops here rather than trying the next
            // entry.
            AdError adError = new AdError(30000, "请求广告失败: [穿山甲激励视频:context=null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", false, adData, 0, "ad_app_error", adError.toString());

            if (mAdListener != null) {
                mAdListener.onAdError(adError.toString());
            }
        }
    }

    /**
     * Preload variant for this network: it only needs a reachable Context and no finishing check.
     */
    private void preloadCsjSdkRewardVideo(final AdSourceBean.SourceInfoListBean adData) {
        //请求广告
        if (mPreloadContext != null && mPreloadContext.get() != null) {
            XzCsjAdProvider.get().preloadRewardVideoAd(mPreloadContext.get(), adData, new XzAdRequestCallback() {
                @Override
                public void requestFailed(String errMsg) {
                    AdLog.log("请求 预加载 穿山甲 激励视频 --> error: " + errMsg);
                    addReportLogToMap(adData.getTarget().hashCode() + "", "" + adData.getCodeId(), "ad_request_failed", "pangle", "REWARDED_VIDEO", errMsg);

                    //请求下一个广告
                    reloadSdkAd("REWARDED_VIDEO", true);
                }

                @Override
                public void requestSuccess() {
                    // Stored before the report and preloadSuccess, as in the Baidu preload, so a
                    // show triggered from the callback sees "pangle".
                    XzRewardVideoAdHelper.mCurrentPreloadRewardVideoAdType = "pangle";
                    mPreloadRewardAdData = adData;

                    String key = String.format(Locale.ROOT, "%d", adData.getTarget().hashCode());
                    addReportLogToMap(key, "" + adData.getCodeId(), "ad_request_success", "pangle", "REWARDED_VIDEO", "请求成功: ");
                    //上报广告请求成功
                    AdReporter.getInstance().reportEventWithPreload("REWARDED_VIDEO", true, adData, 0, "ad_request_success", getAdRequestLogJson());

                    removeAdRequestLogByKey(key);

                    // The preload listener is told only after the request log for this key has
                    // been reported and removed.
                    if (mPreloadAdListener != null) {
                        mPreloadAdListener.preloadSuccess();
                    }
                }
            });
        } else {
            // A lost Context fails the preload with 30000 and does not try the next entry.
            AdError adError = new AdError(30000, "请求广告失败: [穿山甲预加载激励视频:Activity = null || mAdContainer = null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", true, adData, 0, "ad_app_error", adError.toString());

            if (mPreloadAdListener != null) {
                mPreloadAdListener.preloadFailed(adError.toString());
            }
        }
    }

    /**
     * Same Activity check and error text as the Baidu show. Any init check for this network
     * happens earlier, in the dispatcher.
     */
    private void showPreloadCsjSdkRewardVideo(Activity activity, AdSourceBean.SourceInfoListBean adData, IXzRewardVideoAdListener listener) {
        //展示广告
        if (activity != null && !activity.isFinishing()) {
            XzCsjAdProvider.get().showPreloadRewardVideo(activity, adData, listener);
        } else {
            //上报广告错误
            AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", true, null, 0, "ad_app_error", "Activity = null");

            if (listener != null) {
                listener.onAdError("Activity = null");
            }
        }
    }

    /*********************************************广点通激励视频*********************************************/

    private void loadGdtSdkRewardVideo(final AdSourceBean.SourceInfoListBean adData) {
        //请求广告
        if (mActivity != null && mActivity.get() != null && !mActivity.get().isFinishing()) {
            // Same guard and provider hand-off as the other load methods, with the Tencent
            // provider.
            XzGdtAdProvider.get().loadRewardVideoAd(mActivity.get(), adData, mAdListener, new XzAdRequestCallback() {
                @Override
                public void requestFailed(String errMsg) {
                    AdLog.log("请求 广点通 激励视频 --> error: " + errMsg);
                    // Recorded under the tencent name and the start key before the walk moves on.
                    addReportLogToMap(adData.getTarget().hashCode() + "", "" + adData.getCodeId(), "ad_request_failed", "tencent", "REWARDED_VIDEO", errMsg);

                    //请求下一个广告
                    reloadSdkAd("REWARDED_VIDEO");
                }

                @Override
                public void requestSuccess() {
                    // Key built with %d so it matches the concatenated start key.
                    String key = String.format(Locale.ROOT, "%d", adData.getTarget().hashCode());
                    addReportLogToMap(key, "" + adData.getCodeId(), "ad_request_success", "tencent", "REWARDED_VIDEO", "请求成功: ");
                    //上报广告请求成功
                    AdReporter.getInstance().reportEventWithPreload("REWARDED_VIDEO", false, adData, 0, "ad_request_success", getAdRequestLogJson());

                    removeAdRequestLogByKey(key);
                }
            });
        } else {
            // This network's code is 50000. A missing Activity stops the walk.
            AdError adError = new AdError(50000, "请求广告失败: [广点通激励视频:context=null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", false, adData, 0, "ad_app_error", adError.toString());

            if (mAdListener != null) {
                mAdListener.onAdError(adError.toString());
            }
        }
    }

    /**
     * Preload needs only a reachable Context, like the other networks.
     */
    private void preloadGdtSdkRewardVideo(final AdSourceBean.SourceInfoListBean adData) {
        //请求广告
        if (mPreloadContext != null && mPreloadContext.get() != null) {
            XzGdtAdProvider.get().preloadRewardVideoAd(mPreloadContext.get(), adData, new XzAdRequestCallback() {
                @Override
                public void requestFailed(String errMsg) {
                    AdLog.log("请求 预加载 广点通 激励视频 --> error: " + errMsg);
                    addReportLogToMap(adData.getTarget().hashCode() + "", "" + adData.getCodeId(), "ad_request_failed", "tencent", "REWARDED_VIDEO", errMsg);

                    //请求下一个广告
                    reloadSdkAd("REWARDED_VIDEO", true);
                }

                @Override
                public void requestSuccess() {
                    // Stored before reporting and preloadSuccess so a show from inside the
                    // callback dispatches to tencent.
                    XzRewardVideoAdHelper.mCurrentPreloadRewardVideoAdType = "tencent";
                    mPreloadRewardAdData = adData;

                    String key = String.format(Locale.ROOT, "%d", adData.getTarget().hashCode());
                    addReportLogToMap(key, "" + adData.getCodeId(), "ad_request_success", "tencent", "REWARDED_VIDEO", "请求成功: ");
                    //上报广告请求成功
                    AdReporter.getInstance().reportEventWithPreload("REWARDED_VIDEO", true, adData, 0, "ad_request_success", getAdRequestLogJson());

                    removeAdRequestLogByKey(key);

                    if (mPreloadAdListener != null) {
                        mPreloadAdListener.preloadSuccess();
                    }
                }
            });
        } else {
            // A lost Context fails the preload with 50000 instead of moving to the next entry.
            AdError adError = new AdError(50000, "请求广告失败: [广点通激励视频:Activity = null || mAdContainer = null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", true, adData, 0, "ad_app_error", adError.toString());

            if (mPreloadAdListener != null) {
                mPreloadAdListener.preloadFailed(adError.toString());
            }
        }
    }

    /**
     * Rejects a null or finishing Activity with the shared "Activity = null" report and message.
     */
    private void showPreloadGdtSdkRewardVideo(Activity activity, AdSourceBean.SourceInfoListBean adData, IXzRewardVideoAdListener listener) {
        //展示广告
        if (activity != null && !activity.isFinishing()) {
            XzGdtAdProvider.get().showPreloadRewardVideo(activity, adData, listener);
        } else {
            //上报广告错误
            AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", true, null, 0, "ad_app_error", "Activity = null");

            if (listener != null) {
                listener.onAdError("Activity = null");
            }
        }
    }

    /*********************************************快手激励视频*********************************************/

    private void loadKsSdkRewardVideo(final AdSourceBean.SourceInfoListBean adData) {
        //请求广告
        if (mActivity != null && mActivity.get() != null && !mActivity.get().isFinishing()) {
            // Same guard and provider hand-off as the other load methods, with the Kuaishou
            // provider.
            XzKsAdProvider.get().loadRewardVideoAd(mActivity.get(), adData, mAdListener, new XzAdRequestCallback() {
                @Override
                public void requestFailed(String errMsg) {
                    AdLog.log("请求 开始 激励视频 --> error: " + errMsg);
                    // Recorded under the kuaishou name and the start key, then the walk continues.
                    addReportLogToMap(adData.getTarget().hashCode() + "", "" + adData.getCodeId(), "ad_request_failed", "kuaishou", "REWARDED_VIDEO", errMsg);

                    //请求下一个广告
                    reloadSdkAd("REWARDED_VIDEO");
                }

                @Override
                public void requestSuccess() {
                    // Key built the same way, matching the start and failure records.
                    String key = String.format(Locale.ROOT, "%d", adData.getTarget().hashCode());
                    addReportLogToMap(key, "" + adData.getCodeId(), "ad_request_success", "kuaishou", "REWARDED_VIDEO", "请求成功: ");
                    //上报广告请求成功
                    AdReporter.getInstance().reportEventWithPreload("REWARDED_VIDEO", false, adData, 0, "ad_request_success", getAdRequestLogJson());

                    removeAdRequestLogByKey(key);
                }
            });
        } else {
            // This network's code is 40000. The walk ends here when the Activity is gone or
            // finishing.
            AdError adError = new AdError(40000, "请求广告失败: [快手激励视频:context=null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", false, adData, 0, "ad_app_error", adError.toString());

            if (mAdListener != null) {
                mAdListener.onAdError(adError.toString());
            }
        }
    }

    /**
     * Preload only needs a reachable Context.
     */
    private void preloadKsSdkRewardVideo(final AdSourceBean.SourceInfoListBean adData) {
        //请求广告
        if (mPreloadContext != null && mPreloadContext.get() != null) {
            XzKsAdProvider.get().preloadRewardVideoAd(mPreloadContext.get(), adData, new XzAdRequestCallback() {
                @Override
                public void requestFailed(String errMsg) {
                    AdLog.log("请求 预加载 快手 激励视频 --> error: " + errMsg);
                    addReportLogToMap(adData.getTarget().hashCode() + "", "" + adData.getCodeId(), "ad_request_failed", "kuaishou", "REWARDED_VIDEO", errMsg);

                    //请求下一个广告
                    reloadSdkAd("REWARDED_VIDEO", true);
                }

                @Override
                public void requestSuccess() {
                    AdLog.log("请求 预加载 快手 激励视频 --> 成功");
                    // Stored before the report and the callback, so a show from inside
                    // preloadSuccess sees "kuaishou".
                    XzRewardVideoAdHelper.mCurrentPreloadRewardVideoAdType = "kuaishou";
                    mPreloadRewardAdData = adData;

                    String key = String.format(Locale.ROOT, "%d", adData.getTarget().hashCode());
                    addReportLogToMap(key, "" + adData.getCodeId(), "ad_request_success", "kuaishou", "REWARDED_VIDEO", "请求成功: ");
                    //上报广告请求成功
                    AdReporter.getInstance().reportEventWithPreload("REWARDED_VIDEO", true, adData, 0, "ad_request_success", getAdRequestLogJson());

                    removeAdRequestLogByKey(key);

                    if (mPreloadAdListener != null) {
                        mPreloadAdListener.preloadSuccess();
                    }
                }
            });
        } else {
            // A lost Context fails the preload with 40000 without trying the next entry.
            AdError adError = new AdError(40000, "请求广告失败: [快手激励视频:Activity = null || mAdContainer = null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", true, adData, 0, "ad_app_error", adError.toString());

            if (mPreloadAdListener != null) {
                mPreloadAdListener.preloadFailed(adError.toString());
            }
        }
    }

    /**
     * Same Activity check as the other show methods. The Kuaishou init check was already made by
     * the dispatcher.
     */
    private void showPreloadKsSdkRewardVideo(Activity activity, AdSourceBean.SourceInfoListBean adData, IXzRewardVideoAdListener listener) {
        //展示广告
        if (activity != null && !activity.isFinishing()) {
            XzKsAdProvider.get().showPreloadRewardVideo(activity, adData, listener);
        } else {
            //上报广告错误
            AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", true, null, 0, "ad_app_error", "Activity = null");

            if (listener != null) {
                listener.onAdError("Activity = null");
            }
        }
    }

    /*********************************************stt激励视频*********************************************/

    private void loadSttSdkRewardVideo(final AdSourceBean.SourceInfoListBean adData) {
        //请求广告
        if (mActivity != null && mActivity.get() != null && !mActivity.get().isFinishing()) {
            // Same guard and provider hand-off as the other load methods. stt reaches this method
            // without any SDK initialization check.
            XzSttAdProvider.get().loadRewardVideoAd(mActivity.get(), adData, mAdListener, new XzAdRequestCallback() {
                @Override
                public void requestFailed(String errMsg) {
                    AdLog.log("请求 stt 激励视频 --> error: " + errMsg);
                    // Recorded under the stt name and the start key before the walk moves on.
                    addReportLogToMap(adData.getTarget().hashCode() + "", "" + adData.getCodeId(), "ad_request_failed", "stt", "REWARDED_VIDEO", errMsg);

                    //请求下一个广告
                    reloadSdkAd("REWARDED_VIDEO");
                }

                @Override
                public void requestSuccess() {
                    // Key built with %d so it equals the concatenated key used at start and on
                    // failure.
                    String key = String.format(Locale.ROOT, "%d", adData.getTarget().hashCode());
                    addReportLogToMap(key, "" + adData.getCodeId(), "ad_request_success", "stt", "REWARDED_VIDEO", "请求成功: ");
                    //上报广告请求成功
                    AdReporter.getInstance().reportEventWithPreload("REWARDED_VIDEO", false, adData, 0, "ad_request_success", getAdRequestLogJson());

                    removeAdRequestLogByKey(key);
                }
            });
        } else {
            // This network's code is 60000. A missing Activity ends the walk.
            AdError adError = new AdError(60000, "请求广告失败: [stt激励视频:context=null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", false, adData, 0, "ad_app_error", adError.toString());

            if (mAdListener != null) {
                mAdListener.onAdError(adError.toString());
            }
        }
    }

    /**
     * Preload only needs a reachable Context. No SDK initialization check guards this network
     * anywhere on the path.
     */
    private void preloadSttSdkRewardVideo(final AdSourceBean.SourceInfoListBean adData) {
        //请求广告
        if (mPreloadContext != null && mPreloadContext.get() != null) {
            XzSttAdProvider.get().preloadRewardVideoAd(mPreloadContext.get(), adData, new XzAdRequestCallback() {
                @Override
                public void requestFailed(String errMsg) {
                    AdLog.log("请求 预加载 stt 激励视频 --> error: " + errMsg);
                    addReportLogToMap(adData.getTarget().hashCode() + "", "" + adData.getCodeId(), "ad_request_failed", "stt", "REWARDED_VIDEO", errMsg);

                    //请求下一个广告
                    reloadSdkAd("REWARDED_VIDEO", true);
                }

                @Override
                public void requestSuccess() {
                    // Stored before reporting and preloadSuccess, so a show from inside the
                    // callback dispatches to stt.
                    XzRewardVideoAdHelper.mCurrentPreloadRewardVideoAdType = "stt";
                    mPreloadRewardAdData = adData;

                    String key = String.format(Locale.ROOT, "%d", adData.getTarget().hashCode());
                    addReportLogToMap(key, "" + adData.getCodeId(), "ad_request_success", "stt", "REWARDED_VIDEO", "请求成功: ");
                    //上报广告请求成功
                    AdReporter.getInstance().reportEventWithPreload("REWARDED_VIDEO", true, adData, 0, "ad_request_success", getAdRequestLogJson());

                    removeAdRequestLogByKey(key);

                    if (mPreloadAdListener != null) {
                        mPreloadAdListener.preloadSuccess();
                    }
                }
            });
        } else {
            // A lost Context fails the preload with 60000 instead of trying the next entry.
            AdError adError = new AdError(60000, "请求广告失败: [stt激励视频:Activity = null || mAdContainer = null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", true, adData, 0, "ad_app_error", adError.toString());

            if (mPreloadAdListener != null) {
                mPreloadAdListener.preloadFailed(adError.toString());
            }
        }
    }

    /**
     * Reached from both show overloads without any stt initialization check, so only the Activity
     * is checked here.
     */
    private void showPreloadSttSdkRewardVideo(Activity activity, AdSourceBean.SourceInfoListBean adData, IXzRewardVideoAdListener listener) {
        //展示广告
        if (activity != null && !activity.isFinishing()) {
            XzSttAdProvider.get().showPreloadRewardVideo(activity, adData, listener);
        } else {
            //上报广告错误
            AdReporter.getInstance().reportEventWithPreload("sdk_rewarded_video", true, null, 0, "ad_app_error", "Activity = null");

            if (listener != null) {
                listener.onAdError("Activity = null");
            }
        }
    }
}
