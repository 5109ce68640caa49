/*
 * Loads one native feed ad by trying the entries of an ordered ad source list one at a time,
 * across four ad platforms. A start call stores the context, listener and optional container in
 * this singleton's fields, resets the inherited loadAdIndex to 0 and asks requestAdInfo for the
 * config. loadSdkAd then queues loadFeedNativeSdk, which takes the entry at loadAdIndex, maps its
 * platform text to a provider and loads through it. Every provider callback logs under the entry's
 * target hash key: failures call reloadSdkAd, and success reports the gathered log and clears it.
 * When the index passes the list end, or there is no list, a fill failure is reported and sent to
 * the listener.
 */
package com.zenreren.adsdk.core.ad;

import android.content.Context;
import android.view.ViewGroup;

import app.ad.report.util.AdError;
import app.ad.report.AdLog;
import app.ad.report.AdReporter;

import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.impl.XzAdRequestCallback;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.ad.provider.baidu.XzBdAdProvider;
import com.zenreren.adsdk.core.ad.provider.gdt.XzGdtAdProvider;
import com.zenreren.adsdk.core.ad.provider.ks.XzKsAdProvider;
import com.zenreren.adsdk.core.ad.provider.stt.XzSttAdProvider;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.executor.DefaultExecutorSupplier;
import com.zenreren.adsdk.model.XzFeedAdSettingModel;
import com.zenreren.adsdk.net.response.AdSourceBean;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * Singleton whose public fields hold the state of the current load, so a new start call replaces
 * the context, listener and container of any load still in flight.
 */
public class XzFeedNativeAdHelper extends XzAbsAdHelper {

    /**
     * Weak reference, so a stored activity context can still be collected; each load method checks
     * both the reference and get() before use, and reports an app error when the context is gone.
     */
    public WeakReference<Context> mAdContext = null;
    /**
     * Passed straight into every provider load call and also used here for errors; it may be null,
     * so each use in this class is guarded.
     */
    public IXzFeedNativeAdListener<List<IXzFeedAd>> mFeedNativeAdListener = null;
    /**
     * The container overload sets this and the other overload clears it, so baidu, tencent and
     * kuaishou entries go through the container loaders only when a container was given.
     */
    public WeakReference<ViewGroup> mAdContainer = null;

    /**
     * Returns the shared instance; every start call through it overwrites the same fields.
     */
    public static XzFeedNativeAdHelper get() {
        return XzFeedNativeAdHelper.XzFeedNativeAdHelperHolder.HOLDER;
    }

    /**
     * Private, so the holder field is the only instance.
     */
    private XzFeedNativeAdHelper() {
    }

    /**
     * Starts a load without a container. Baidu, tencent and kuaishou entries go through the
     * loaders without a container.
     */
    public void startLoadFeedNativeAd(Context context, XzFeedAdSettingModel adSettingModel,
                                      IXzFeedNativeAdListener<List<IXzFeedAd>> listener) {
        // The same context serves every later entry of the list, since each attempt reads it again
        // from this field.
        this.mAdContext = new WeakReference<>(context);
        this.mFeedNativeAdListener = listener;
        this.mAdContainer = null;
        // Restarts from the first entry; without this reset a second load would begin at the index
        // where the previous load stopped.
        this.loadAdIndex = 0;

        // Without the union SDK initialized, no config is requested and the error goes straight to
        // the listener.
        if (XzAdSdkManager.get().hasInitUnionSdk()) {
            requestAdInfo("FEED_NATIVE", adSettingModel, new XzAdRequestCallback() {
                @Override
                public void requestFailed( String message) {
                    // Config request failure: reported with the inherited mAdSourceListEmptyTarget
                    // as the target, then the message is forwarded unchanged.
                    AdReporter.getInstance().reportEventFull("sdk_feed_native", false, null, mAdSourceListEmptyTarget,
                            0, "ad_request_failed_acs", message);
                    // A null listener skips only the callback; the failure has already been
                    // reported.
                    if (listener != null) {
                        listener.onAdError(message);
                    }
                }
            });
        }else{
            // The report is sent only inside the listener check, so with a null listener this
            // failure leaves no report at all.
            if (listener != null) {
                AdError error = new AdError(10000, "联盟sdk没有初始化");
                AdReporter.getInstance().reportEventWithPreload("sdk_feed_native", false, null, 0, "union_sdk_init_error", error.toString());
                listener.onAdError(error.toString());
            }
        }
    }

    /**
     * Same flow as the overload without a container, except that the container is kept weakly so
     * baidu, tencent and kuaishou entries go to their container loaders; stt entries never use it.
     */
    public void startLoadFeedNativeAd(Context context, XzFeedAdSettingModel adSettingModel,
                                      ViewGroup container, IXzFeedNativeAdListener<List<IXzFeedAd>> listener) {
        this.mAdContext = new WeakReference<>(context);
        this.mFeedNativeAdListener = listener;
        // A null container still gives a non-null reference, so the container loaders are chosen
        // and then fail their container check with an app error.
        this.mAdContainer = new WeakReference<>(container);
        this.loadAdIndex = 0;

        if (XzAdSdkManager.get().hasInitUnionSdk()) {
            requestAdInfo("FEED_NATIVE", adSettingModel, new XzAdRequestCallback() {
                @Override
                public void requestFailed( String message) {
                    AdReporter.getInstance().reportEventFull("sdk_feed_native", false, null, mAdSourceListEmptyTarget,
                            0, "ad_request_failed_acs", message);
                    if (listener != null) {
                        listener.onAdError(message);
                    }
                }
            });
        }else{
            if (listener != null) {
                AdError error = new AdError(10000, "联盟sdk没有初始化");
                AdReporter.getInstance().reportEventWithPreload("sdk_feed_native", false, null, 0, "union_sdk_init_error", error.toString());
                listener.onAdError(error.toString());
            }
        }
    }

    /**
     * Override of the base helper's load hook; each call runs one attempt at the current
     * loadAdIndex.
     */
    @Override
    public void loadSdkAd(String adType, boolean preloadAd) {
        try {
            // The attempt is queued on the executor from forMainThreadTasks() and not run inline;
            // an exception thrown while queuing is printed and swallowed.
            DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                @Override
                public void run () {
                    loadFeedNativeSdk();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One attempt: reads the entry at loadAdIndex, stamps the config target on it and dispatches
     * by platform. An unsupported or uninitialized platform calls reloadSdkAd, and the end branch
     * reports the fill failure.
     */
    private void loadFeedNativeSdk() {
        // Bounds check: with 3 entries, indexes 0 to 2 load and index 3 falls to the end branch,
        // as does a null config or list.
        if (mAdConfig != null && mAdConfig.getAdLists() != null && mAdConfig.getAdLists().size() > loadAdIndex) {
            AdSourceBean.SourceInfoListBean currentAd = mAdConfig.getAdLists().get(loadAdIndex);
            // A null entry ends this attempt with no load, no reloadSdkAd call and no listener
            // callback.
            if (currentAd != null){
                // Every attempted entry gets the config target, so all entries of one load share
                // one target hash and their logs gather under one key.
                currentAd.setTarget(mAdConfig.getTarget());
                int platform = 0; //0百度，1广点通，2stt，3快手
                // String switch on the platform type. A missing type reads as "null", so like
                // unknown names it maps to -1.
                switch (String.valueOf(currentAd.getPlatformType())) {
                    case "baidu":
                        platform = 0;
                        break;
                    case "tencent":
                        platform = 1;
                        break;
                    case "stt":
                        platform = 2;
                        break;
                    case "kuaishou":
                        platform = 3;
                        break;
                    default:
                        platform = -1;
                        break;
                }
                // Example: "tencent" maps to 1, so with the GDT SDK initialized and no stored
                // container, loadGdtSdkFeedNative runs.
                switch (platform) {
                    case 0:
                        if(XzAdSdkManager.get().hasInitBdSdk()){
                            addReportLogToMap(currentAd.getTarget().hashCode() + "", currentAd.getCodeId(),
                                    "ad_request_start", "baidu", "FEED_NATIVE", "开始请求: ");
                            // Only the reference itself is tested here; a stored reference whose
                            // container is null or collected still takes the container loader,
                            // which then reports an app error.
                            if (mAdContainer == null) {
                                loadBdSdkFeedNative(currentAd);
                            } else {
                                loadBdSdkFeedNativeWithContainer(currentAd);
                            }
                        }else{
                            // An uninitialized SDK is handled like an unsupported platform:
                            // nothing is logged under the key, and reloadSdkAd is called.
                            AdLog.log(currentAd.getPlatformType()+ "不支持信息流自渲染广告,开始请求下一个广告");
                            reloadSdkAd("FEED_NATIVE");
                        }
                        break;
                    // Same pattern as baidu: an init check, a start log under the target key, then
                    // a choice of loader by container.
                    case 1:
                        if(XzAdSdkManager.get().hasInitGdtSdk()){
                            addReportLogToMap(currentAd.getTarget().hashCode() + "", currentAd.getCodeId(),
                                    "ad_request_start", "tencent", "FEED_NATIVE", "开始请求: ");
                            if (mAdContainer == null) {
                                loadGdtSdkFeedNative(currentAd);
                            } else {
                                loadGdtSdkFeedNativeWithContainer(currentAd);
                            }
                        }else{
                            AdLog.log(currentAd.getPlatformType()+ "不支持信息流自渲染广告,开始请求下一个广告");
                            reloadSdkAd("FEED_NATIVE");
                        }
                        break;
                    // stt is the only platform dispatched without an SDK init check, and it has no
                    // container loader.
                    case 2:
                        addReportLogToMap(currentAd.getTarget().hashCode() + "", currentAd.getCodeId(),
                                "ad_request_start", "stt", "FEED_NATIVE", "开始请求: ");
                        loadSttSdkFeedNative(currentAd);
                        break;
                    case 3:
                        if(XzAdSdkManager.get().hasInitKsSdk()){
                            addReportLogToMap(currentAd.getTarget().hashCode() + "", currentAd.getCodeId(),
                                    "ad_request_start", "kuaishou", "FEED_NATIVE", "开始请求: ");
                            if (mAdContainer == null) {
                                loadKsSdkFeedNative(currentAd);
                            } else {
                                loadKsSdkFeedNativeWithContainer(currentAd);
                            }
                        }else{
                            AdLog.log(currentAd.getPlatformType()+ "不支持信息流自渲染广告,开始请求下一个广告");
                            reloadSdkAd("FEED_NATIVE");
                        }
                        break;
                    // Covers -1, that is, unknown or missing platform names.
                    default:
                        AdLog.log(currentAd.getPlatformType() + "不支持信息流自渲染广告,开始请求下一个广告");
                        reloadSdkAd("FEED_NATIVE");
                        break;

                }
            }
        } else {
            // End branch, reached when entries run out or there is no config or list; the error
            // text is built once and used by whichever report runs.
            AdLog.log("广告数组请求完成,没有请求到信息流自渲染广告");
            AdError error = new AdError(10000, "请求广告填充失败: [广告数组请求完成,没有请求到信息流自渲染广告]");
            if (mAdConfig != null) {
                // With a non-empty list, the report carries the first entry and the log JSON
                // gathered under its target key in place of the plain error text.
                if (mAdConfig.getAdLists() != null && mAdConfig.getAdLists().size() != 0) {
                    AdSourceBean.SourceInfoListBean currentAd = mAdConfig.getAdLists().get(0);
                    // The first entry takes the config target only when its own target hashes to
                    // 0; entries already attempted were stamped during dispatch.
                    if (currentAd.getTarget().hashCode() == 0) {
                        currentAd.setTarget(mAdConfig.getTarget());
                    }
                    // Same key text as the hashCode() + "" form used by each attempt, so the
                    // failures logged along the way are found under it.
                    String hashString = currentAd.getTarget().hashCode() + "";
                    addReportLogToMap(hashString, "" + currentAd.getCodeId(),
                            "ad_request_location_failed", "", "sdk_feed_native", "请求结束: ");
                    // The report reads the log JSON before removeAdRequestLogByKey clears this
                    // key, so the order of these two calls matters.
                    AdReporter.getInstance().reportEventWithPreload("sdk_feed_native", false, currentAd, 0,
                            "ad_request_location_failed", getAdRequestLogJson());
                    removeAdRequestLogByKey(hashString);
                } else {
                    AdReporter.getInstance().reportEventWithPreload("sdk_feed_native", false, null, 0,
                            "ad_request_location_failed", error.toString());
                }
            } else {
                AdReporter.getInstance().reportEventWithPreload("sdk_feed_native", false, null, 0,
                        "ad_request_location_failed", error.toString());
            }
            // The listener gets the same error text whichever of the three report cases ran.
            if (mFeedNativeAdListener != null) {
                mFeedNativeAdListener.onAdError(error.toString());
            }
        }
    }

    /**
     * Baidu load without a container. On failure the error is logged under the entry's target key
     * and reloadSdkAd follows; on success the log is reported and cleared. A missing context
     * reports an app error instead.
     */
    private void loadBdSdkFeedNative(AdSourceBean.SourceInfoListBean currentAd) {
        if (mAdContext != null && mAdContext.get() != null) {
            XzBdAdProvider.get().loadFeedNativeAd(mAdContext.get(),
                    currentAd, mFeedNativeAdListener, new XzAdRequestCallback() {
                        @Override
                        public void requestFailed( String errorMsg) {
                            AdLog.log("请求 百度 信息流自渲染 --> error: " + errorMsg);
                            addReportLogToMap(currentAd.getTarget().hashCode() + "", "" + currentAd.getCodeId(),
                                    "ad_request_failed", "baidu", "FEED_NATIVE", errorMsg);
                            // reloadSdkAd runs only after the failure is logged, so a later
                            // end-branch report can include it.
                            reloadSdkAd("FEED_NATIVE");
                        }

                        @Override
                        public void requestSuccess() {
                            // Must give the same text as hashCode() + "" used at request start, so
                            // that removal clears the right log; Locale.ROOT keeps %d in ASCII
                            // digits whatever the device locale.
                            String adKey = String.format(Locale.ROOT, "%d", currentAd.getTarget().hashCode());
                            // Success adds its own log entry first, so the reported JSON holds the
                            // start entry, any earlier failures under the shared key and this
                            // success.
                            addReportLogToMap(adKey, "" + currentAd.getCodeId(),
                                    "ad_request_success", "baidu", "FEED_NATIVE", "请求成功: ");
                            // Reported under the event name FEED_NATIVE, while the failure and
                            // error paths in this class use sdk_feed_native.
                            AdReporter.getInstance().reportEventWithPreload("FEED_NATIVE", false, currentAd,
                                    0, "ad_request_success", getAdRequestLogJson());
                            removeAdRequestLogByKey(adKey);
                        }
                    });
        } else {
            // Baidu's missing-context code is 20000; each platform uses its own code here.
            AdError error = new AdError(20000, "请求广告失败: [百度信息流自渲染:Context=null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_native",
                    false, null, 0, "ad_app_error", error.toString());
            // Unlike a provider failure, this path does not call reloadSdkAd, so no later entry is
            // tried.
            if (mFeedNativeAdListener != null) {
                mFeedNativeAdListener.onAdError(error.toString());
            }
        }
    }

    /**
     * Baidu load that renders into the stored container. The dispatcher uses it for baidu when a
     * container was given.
     */
    private void loadBdSdkFeedNativeWithContainer(AdSourceBean.SourceInfoListBean currentAd) {
        // All four references are checked, so a collected container takes the error branch even
        // when the context is alive.
        if (mAdContext != null && mAdContext.get() != null && mAdContainer != null && mAdContainer.get() != null) {
            XzBdAdProvider.get().loadFeedNativeAd(mAdContext.get(),
                    currentAd, mAdContainer.get(), mFeedNativeAdListener, new XzAdRequestCallback() {
                        @Override
                        public void requestFailed( String errorMsg) {
                            AdLog.log("请求 百度 信息流自渲染 --> error: " + errorMsg);
                            addReportLogToMap(currentAd.getTarget().hashCode() + "", "" + currentAd.getCodeId(),
                                    "ad_request_failed", "baidu", "FEED_NATIVE", errorMsg);
                            reloadSdkAd("FEED_NATIVE");
                        }

                        @Override
                        public void requestSuccess() {
                            String adKey = String.format(Locale.ROOT, "%d", currentAd.getTarget().hashCode());
                            addReportLogToMap(adKey, "" + currentAd.getCodeId(),
                                    "ad_request_success", "baidu", "FEED_NATIVE", "请求成功: ");
                            AdReporter.getInstance().reportEventWithPreload("FEED_NATIVE", false, currentAd,
                                    0, "ad_request_success", getAdRequestLogJson());
                            removeAdRequestLogByKey(adKey);
                        }
                    });
        } else {
            // The text names Context=null even when only the container was missing, so the message
            // alone cannot tell the two cases apart.
            AdError error = new AdError(20000, "请求广告失败: [百度信息流自渲染:Context=null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_native",
                    false, null, 0, "ad_app_error", error.toString());
            if (mFeedNativeAdListener != null) {
                mFeedNativeAdListener.onAdError(error.toString());
            }
        }
    }

    /**
     * Tencent counterpart of the baidu loader without a container, with the same callback order
     * and key; a missing context reports code 50000.
     */
    private void loadGdtSdkFeedNative(AdSourceBean.SourceInfoListBean currentAd) {
        if (mAdContext != null && mAdContext.get() != null) {
            XzGdtAdProvider.get().loadFeedNativeAd(mAdContext.get(),
                    currentAd, mFeedNativeAdListener, new XzAdRequestCallback() {
                        @Override
                        public void requestFailed( String errorMsg) {
                            AdLog.log("请求 广点通 信息流自渲染 --> error: " + errorMsg);
                            addReportLogToMap(currentAd.getTarget().hashCode() + "", "" + currentAd.getCodeId(),
                                    "ad_request_failed", "tencent", "FEED_NATIVE", errorMsg);
                            reloadSdkAd("FEED_NATIVE");
                        }

                        @Override
                        public void requestSuccess() {
                            String adKey = String.format(Locale.ROOT, "%d", currentAd.getTarget().hashCode());
                            addReportLogToMap(adKey, "" + currentAd.getCodeId(),
                                    "ad_request_success", "tencent", "FEED_NATIVE", "请求成功: ");
                            AdReporter.getInstance().reportEventWithPreload("FEED_NATIVE", false, currentAd,
                                    0, "ad_request_success", getAdRequestLogJson());
                            removeAdRequestLogByKey(adKey);
                        }
                    });
        } else {
            AdError error = new AdError(50000, "请求广告失败: [广点通信息流自渲染:Context=null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_native",
                    false, null, 0, "ad_app_error", error.toString());
            if (mFeedNativeAdListener != null) {
                mFeedNativeAdListener.onAdError(error.toString());
            }
        }
    }

    /**
     * Tencent load with the stored container. The dispatcher uses it for tencent when a
     * container was given, and a missing context or container gives the same error.
     */
    private void loadGdtSdkFeedNativeWithContainer(AdSourceBean.SourceInfoListBean currentAd) {
        // A collected context or container ends the whole load here with code 50000, and no
        // further entries are tried.
        if (mAdContext != null && mAdContext.get() != null && mAdContainer != null && mAdContainer.get() != null) {
            XzGdtAdProvider.get().loadFeedNativeAd(mAdContext.get(),
                    currentAd, mAdContainer.get(), mFeedNativeAdListener, new XzAdRequestCallback() {
                        @Override
                        public void requestFailed( String errorMsg) {
                            AdLog.log("请求 广点通 信息流自渲染 --> error: " + errorMsg);
                            addReportLogToMap(currentAd.getTarget().hashCode() + "", "" + currentAd.getCodeId(),
                                    "ad_request_failed", "tencent", "FEED_NATIVE", errorMsg);
                            reloadSdkAd("FEED_NATIVE");
                        }

                        @Override
                        public void requestSuccess() {
                            String adKey = String.format(Locale.ROOT, "%d", currentAd.getTarget().hashCode());
                            addReportLogToMap(adKey, "" + currentAd.getCodeId(),
                                    "ad_request_success", "tencent", "FEED_NATIVE", "请求成功: ");
                            AdReporter.getInstance().reportEventWithPreload("FEED_NATIVE", false, currentAd,
                                    0, "ad_request_success", getAdRequestLogJson());
                            removeAdRequestLogByKey(adKey);
                        }
                    });
        } else {
            AdError error = new AdError(50000, "请求广告失败: [广点通信息流自渲染:Context=null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_native",
                    false, null, 0, "ad_app_error", error.toString());
            if (mFeedNativeAdListener != null) {
                mFeedNativeAdListener.onAdError(error.toString());
            }
        }
    }

    /**
     * Kuaishou loader without a container, following the same flow as the baidu one, with code
     * 40000 for a missing context.
     */
    private void loadKsSdkFeedNative(AdSourceBean.SourceInfoListBean currentAd) {
        if (mAdContext != null && mAdContext.get() != null) {
            XzKsAdProvider.get().loadFeedNativeAd(mAdContext.get(),
                    currentAd, mFeedNativeAdListener, new XzAdRequestCallback() {
                        @Override
                        public void requestFailed( String errorMsg) {
                            AdLog.log("请求 快手 信息流自渲染 --> error: " + errorMsg);
                            addReportLogToMap(currentAd.getTarget().hashCode() + "", "" + currentAd.getCodeId(),
                                    "ad_request_failed", "kuaishou", "FEED_NATIVE", errorMsg);
                            reloadSdkAd("FEED_NATIVE");
                        }

                        @Override
                        public void requestSuccess() {
                            String adKey = String.format(Locale.ROOT, "%d", currentAd.getTarget().hashCode());
                            addReportLogToMap(adKey, "" + currentAd.getCodeId(),
                                    "ad_request_success", "kuaishou", "FEED_NATIVE", "请求成功: ");
                            AdReporter.getInstance().reportEventWithPreload("FEED_NATIVE", false, currentAd,
                                    0, "ad_request_success", getAdRequestLogJson());
                            removeAdRequestLogByKey(adKey);
                        }
                    });
        } else {
            AdError error = new AdError(40000, "请求广告失败: [快手信息流自渲染:Context=null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_native",
                    false, null, 0, "ad_app_error", error.toString());
            if (mFeedNativeAdListener != null) {
                mFeedNativeAdListener.onAdError(error.toString());
            }
        }
    }

    /**
     * Kuaishou load with the stored container. The dispatcher uses it for kuaishou when a
     * container was given.
     */
    private void loadKsSdkFeedNativeWithContainer(AdSourceBean.SourceInfoListBean currentAd) {
        // Uses the same four-way check as the other container loaders, so a kuaishou attempt with
        // a dropped container ends with code 40000.
        if (mAdContext != null && mAdContext.get() != null && mAdContainer != null && mAdContainer.get() != null) {
            XzKsAdProvider.get().loadFeedNativeAd(mAdContext.get(),
                    currentAd, mAdContainer.get(), mFeedNativeAdListener, new XzAdRequestCallback() {
                        @Override
                        public void requestFailed( String errorMsg) {
                            AdLog.log("请求 快手 信息流自渲染 --> error: " + errorMsg);
                            addReportLogToMap(currentAd.getTarget().hashCode() + "", "" + currentAd.getCodeId(),
                                    "ad_request_failed", "kuaishou", "FEED_NATIVE", errorMsg);
                            reloadSdkAd("FEED_NATIVE");
                        }

                        @Override
                        public void requestSuccess() {
                            String adKey = String.format(Locale.ROOT, "%d", currentAd.getTarget().hashCode());
                            addReportLogToMap(adKey, "" + currentAd.getCodeId(),
                                    "ad_request_success", "kuaishou", "FEED_NATIVE", "请求成功: ");
                            AdReporter.getInstance().reportEventWithPreload("FEED_NATIVE", false, currentAd,
                                    0, "ad_request_success", getAdRequestLogJson());
                            removeAdRequestLogByKey(adKey);
                        }
                    });
        } else {
            AdError error = new AdError(40000, "请求广告失败: [快手信息流自渲染:Context=null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_native",
                    false, null, 0, "ad_app_error", error.toString());
            if (mFeedNativeAdListener != null) {
                mFeedNativeAdListener.onAdError(error.toString());
            }
        }
    }

    /**
     * stt loader; it takes no container even when one was stored, and a missing context gives code
     * 60000.
     */
    private void loadSttSdkFeedNative(AdSourceBean.SourceInfoListBean currentAd) {
        if (mAdContext != null && mAdContext.get() != null) {
            XzSttAdProvider.get().loadFeedNativeAd(mAdContext.get(),
                    currentAd, mFeedNativeAdListener, new XzAdRequestCallback() {
                        @Override
                        public void requestFailed( String errorMsg) {
                            AdLog.log("请求 stt 信息流自渲染 --> error: " + errorMsg);
                            addReportLogToMap(currentAd.getTarget().hashCode() + "", "" + currentAd.getCodeId(),
                                    "ad_request_failed", "stt", "FEED_NATIVE", errorMsg);
                            // Failure handling matches the other providers, so stt failures also
                            // gather under the shared target key before reloadSdkAd.
                            reloadSdkAd("FEED_NATIVE");
                        }

                        @Override
                        public void requestSuccess() {
                            String adKey = String.format(Locale.ROOT, "%d", currentAd.getTarget().hashCode());
                            addReportLogToMap(adKey, "" + currentAd.getCodeId(),
                                    "ad_request_success", "stt", "FEED_NATIVE", "请求成功: ");
                            AdReporter.getInstance().reportEventWithPreload("FEED_NATIVE", false, currentAd,
                                    0, "ad_request_success", getAdRequestLogJson());
                            removeAdRequestLogByKey(adKey);
                        }
                    });
        } else {
            AdError error = new AdError(60000, "请求广告失败: [stt信息流自渲染:Context=null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_native",
                    false, null, 0, "ad_app_error", error.toString());
            if (mFeedNativeAdListener != null) {
                mFeedNativeAdListener.onAdError(error.toString());
            }
        }
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates HOLDER, once on first
     * access from get(), with no explicit locking.
     */
    public static class XzFeedNativeAdHelperHolder {
        public static final XzFeedNativeAdHelper HOLDER = new XzFeedNativeAdHelper();
    }
}
