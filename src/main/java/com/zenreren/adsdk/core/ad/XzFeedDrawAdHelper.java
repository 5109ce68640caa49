/*
 * Runs the feed-draw ad flow through one shared instance: it requests source lists under
 * "FEED_DRAW", then tries the entry at loadAdIndex with the provider whose platform string matches
 * ("pangle", "tencent", "kuaishou" or "stt"). A direct load renders into a caller's container, and
 * a preload needs only a Context. loadSdkAd moves either walk onto the main thread. A successful
 * preload stores its platform and entry, which startShowPreloadFeedExpressAd reads and clears, so
 * preload must succeed before show. Each outcome goes into a report log keyed by the target's
 * hashCode, which is sent and then removed.
 */
package com.zenreren.adsdk.core.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import app.ad.report.util.AdError;
import app.ad.report.AdLog;
import app.ad.report.AdReporter;

import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdResultListener;
import com.zenreren.adsdk.callback.impl.XzAdRequestCallback;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.ad.provider.baidu.XzBdAdProvider;
import com.zenreren.adsdk.core.ad.provider.csj.XzCsjAdProvider;
import com.zenreren.adsdk.core.ad.provider.gdt.XzGdtAdProvider;
import com.zenreren.adsdk.core.ad.provider.ks.XzKsAdProvider;
import com.zenreren.adsdk.core.ad.provider.stt.XzSttAdProvider;
import com.zenreren.adsdk.model.XzFeedAdSettingModel;
import com.zenreren.adsdk.net.response.AdSourceBean;

import java.lang.ref.WeakReference;
import java.util.Locale;

public final class XzFeedDrawAdHelper extends XzAbsAdHelper {

    /**
     * Held weakly, so the process-wide singleton does not keep a Context or container alive. Every
     * use checks get() for null first, because the referent can vanish between start and load.
     */
    public WeakReference<Context> mAdContext = null;
    public WeakReference<ViewGroup> mAdContainer = null;

    /**
     * Set by each startLoadFeedExpressAd call. A later call replaces it, so only the most recent
     * caller hears errors or provider events from the direct-load path.
     */
    public IXzFeedExpressAdListener mFeedExpressAdListener = null;
    /**
     * Set by each startPreloadFeedExpressAd call. It receives preloadSuccess or preloadFailed from
     * the preload walk, and a later preload replaces it.
     */
    public IXzPreloadFeedExpressAdResultListener mPreloadFeedExpressAdResultListener = null;

    /**
     * The source entry whose preload last succeeded. startShowPreloadFeedExpressAd hands it to the
     * matching provider's show call.
     */
    public AdSourceBean.SourceInfoListBean mPreloadFeedExpressAdBean = null;

    /**
     * Static platform string of the last successful preload, with "" meaning none. It is written
     * by the preload success callbacks and cleared by startShowPreloadFeedExpressAd after each
     * dispatch when the union SDK is initialised.
     */
    public static String mCurrentPreloadFeedExpressAdType = "";

    /**
     * Private, so the holder's field is the only instance.
     */
    private XzFeedDrawAdHelper() {
    }

    /**
     * Holder idiom: the instance is created when XzFeedDrawAdHelperHolder is first loaded. The JVM's
     * class initialisation makes this lazy and creates it only once.
     */
    public static XzFeedDrawAdHelper get() {
        return XzFeedDrawAdHelperHolder.HOLDER;
    }

    /**
     * Passes 40 and then 50 to release on four provider singletons. The Kuaishou provider is not
     * among them.
     */
    public void release() {
        XzBdAdProvider.get().release(40);
        XzGdtAdProvider.get().release(40);
        XzCsjAdProvider.get().release(40);
        XzSttAdProvider.get().release(40);

        XzBdAdProvider.get().release(50);
        XzGdtAdProvider.get().release(50);
        XzCsjAdProvider.get().release(50);
        XzSttAdProvider.get().release(50);
    }

    public static class XzFeedDrawAdHelperHolder {
        public static final XzFeedDrawAdHelper HOLDER = new XzFeedDrawAdHelper();
    }

    /**
     * 广告请求, 获取广告详细信息开始
     *
     * @param activity       activity
     * @param model          广告创建类
     * @param adContainer    广告容器View
     * @param adListener     广告事件回调
     */
    public void startLoadFeedExpressAd(Activity activity, XzFeedAdSettingModel model, ViewGroup adContainer, IXzFeedExpressAdListener adListener) {
        // Each call replaces the activity, listener and container left by any earlier load. A
        // second load started before the first finishes will therefore render into the newer
        // container.
        mActivity = new WeakReference<>(activity);
        mFeedExpressAdListener = adListener;
        mAdContainer = new WeakReference<>(adContainer);
        // Resetting the index makes the walk begin at the first entry of the new source list
        // instead of where a previous walk stopped.
        loadAdIndex = 0;
        // Without the union SDK, the call fails at once, with no source request. The report and
        // callback sit inside the listener null check, so a null listener means this path does
        // nothing.
        if (XzAdSdkManager.get().hasInitUnionSdk()) {
            // Only the failure of fetching the source list is handled here. It is reported with
            // the preload flag false and the base class's mAdSourceListEmptyTarget, and the raw
            // error text is forwarded.
            requestAdInfo("FEED_DRAW", model, new XzAdRequestCallback() {
                @Override
                public void requestFailed(String adError) {
                    AdReporter.getInstance().reportEventFull("sdk_feed_draw", false, null,
                            mAdSourceListEmptyTarget, 0L, "ad_request_failed_acs", adError);
                    if (adListener != null) {
                        adListener.onAdError(adError);
                    }
                }
            });
        } else {
            if (adListener != null) {
                // The listener receives the AdError as its toString text, which is the same string
                // the report carries.
                AdError noInitUnionSdkError = new AdError(10000, "联盟sdk没有初始化");
                AdReporter.getInstance().reportEventWithPreload("FEED_DRAW", false, null,
                        0L, "union_sdk_init_error", noInitUnionSdkError.toString());
                adListener.onAdError(noInitUnionSdkError.toString());
            }
        }
    }

    /**
     * 广告预加载请求, 获取广告详细信息开始
     *
     * @param context        context
     * @param model          广告创建类
     * @param adListener     广告事件回调
     */
    public void startPreloadFeedExpressAd(Context context, XzFeedAdSettingModel model, IXzPreloadFeedExpressAdResultListener adListener) {
        // The preload flow keeps its own weak Context and listener. A direct load running at the
        // same time does not touch them, although both flows share loadAdIndex.
        mAdContext = new WeakReference<>(context);
        mPreloadFeedExpressAdResultListener = adListener;
        loadAdIndex = 0;
        // Same gate as the direct load. Here failures go to preloadFailed, and reports carry the
        // preload flag true.
        if (XzAdSdkManager.get().hasInitUnionSdk()) {
            requestAdInfo("FEED_DRAW", model, new XzAdRequestCallback() {
                @Override
                public void requestFailed(String adError) {
                    AdReporter.getInstance().reportEventFull("sdk_feed_draw", true, null,
                            mAdSourceListEmptyTarget, 0L, "ad_request_failed_acs", adError);
                    if (adListener != null) {
                        adListener.preloadFailed(adError);
                    }
                }
            });
        } else {
            if (adListener != null) {
                AdError noInitUnionSdkError = new AdError(10000, "联盟sdk没有初始化");
                AdReporter.getInstance().reportEventWithPreload("FEED_DRAW", true, null,
                        0L, "union_sdk_init_error", noInitUnionSdkError.toString());
                adListener.preloadFailed(noInitUnionSdkError.toString());
            }
        }
    }

    /**
     * Dispatches on the platform stored by the last successful preload. If that platform's SDK
     * reports not initialised, the case breaks without calling the listener. The "stt" case has no
     * such check.
     */
    public void startShowPreloadFeedExpressAd(Activity activity, IXzPreloadFeedExpressAdListener listener) {
        if (XzAdSdkManager.get().hasInitUnionSdk()) {
            switch (mCurrentPreloadFeedExpressAdType) {
                case "pangle":
                    if (XzAdSdkManager.get().hasInitCsjSdk()) {
                        showPreloadCsjSdkFeedExpressAd(activity, mPreloadFeedExpressAdBean, listener);
                    }
                    break;
                case "tencent":
                    if (XzAdSdkManager.get().hasInitGdtSdk()) {
                        showPreloadGdtSdkFeedExpressAd(activity, mPreloadFeedExpressAdBean, listener);
                    }
                    break;
                case "kuaishou":
                    if (XzAdSdkManager.get().hasInitKsSdk()) {
                        showPreloadKsSdkFeedExpressAd(activity, mPreloadFeedExpressAdBean, listener);
                    }
                    break;
                case "stt":
                    showPreloadSttSdkFeedExpressAd(activity, mPreloadFeedExpressAdBean, listener);
                    break;
                // Reached when nothing was preloaded or the stored value was already cleared. For
                // example, a second show after one preload finds "" and gets an error whose
                // message ends with that empty type.
                default:
                    if (listener != null) {
                        listener.onAdError("未找到预加载的广告资源: " + mCurrentPreloadFeedExpressAdType);
                    }
                    break;
            }
            // Clearing after dispatch lets one preload be shown at most once. The entry in
            // mPreloadFeedExpressAdBean stays set, but it is unreachable until a new preload
            // writes the type again.
            mCurrentPreloadFeedExpressAdType = "";
        } else {
            if (listener != null) {
                AdError noInitUnionSdkError = new AdError(10000, "联盟sdk没有初始化");
                AdReporter.getInstance().reportEventWithPreload("FEED_DRAW", true, null,
                        0L, "union_sdk_init_error", noInitUnionSdkError.toString());
                listener.onAdError(noInitUnionSdkError.toString());
            }
        }
    }

    /**
     * Hook called with the walk's mode. The adType argument is not used here, since both walks
     * hard-code "FEED_DRAW".
     */
    @Override
    public void loadSdkAd(String adType, boolean isPreload) {
        try {
            //请求数组中广告
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                if (isPreload) {
                    preloadFeedExpressSdk();
                } else {
                    loadFeedExpressSdk();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the entry at loadAdIndex for the direct-load flow. If the config or list is missing,
     * or the index has reached the list size, it reports no fill and tells the listener. For
     * example, with three entries and loadAdIndex 3, 3 > 3 is false, so the no-fill branch runs.
     * Entries whose platform is unsupported or not initialised go back through
     * reloadSdkAd("FEED_DRAW").
     */
    private void loadFeedExpressSdk() {
        if (mAdConfig != null
                && mAdConfig.getAdLists() != null
                && mAdConfig.getAdLists().size() > loadAdIndex) {
            AdSourceBean.SourceInfoListBean adInfo = mAdConfig.getAdLists().get(loadAdIndex);
            if (adInfo != null) {
                // Copies the config-wide target onto the entry before any logging. Every log and
                // report key below is this target's hashCode, so the start, failure and success
                // records of one walk land under the same key.
                adInfo.setTarget(mAdConfig.getTarget());
                // A missing platform type reads as "null" and is passed over like an unknown one.
                switch (String.valueOf(adInfo.getPlatformType())) {
                    case "pangle":
                        if (XzAdSdkManager.get().hasInitCsjSdk()) {
                            // Records the request start under the target key. The provider
                            // callbacks later add to this record and send it as the accumulated
                            // log JSON.
                            addReportLogToMap(adInfo.getTarget().hashCode() + "", adInfo.getCodeId(), "ad_request_start", "pangle", "FEED_DRAW", "开始请求: ");
                            loadCsjSdkFeedExpress(adInfo);
                        } else {
                            AdLog.log(adInfo.getPlatformType() + "不支持信息流模板广告,开始请求下一个广告");
                            reloadSdkAd("FEED_DRAW");
                        }
                        break;
                    case "tencent":
                        if (XzAdSdkManager.get().hasInitGdtSdk()) {
                            addReportLogToMap(adInfo.getTarget().hashCode() + "", adInfo.getCodeId(), "ad_request_start", "tencent", "FEED_DRAW", "开始请求: ");
                            loadGdtSdkFeedExpress(adInfo);
                        } else {
                            AdLog.log(adInfo.getPlatformType() + "不支持信息流模板广告,开始请求下一个广告");
                            reloadSdkAd("FEED_DRAW");
                        }
                        break;
                    case "kuaishou":
                        if (XzAdSdkManager.get().hasInitKsSdk()) {
                            addReportLogToMap(adInfo.getTarget().hashCode() + "", adInfo.getCodeId(), "ad_request_start", "kuaishou", "FEED_DRAW", "开始请求: ");
                            loadKsSdkFeedExpress(adInfo);
                        } else {
                            AdLog.log(adInfo.getPlatformType() + "不支持信息流模板广告,开始请求下一个广告");
                            reloadSdkAd("FEED_DRAW");
                        }
                        break;
                    // This case checks no SDK initialisation flag and goes straight to the
                    // provider.
                    case "stt":
                        addReportLogToMap(adInfo.getTarget().hashCode() + "", adInfo.getCodeId(), "ad_request_start", "stt", "FEED_DRAW", "开始请求: ");
                        loadSttSdkFeedExpress(adInfo);
                        break;
                    default:
                        AdLog.log(adInfo.getPlatformType() + "不支持信息流模板广告,开始请求下一个广告");
                        reloadSdkAd("FEED_DRAW");
                        break;
                }
            }
        } else {
            //广告数组请求完成,没有返回广告
            AdLog.log("广告数组请求完成,没有请求到信息流模板广告");
            // Covers three cases: an exhausted list, an empty or null list, and a null config.
            // Only the first two lists with entries can produce a keyed log report.
            AdError noFillError = new AdError(10000, "请求广告填充失败: [广告数组请求完成,没有请求到信息流模板广告]");
            if (mAdConfig != null) {
                if (mAdConfig.getAdLists() != null && mAdConfig.getAdLists().size() != 0) {
                    // Entry 0 stands in as the report subject, because there is no current entry
                    // once the index is out of range.
                    AdSourceBean.SourceInfoListBean adInfo = mAdConfig.getAdLists().get(0);
                    //target 的 hashCode 为 0 时先补上 target, 作为上报的 key
                    if (adInfo.getTarget().hashCode() == 0) {
                        adInfo.setTarget(mAdConfig.getTarget());
                    }
                    // The key is taken after the target may have been replaced. It then matches
                    // the key that the start records of this walk used.
                    String target_key = adInfo.getTarget().hashCode() + "";
                    // The closing record is added before getAdRequestLogJson is read, so the sent
                    // JSON includes it. Removing the key afterwards stops a later walk with the
                    // same target from inheriting these records.
                    addReportLogToMap(target_key, adInfo.getCodeId() + "", "ad_request_location_failed", "", "sdk_feed_draw", "请求结束: ");
                    AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", false, adInfo, 0L,
                            "ad_request_location_failed", getAdRequestLogJson());
                    removeAdRequestLogByKey(target_key);
                } else {
                    // With no entries there is no key or log to send, so only the no-fill error
                    // text is reported.
                    AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", false, null,
                            0L, "ad_request_location_failed", noFillError.toString());
                }
            } else {
                AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", false, null,
                        0L, "ad_request_location_failed", noFillError.toString());
            }
            // The listener is told last, after reporting, and receives the same error text that
            // the no-list reports carry.
            if (mFeedExpressAdListener != null) {
                mFeedExpressAdListener.onAdError(noFillError.toString());
            }
        }
    }

    /**
     * Preload counterpart of loadFeedExpressSdk. Skips go through reloadSdkAd("FEED_DRAW", true)
     * so the walk stays in preload mode, reports carry the preload flag true, and exhaustion ends
     * in preloadFailed.
     */
    private void preloadFeedExpressSdk() {
        if (mAdConfig != null
                && mAdConfig.getAdLists() != null
                && mAdConfig.getAdLists().size() > loadAdIndex) {
            AdSourceBean.SourceInfoListBean adInfo = mAdConfig.getAdLists().get(loadAdIndex);
            if (adInfo != null) {
                // Same target copy as the direct load, so the preload callbacks find their records
                // under this key.
                adInfo.setTarget(mAdConfig.getTarget());
                switch (String.valueOf(adInfo.getPlatformType())) {
                    case "pangle":
                        if (XzAdSdkManager.get().hasInitCsjSdk()) {
                            addReportLogToMap(adInfo.getTarget().hashCode() + "", adInfo.getCodeId(), "ad_request_start", "pangle", "FEED_DRAW", "开始请求: ");
                            preloadCsjSdkFeedExpress(adInfo);
                        } else {
                            AdLog.log(adInfo.getPlatformType() + "不支持预加载信息流模板广告,开始请求下一个广告");
                            reloadSdkAd("FEED_DRAW", true);
                        }
                        break;
                    case "tencent":
                        if (XzAdSdkManager.get().hasInitGdtSdk()) {
                            addReportLogToMap(adInfo.getTarget().hashCode() + "", adInfo.getCodeId(), "ad_request_start", "tencent", "FEED_DRAW", "开始请求: ");
                            preloadGdtSdkFeedExpress(adInfo);
                        } else {
                            AdLog.log(adInfo.getPlatformType() + "不支持预加载信息流模板广告,开始请求下一个广告");
                            reloadSdkAd("FEED_DRAW", true);
                        }
                        break;
                    case "kuaishou":
                        if (XzAdSdkManager.get().hasInitKsSdk()) {
                            addReportLogToMap(adInfo.getTarget().hashCode() + "", adInfo.getCodeId(), "ad_request_start", "kuaishou", "FEED_DRAW", "开始请求: ");
                            preloadKsSdkFeedExpress(adInfo);
                        } else {
                            AdLog.log(adInfo.getPlatformType() + "不支持预加载信息流模板广告,开始请求下一个广告");
                            reloadSdkAd("FEED_DRAW", true);
                        }
                        break;
                    case "stt":
                        addReportLogToMap(adInfo.getTarget().hashCode() + "", adInfo.getCodeId(), "ad_request_start", "stt", "FEED_DRAW", "开始请求: ");
                        preloadSttSdkFeedExpress(adInfo);
                        break;
                    default:
                        AdLog.log(adInfo.getPlatformType() + "不支持预加载信息流模板广告,开始请求下一个广告");
                        reloadSdkAd("FEED_DRAW", true);
                        break;
                }
            }
        } else {
            //广告数组请求完成,没有返回广告
            AdLog.log("广告数组请求完成,没有请求到信息流模板广告");
            // Same no-fill handling as the direct load, except that reports are flagged as preload
            // and the result listener gets preloadFailed.
            AdError noFillError = new AdError(10000, "请求广告填充失败: [广告数组请求完成,没有请求到信息流模板广告]");
            if (mAdConfig != null) {
                if (mAdConfig.getAdLists() != null && mAdConfig.getAdLists().size() != 0) {
                    AdSourceBean.SourceInfoListBean adInfo = mAdConfig.getAdLists().get(0);
                    //target 的 hashCode 为 0 时先补上 target, 作为上报的 key
                    if (adInfo.getTarget().hashCode() == 0) {
                        adInfo.setTarget(mAdConfig.getTarget());
                    }
                    String target_key = adInfo.getTarget().hashCode() + "";
                    addReportLogToMap(target_key, adInfo.getCodeId() + "", "ad_request_location_failed", "", "sdk_feed_draw", "请求结束: ");
                    AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", true, adInfo, 0L,
                            "ad_request_location_failed", getAdRequestLogJson());
                    removeAdRequestLogByKey(target_key);
                } else {
                    AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", true, null,
                            0L, "ad_request_location_failed", noFillError.toString());
                }
            } else {
                AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", true, null,
                        0L, "ad_request_location_failed", noFillError.toString());
            }
            if (mPreloadFeedExpressAdResultListener != null) {
                mPreloadFeedExpressAdResultListener.preloadFailed(noFillError.toString());
            }
        }
    }

    /**
     * Precondition for rendering: the activity must be alive and not finishing, and the container
     * must still exist. If either fails, the walk ends here with an error to the listener and
     * without reloadSdkAd, so later entries are not tried.
     */
    private void loadCsjSdkFeedExpress(final AdSourceBean.SourceInfoListBean adInfo) {
        if (mActivity == null || mAdContainer == null || mActivity.get() == null || mActivity.get().isFinishing() || mAdContainer.get() == null) {
            AdError csjAdIsLoadingError = new AdError(30000, "请求广告失败: [穿山甲信息流模板:Activity = null || mAdContainer = null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", false, adInfo,
                    0L, "ad_app_error", csjAdIsLoadingError.toString());
            if (mFeedExpressAdListener != null) {
                mFeedExpressAdListener.onAdError(csjAdIsLoadingError.toString());
            }
            return;
        }
        // The caller's listener goes straight to the provider, which therefore delivers ad events
        // itself. This callback only logs the request outcome and decides whether the walk
        // continues.
        XzCsjAdProvider.get().loadFeedExpressAd(mActivity.get(), adInfo, mAdContainer.get(), mFeedExpressAdListener, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String adError) {
                AdLog.log("请求 穿山甲 信息流模板 --> error: " + adError);
                // Adds the failure to the target's log without sending it. The log stays open, so
                // a later success or the final no-fill report can include this record.
                addReportLogToMap(adInfo.getTarget().hashCode() + "", adInfo.getCodeId() + "", "ad_request_failed", "pangle", "FEED_DRAW", adError);
                reloadSdkAd("FEED_DRAW");
            }

            @Override
            public void requestSuccess() {
                // With Locale.ROOT, "%d" yields the same digits as hashCode() + "", so this key
                // matches the one used for the start and failure records.
                String target_key = String.format(Locale.ROOT, "%d", adInfo.getTarget().hashCode());
                addReportLogToMap(target_key, adInfo.getCodeId() + "", "ad_request_success", "pangle", "FEED_DRAW", "请求成功: ");
                // Success is reported under "FEED_DRAW", while the failure and no-fill reports use
                // "sdk_feed_draw". Removing the key afterwards ends this walk's log.
                AdReporter.getInstance().reportEventWithPreload("FEED_DRAW", false, adInfo, 0L,
                        "ad_request_success", getAdRequestLogJson());
                removeAdRequestLogByKey(target_key);
            }
        });
    }

    /**
     * Same flow as the pangle load, using the tencent provider and its own error code. A closing
     * activity or a missing container ends the walk without trying later entries.
     */
    private void loadGdtSdkFeedExpress(final AdSourceBean.SourceInfoListBean adInfo) {
        if (mActivity == null || mAdContainer == null || mActivity.get() == null || mActivity.get().isFinishing() || mAdContainer.get() == null) {
            AdError gdtAdIsLoadingError = new AdError(50000, "请求广告失败: [广点通信息流模板:Activity = null || mAdContainer = null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", false, adInfo,
                    0L, "ad_app_error", gdtAdIsLoadingError.toString());
            if (mFeedExpressAdListener != null) {
                mFeedExpressAdListener.onAdError(gdtAdIsLoadingError.toString());
            }
            return;
        }
        XzGdtAdProvider.get().loadFeedExpressAd(mActivity.get(), adInfo, mAdContainer.get(), mFeedExpressAdListener, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String adError) {
                AdLog.log("请求 广点通 信息流模板 --> error: " + adError);
                // Logs the tencent failure under the target key, then returns control through
                // reloadSdkAd in direct-load mode.
                addReportLogToMap(adInfo.getTarget().hashCode() + "", adInfo.getCodeId() + "", "ad_request_failed", "tencent", "FEED_DRAW", adError);
                reloadSdkAd("FEED_DRAW");
            }

            @Override
            public void requestSuccess() {
                // The key text matches hashCode() + "", so the open log for this target is the one
                // sent and then cleared.
                String target_key = String.format(Locale.ROOT, "%d", adInfo.getTarget().hashCode());
                addReportLogToMap(target_key, adInfo.getCodeId() + "", "ad_request_success", "tencent", "FEED_DRAW", "请求成功: ");
                AdReporter.getInstance().reportEventWithPreload("FEED_DRAW", false, adInfo, 0L,
                        "ad_request_success", getAdRequestLogJson());
                removeAdRequestLogByKey(target_key);
            }
        });
    }

    /**
     * Kuaishou load with the same activity and container precondition as the other platforms.
     * adInfo is effectively final, so the callback below can capture it without the modifier.
     */
    private void loadKsSdkFeedExpress(AdSourceBean.SourceInfoListBean adInfo) {
        if (mActivity == null || mAdContainer == null || mActivity.get() == null || mActivity.get().isFinishing() || mAdContainer.get() == null) {
            AdError ksAdIsLoadingError = new AdError(40000, "请求广告失败: [快手信息流模板:Activity = null || mAdContainer = null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", false, adInfo,
                    0L, "ad_app_error", ksAdIsLoadingError.toString());
            if (mFeedExpressAdListener != null) {
                mFeedExpressAdListener.onAdError(ksAdIsLoadingError.toString());
            }
            return;
        }
        XzKsAdProvider.get().loadFeedExpressAd(mActivity.get(), adInfo, mAdContainer.get(), mFeedExpressAdListener, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String adError) {
                AdLog.log("请求 快手 信息流模板 --> error: " + adError);
                // Records the kuaishou failure, then hands control back through
                // reloadSdkAd("FEED_DRAW").
                addReportLogToMap(adInfo.getTarget().hashCode() + "", adInfo.getCodeId() + "", "ad_request_failed", "kuaishou", "FEED_DRAW", adError);
                reloadSdkAd("FEED_DRAW");
            }

            @Override
            public void requestSuccess() {
                // Same key derivation as the other success paths, so the records logged earlier in
                // this walk are reported together.
                String target_key = String.format(Locale.ROOT, "%d", adInfo.getTarget().hashCode());
                addReportLogToMap(target_key, adInfo.getCodeId() + "", "ad_request_success", "kuaishou", "FEED_DRAW", "请求成功: ");
                AdReporter.getInstance().reportEventWithPreload("FEED_DRAW", false, adInfo, 0L,
                        "ad_request_success", getAdRequestLogJson());
                removeAdRequestLogByKey(target_key);
            }
        });
    }

    /**
     * stt load. Its dispatch case skipped the SDK init check, so this activity and container check
     * is the only gate before the provider.
     */
    private void loadSttSdkFeedExpress(AdSourceBean.SourceInfoListBean adInfo) {
        if (mActivity == null || mAdContainer == null || mActivity.get() == null || mActivity.get().isFinishing() || mAdContainer.get() == null) {
            AdError sttAdIsLoadingError = new AdError(60000, "请求广告失败: [stt信息流模板:Activity = null || mAdContainer = null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", false, adInfo,
                    0L, "ad_app_error", sttAdIsLoadingError.toString());
            if (mFeedExpressAdListener != null) {
                mFeedExpressAdListener.onAdError(sttAdIsLoadingError.toString());
            }
            return;
        }
        XzSttAdProvider.get().loadFeedExpressAd(mActivity.get(), adInfo, mAdContainer.get(), mFeedExpressAdListener, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String adError) {
                AdLog.log("请求 stt 信息流模板 --> error: " + adError);
                // Records the stt failure and continues the walk in direct-load mode.
                addReportLogToMap(adInfo.getTarget().hashCode() + "", adInfo.getCodeId() + "", "ad_request_failed", "stt", "FEED_DRAW", adError);
                reloadSdkAd("FEED_DRAW");
            }

            @Override
            public void requestSuccess() {
                // Reports and clears the log for this target once the stt provider signals
                // success.
                String target_key = String.format(Locale.ROOT, "%d", adInfo.getTarget().hashCode());
                addReportLogToMap(target_key, adInfo.getCodeId() + "", "ad_request_success", "stt", "FEED_DRAW", "请求成功: ");
                AdReporter.getInstance().reportEventWithPreload("FEED_DRAW", false, adInfo, 0L,
                        "ad_request_success", getAdRequestLogJson());
                removeAdRequestLogByKey(target_key);
            }
        });
    }

    /**
     * Preloading needs only the Context, with no container. If the Context is gone, the walk stops
     * with preloadFailed and does not try later entries.
     */
    private void preloadCsjSdkFeedExpress(final AdSourceBean.SourceInfoListBean adInfo) {
        if (mAdContext == null || mAdContext.get() == null) {
            AdError csjAdIsLoadingError = new AdError(30000, "请求广告失败: [穿山甲预加载信息流模板:Context=null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", true, adInfo,
                    0L, "ad_app_error", csjAdIsLoadingError.toString());
            if (mPreloadFeedExpressAdResultListener != null) {
                mPreloadFeedExpressAdResultListener.preloadFailed(csjAdIsLoadingError.toString());
            }
            return;
        }
        // No listener goes to the provider here. Outcomes come back only through this callback,
        // and events from showing come later through startShowPreloadFeedExpressAd.
        XzCsjAdProvider.get().preloadFeedExpressAd(mAdContext.get(), adInfo, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String error) {
                // Records the failure and resumes the walk through reloadSdkAd with the preload
                // flag, so the next attempt stays on the preload path.
                addReportLogToMap(adInfo.getTarget().hashCode() + "", adInfo.getCodeId() + "", "ad_request_failed", "pangle", "FEED_DRAW", error);
                reloadSdkAd("FEED_DRAW", true);
            }

            @Override
            public void requestSuccess() {
                // The type and entry are stored before the success report and preloadSuccess. A
                // caller that shows from inside preloadSuccess therefore already finds "pangle"
                // and this entry.
                mCurrentPreloadFeedExpressAdType = "pangle";
                mPreloadFeedExpressAdBean = adInfo;
                String target_key = String.format(Locale.ROOT, "%d", adInfo.getTarget().hashCode());
                addReportLogToMap(target_key, adInfo.getCodeId() + "", "ad_request_success", "pangle", "FEED_DRAW", "请求成功: ");
                AdReporter.getInstance().reportEventWithPreload("FEED_DRAW", true, adInfo, 0L,
                        "ad_request_success", getAdRequestLogJson());
                removeAdRequestLogByKey(target_key);
                if (mPreloadFeedExpressAdResultListener != null) {
                    mPreloadFeedExpressAdResultListener.preloadSuccess();
                }
            }
        });
    }

    /**
     * tencent preload, with the same Context-only precondition and early stop as the pangle
     * preload.
     */
    private void preloadGdtSdkFeedExpress(final AdSourceBean.SourceInfoListBean adInfo) {
        if (mAdContext == null || mAdContext.get() == null) {
            AdError gdtAdIsLoadingError = new AdError(50000, "请求广告失败: [广点通预加载信息流模板:Context=null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", true, adInfo,
                    0L, "ad_app_error", gdtAdIsLoadingError.toString());
            if (mPreloadFeedExpressAdResultListener != null) {
                mPreloadFeedExpressAdResultListener.preloadFailed(gdtAdIsLoadingError.toString());
            }
            return;
        }
        XzGdtAdProvider.get().preloadFeedExpressAd(mAdContext.get(), adInfo, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String error) {
                addReportLogToMap(adInfo.getTarget().hashCode() + "", adInfo.getCodeId() + "", "ad_request_failed", "tencent", "FEED_DRAW", error);
                reloadSdkAd("FEED_DRAW", true);
            }

            @Override
            public void requestSuccess() {
                // Stores "tencent" and the entry first, so a show started from preloadSuccess
                // dispatches to the tencent provider.
                mCurrentPreloadFeedExpressAdType = "tencent";
                mPreloadFeedExpressAdBean = adInfo;
                String target_key = String.format(Locale.ROOT, "%d", adInfo.getTarget().hashCode());
                addReportLogToMap(target_key, adInfo.getCodeId() + "", "ad_request_success", "tencent", "FEED_DRAW", "请求成功: ");
                AdReporter.getInstance().reportEventWithPreload("FEED_DRAW", true, adInfo, 0L,
                        "ad_request_success", getAdRequestLogJson());
                removeAdRequestLogByKey(target_key);
                if (mPreloadFeedExpressAdResultListener != null) {
                    mPreloadFeedExpressAdResultListener.preloadSuccess();
                }
            }
        });
    }

    /**
     * kuaishou preload. A missing Context ends the walk with preloadFailed.
     */
    private void preloadKsSdkFeedExpress(AdSourceBean.SourceInfoListBean adInfo) {
        if (mAdContext == null || mAdContext.get() == null) {
            AdError ksAdIsLoadingError = new AdError(40000, "请求广告失败: [快手预加载信息流模板:Context=null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", true, adInfo,
                    0L, "ad_app_error", ksAdIsLoadingError.toString());
            if (mPreloadFeedExpressAdResultListener != null) {
                mPreloadFeedExpressAdResultListener.preloadFailed(ksAdIsLoadingError.toString());
            }
            return;
        }
        XzKsAdProvider.get().preloadFeedExpressAd(mAdContext.get(), adInfo, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String error) {
                addReportLogToMap(adInfo.getTarget().hashCode() + "", adInfo.getCodeId() + "", "ad_request_failed", "kuaishou", "FEED_DRAW", error);
                reloadSdkAd("FEED_DRAW", true);
            }

            @Override
            public void requestSuccess() {
                // Stores "kuaishou" and the entry before notifying, which the show dispatch
                // depends on.
                mCurrentPreloadFeedExpressAdType = "kuaishou";
                mPreloadFeedExpressAdBean = adInfo;
                String target_key = String.format(Locale.ROOT, "%d", adInfo.getTarget().hashCode());
                addReportLogToMap(target_key, adInfo.getCodeId() + "", "ad_request_success", "kuaishou", "FEED_DRAW", "请求成功: ");
                AdReporter.getInstance().reportEventWithPreload("FEED_DRAW", true, adInfo, 0L,
                        "ad_request_success", getAdRequestLogJson());
                removeAdRequestLogByKey(target_key);
                if (mPreloadFeedExpressAdResultListener != null) {
                    mPreloadFeedExpressAdResultListener.preloadSuccess();
                }
            }
        });
    }

    /**
     * stt preload, with no SDK init gate before it. The Context check is the only precondition.
     */
    private void preloadSttSdkFeedExpress(AdSourceBean.SourceInfoListBean adInfo) {
        if (mAdContext == null || mAdContext.get() == null) {
            AdError sttAdIsLoadingError = new AdError(60000, "请求广告失败: [stt预加载信息流模板:Context=null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", true, adInfo,
                    0L, "ad_app_error", sttAdIsLoadingError.toString());
            if (mPreloadFeedExpressAdResultListener != null) {
                mPreloadFeedExpressAdResultListener.preloadFailed(sttAdIsLoadingError.toString());
            }
            return;
        }
        XzSttAdProvider.get().preloadFeedExpressAd(mAdContext.get(), adInfo, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String adError) {
                addReportLogToMap(adInfo.getTarget().hashCode() + "", adInfo.getCodeId() + "", "ad_request_failed", "stt", "FEED_DRAW", adError);
                reloadSdkAd("FEED_DRAW", true);
            }

            @Override
            public void requestSuccess() {
                // Stores "stt" so that startShowPreloadFeedExpressAd takes the stt case. That case
                // runs without any SDK init check.
                mCurrentPreloadFeedExpressAdType = "stt";
                mPreloadFeedExpressAdBean = adInfo;
                String target_key = String.format(Locale.ROOT, "%d", adInfo.getTarget().hashCode());
                addReportLogToMap(target_key, adInfo.getCodeId() + "", "ad_request_success", "stt", "FEED_DRAW", "请求成功: ");
                AdReporter.getInstance().reportEventWithPreload("FEED_DRAW", true, adInfo, 0L,
                        "ad_request_success", getAdRequestLogJson());
                removeAdRequestLogByKey(target_key);
                if (mPreloadFeedExpressAdResultListener != null) {
                    mPreloadFeedExpressAdResultListener.preloadSuccess();
                }
            }
        });
    }

    /**
     * Shows the preloaded ad with the activity supplied at show time, not the preload Context. A
     * null or finishing activity gets an error instead, and the stored type is still cleared by
     * the caller.
     */
    private void showPreloadCsjSdkFeedExpressAd(Activity activity, final AdSourceBean.SourceInfoListBean adInfo, IXzPreloadFeedExpressAdListener listener) {
        if (activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.onAdError("Activity异常");
            }
            return;
        }
        // The show listener goes to the provider, which reports the ad's events from here on.
        XzCsjAdProvider.get().showPreloadFeedExpressAd(activity, adInfo, listener);
    }

    /**
     * tencent show, with the same activity check. It uses the entry stored by the tencent preload
     * success.
     */
    private void showPreloadGdtSdkFeedExpressAd(Activity activity, final AdSourceBean.SourceInfoListBean adInfo, IXzPreloadFeedExpressAdListener listener) {
        if (activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.onAdError("Activity异常");
            }
            return;
        }
        XzGdtAdProvider.get().showPreloadFeedExpressAd(activity, adInfo, listener);
    }

    /**
     * kuaishou show. It fails with an error when the activity is null or finishing.
     */
    private void showPreloadKsSdkFeedExpressAd(Activity activity, final AdSourceBean.SourceInfoListBean adInfo, IXzPreloadFeedExpressAdListener listener) {
        if (activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.onAdError("Activity异常");
            }
            return;
        }
        XzKsAdProvider.get().showPreloadFeedExpressAd(activity, adInfo, listener);
    }

    /**
     * stt show, guarded by the same activity check. It reaches the provider even without an SDK
     * init check in the dispatch.
     */
    private void showPreloadSttSdkFeedExpressAd(Activity activity, final AdSourceBean.SourceInfoListBean adInfo, IXzPreloadFeedExpressAdListener listener) {
        if (activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.onAdError("Activity异常");
            }
            return;
        }
        XzSttAdProvider.get().showPreloadFeedExpressAd(activity, adInfo, listener);
    }
}
