/*
 * Loads a feed ad by walking a configured list of ad sources, each tagged with a platform string
 * and a source type, through a single shared helper instance. startLoadFeedNativeMixAd stores the
 * Activity and container as weak references, keeps the listener, resets loadAdIndex and asks the
 * inherited requestAdInfo for the source list. The overridden loadSdkAd then posts
 * loadFeedNativeMixSdk to the main thread. That method takes the entry at loadAdIndex from
 * mAdConfig and dispatches it by platform and source type to a per-provider loader; a platform
 * that isn't ready or isn't known goes to the inherited reloadSdkAd. Each loader passes the
 * Activity, container and listener to its provider, answers failure with reloadSdkAd and success
 * with a report, and once the index runs past the list the listener gets onAdError.
 */
package com.zenreren.adsdk.core.ad;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.report.util.AdError;
import app.ad.report.AdLog;
import app.ad.report.AdReporter;

import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.impl.XzAdRequestCallback;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.ad.provider.csj.XzCsjAdProvider;
import com.zenreren.adsdk.core.ad.provider.gdt.XzGdtAdProvider;
import com.zenreren.adsdk.core.ad.provider.ks.XzKsAdProvider;
import com.zenreren.adsdk.core.ad.provider.stt.XzSttAdProvider;
import com.zenreren.adsdk.executor.DefaultExecutorSupplier;
import com.zenreren.adsdk.model.XzFeedAdSettingModel;
import com.zenreren.adsdk.net.response.AdSourceBean;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * A single instance serves every caller, so a second start call replaces the Activity, container
 * and listener stored by an earlier one, and both runs share loadAdIndex and mAdConfig.
 */
public class XzFeedNativeMixAdHelper extends XzAbsAdHelper {

    /**
     * Weak so that the long-lived singleton does not keep a finished Activity reachable; every
     * loader checks get() for null before use.
     */
    public WeakReference<Activity> mAdContext = null;
    /**
     * Held strongly and handed to each provider, so the caller's listener receives both the
     * provider's ad events and this class's onAdError calls.
     */
    public IXzFeedExpressAdListener mFeedExpressAdListener = null;
    /**
     * Weak for the same reason as mAdContext; the native loaders for the "stt" case check only the
     * Activity, but the others require the container too.
     */
    public WeakReference<ViewGroup> mAdContainer = null;

    /**
     * Reading HOLDER triggers initialization of the holder class, which the JVM performs once and
     * thread-safely, so the instance is created lazily on first use.
     */
    public static XzFeedNativeMixAdHelper get() {
        return XzFeedNativeMixAdHelper.XzFeedNativeMixAdHelperHolder.HOLDER;
    }

    private XzFeedNativeMixAdHelper() {

    }

    public static class XzFeedNativeMixAdHelperHolder {
        public static final XzFeedNativeMixAdHelper HOLDER = new XzFeedNativeMixAdHelper();
    }


    /**
     * Entry point for a load; a null listener is tolerated, since each place that calls it checks
     * for null first.
     */
    public void startLoadFeedNativeMixAd(Activity context, XzFeedAdSettingModel xzFeedAdSettingModel, ViewGroup viewGroup, IXzFeedExpressAdListener listener) {
        this.mAdContext = new WeakReference<>(context);
        this.mFeedExpressAdListener = listener;
        this.mAdContainer = new WeakReference<>(viewGroup);
        // Restarts the walk at the first source so a new request never resumes from where an
        // earlier run stopped.
        loadAdIndex = 0;
        // Without an initialized union SDK no source list is requested at all, and the caller is
        // told at once.
        if (XzAdSdkManager.get().hasInitUnionSdk()) {
            requestAdInfo("FEED_MIX", xzFeedAdSettingModel, new XzAdRequestCallback() {
                @Override
                public void requestFailed(String error) {
                    // A failed source-list request is reported under the inherited
                    // mAdSourceListEmptyTarget, because no source entry exists yet to supply a
                    // target.
                    AdReporter.getInstance().reportEventFull("sdk_feed_draw", false, null, mAdSourceListEmptyTarget, 0, "ad_request_failed_acs", error);
                    if (listener != null) {
                        listener.onAdError(error);
                    }
                }
            });
        } else {
            // Both the report and the callback happen only with a listener present, so a null
            // listener makes this branch silent.
            if (listener != null) {
                AdError errorInfo = new AdError(10000, "联盟sdk没有初始化");
                AdReporter.getInstance().reportEventWithPreload("FEED_DRAW", false, null, 0, "union_sdk_init_error", errorInfo.toString());
                listener.onAdError(errorInfo.toString());
            }
        }
    }

    @Override
    public void loadSdkAd(String adSourceType, boolean preload) {
        AdLog.d("loadSdkAd adSourceType= " + adSourceType + " preload = " + preload);
        try {
            // Posting to the main-thread executor lets provider loads and container work run on
            // the UI thread whatever thread the base class calls from; any Throwable from
            // obtaining or posting to the executor is caught and dropped.
            DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                @Override
                public void run() {
                    loadFeedNativeMixSdk();
                }
            });
        } catch (Throwable t) {
            // ignore
        }
    }

    /**
     * Tries the single source at loadAdIndex; the next attempt is driven by reloadSdkAd from
     * either the dispatch below or a provider's failure callback.
     */
    private void loadFeedNativeMixSdk() {
        // Three cases end the walk: no config, no list, or an index at or past the list size, for
        // example index 3 on a three-entry list.
        if (mAdConfig == null || mAdConfig.getAdLists() == null || mAdConfig.getAdLists().size() <= loadAdIndex) {
            // every configured ad source has been tried without a fill
            AdLog.e("广告数组请求完成,没有请求到信息流混合广告");

            AdError errorInfo = new AdError(10000, "请求广告填充失败: [广告数组请求完成,没有请求到信息流混合广告]");
            // The final report differs by case: with no config or an empty list a plain error
            // string is sent, otherwise the first entry carries the accumulated request log.
            if (mAdConfig != null) {
                if (mAdConfig.getAdLists() == null || mAdConfig.getAdLists().size() == 0) {
                    AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", false, null, 0, "ad_request_location_failed", errorInfo.toString());
                } else {
                    AdSourceBean.SourceInfoListBean infoListBean = mAdConfig.getAdLists().get(0);
                    // Gives the first entry the config's target when its own target hashes to
                    // zero, so the key built next matches the key used by the entries the walk
                    // logged.
                    if (infoListBean.getTarget().hashCode() == 0) {
                        infoListBean.setTarget(mAdConfig.getTarget());
                    }
                    // The key is the decimal form of the target's hashCode; a hash of -42 becomes
                    // "-42" here, and the loaders' String.format(Locale.ROOT, "%d", ...) gives the
                    // same text, so all entries of a run share one key.
                    String targetKey = "" + infoListBean.getTarget().hashCode();
                    addReportLogToMap(targetKey, infoListBean.getCodeId() + "", "ad_request_location_failed", "", "sdk_feed_draw", "请求结束: ");
                    AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", false, infoListBean, 0, "ad_request_location_failed", getAdRequestLogJson());
                    // Clearing the key after reporting keeps entries from this run out of the next
                    // run's report.
                    removeAdRequestLogByKey(targetKey);
                }
            } else {
                AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", false, null, 0, "ad_request_location_failed", errorInfo.toString());
            }
            if (mFeedExpressAdListener != null) {
                mFeedExpressAdListener.onAdError(errorInfo.toString());
            }
            return;
        }
        // The guard above makes this index valid, but a null element is skipped silently here,
        // with no reload and no callback.
        AdSourceBean.SourceInfoListBean infoListBean = mAdConfig.getAdLists().get(loadAdIndex);
        if (infoListBean != null) {
            // Every entry tried in this run gets the same config-level target, which is what makes
            // all of its log entries fall under one key.
            infoListBean.setTarget(mAdConfig.getTarget());
            AdLog.d(infoListBean.getPlatformType() + " --> " + infoListBean.getSourceType());
            // String.valueOf turns a null platform type into "null", which reaches the default
            // case instead of throwing.
            switch (String.valueOf(infoListBean.getPlatformType())) {
                case "pangle":
                    if (XzAdSdkManager.get().hasInitCsjSdk()) {
                        // For "pangle" both source types go to the same express loader, and the
                        // start entry below is logged whichever type it is.
                        if (infoListBean.getSourceType().equals("FEED_DRAW") || infoListBean.getSourceType().equals("FEED_NATIVE")) {
                            loadCsjSdkFeedExpress(infoListBean);
                        }
                        addReportLogToMap("" + infoListBean.getTarget().hashCode(), infoListBean.getCodeId(), "ad_request_start", "pangle", infoListBean.getSourceType(), "开始请求: ");
                    } else {
                        AdLog.e(infoListBean.getPlatformType() + "不支持信息流混合广告,开始请求下一个广告");
                        // An uninitialized provider moves on through reloadSdkAd without logging a
                        // start entry, so the final report shows no attempt for this source.
                        reloadSdkAd("FEED_DRAW");
                    }
                    break;
                case "stt":
                    // Unlike the other cases, "stt" has no SDK-initialized check before dispatch.
                    if (infoListBean.getSourceType().equals("FEED_NATIVE")) {
                        loadSttSdkFeedNative(infoListBean);
                    } else if (infoListBean.getSourceType().equals("FEED_DRAW")) {
                        loadSttSdkFeedExpress(infoListBean);
                    }
                    addReportLogToMap("" + infoListBean.getTarget().hashCode(), infoListBean.getCodeId(), "ad_request_start", "stt", infoListBean.getSourceType(), "开始请求: ");
                    break;
                case "tencent":
                    if (XzAdSdkManager.get().hasInitGdtSdk()) {
                        // "FEED_NATIVE" selects the container-based native loader and "FEED_DRAW"
                        // the express loader; any other source type loads nothing but still logs a
                        // start entry.
                        if (infoListBean.getSourceType().equals("FEED_NATIVE")) {
                            loadGdtSdkFeedNativeWithContainer(infoListBean);
                        } else if (infoListBean.getSourceType().equals("FEED_DRAW")) {
                            loadGdtSdkFeedExpress(infoListBean);
                        }
                        addReportLogToMap("" + infoListBean.getTarget().hashCode(), infoListBean.getCodeId(), "ad_request_start", "tencent", infoListBean.getSourceType(), "开始请求: ");
                    } else {
                        AdLog.e(infoListBean.getPlatformType() + "不支持信息流混合广告,开始请求下一个广告");
                        reloadSdkAd("FEED_DRAW");
                    }
                    break;
                case "kuaishou":
                    if (XzAdSdkManager.get().hasInitKsSdk()) {
                        if (infoListBean.getSourceType().equals("FEED_NATIVE")) {
                            loadKsSdkFeedNativeWithContainer(infoListBean);
                        } else if (infoListBean.getSourceType().equals("FEED_DRAW")) {
                            loadKsSdkFeedExpress(infoListBean);
                        }
                        addReportLogToMap("" + infoListBean.getTarget().hashCode(), infoListBean.getCodeId(), "ad_request_start", "kuaishou", infoListBean.getSourceType(), "开始请求: ");
                    } else {
                        AdLog.e(infoListBean.getPlatformType() + "不支持信息流混合广告,开始请求下一个广告");
                        reloadSdkAd("FEED_DRAW");
                    }
                    break;
                // Any platform string not matched above, including "null", is passed over to the
                // next source.
                default:
                    AdLog.e(infoListBean.getPlatformType() + "不支持信息流混合广告,开始请求下一个广告");
                    reloadSdkAd("FEED_DRAW");
                    break;
            }
        }
    }

    /**
     * An Activity or container that is gone ends the whole load with onAdError rather than trying
     * the next source, since the next source would need the same objects.
     */
    private void loadSttSdkFeedExpress(AdSourceBean.SourceInfoListBean infoListBean) {
        if (mAdContext == null || mAdContainer == null || mAdContext.get() == null || mAdContainer.get() == null) {
            AdError errorInfo = new AdError(60000, "请求广告失败: [stt信息流模板:Activity = null || mAdContainer = null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", false, infoListBean, 0, "ad_app_error", errorInfo.toString());
            if (mFeedExpressAdListener != null) {
                mFeedExpressAdListener.onAdError(errorInfo.toString());
            }
            return;
        }
        // The provider receives the caller's listener directly and reports its own outcome back
        // through this callback, which decides between moving on and reporting success.
        XzSttAdProvider.get().loadFeedExpressAd(mAdContext.get(), infoListBean, mAdContainer.get(), mFeedExpressAdListener, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String error) {
                AdLog.e("请求 stt 信息流模板 --> error: " + error);
                addReportLogToMap("" + infoListBean.getTarget().hashCode(), infoListBean.getCodeId() + "", "ad_request_failed", "stt", "FEED_DRAW", error);
                // Logs the failure under the run's key before reloading, so the final report, if
                // the walk ends without a fill, lists this attempt's error.
                reloadSdkAd("FEED_DRAW");
            }

            @Override
            public void requestSuccess() {
                // Success adds its entry, reports getAdRequestLogJson() with the source type as
                // event name, then removes the key so the stored entries do not carry into a later
                // run.
                String targetKey = String.format(Locale.ROOT, "%d", infoListBean.getTarget().hashCode());
                addReportLogToMap(targetKey, infoListBean.getCodeId() + "", "ad_request_success", "stt", "FEED_DRAW", "请求成功: ");
                AdReporter.getInstance().reportEventWithPreload("FEED_DRAW", false, infoListBean, 0, "ad_request_success", getAdRequestLogJson());
                removeAdRequestLogByKey(targetKey);
            }
        });
    }

    /**
     * Checks only for a live Activity; a missing one is reported with a null bean under
     * "sdk_feed_native" and sent to the listener.
     */
    private void loadSttSdkFeedNative(AdSourceBean.SourceInfoListBean infoListBean) {
        if (mAdContext == null || mAdContext.get() == null) {
            AdError errorInfo = new AdError(60000, "请求广告失败: [stt信息流自渲染:Context=null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_native", false, null, 0, "ad_app_error", errorInfo.toString());
            if (mFeedExpressAdListener != null) {
                mFeedExpressAdListener.onAdError(errorInfo.toString());
            }
        }
    }

    /**
     * Needs both the Activity and the container; a missing one is reported with a null bean, so
     * the report carries no source details.
     */
    private void loadKsSdkFeedNativeWithContainer(AdSourceBean.SourceInfoListBean infoListBean) {
        if (mAdContext == null || mAdContext.get() == null
                || mAdContainer == null || mAdContainer.get() == null) {
            AdError errorInfo = new AdError(40000, "请求广告失败: [快手信息流自渲染:Context=null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_native", false, null, 0, "ad_app_error", errorInfo.toString());
            if (mFeedExpressAdListener != null) {
                mFeedExpressAdListener.onAdError(errorInfo.toString());
            }
            return;
        }
        // Failure here reloads with "FEED_NATIVE" and logs that type, matching the native path
        // rather than the express one.
        XzKsAdProvider.get().loadFeedNativeAd(mAdContext.get(), infoListBean, mAdContainer.get(), mFeedExpressAdListener, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String error) {
                AdLog.e("请求 快手 信息流自渲染 --> error: " + error);
                addReportLogToMap("" + infoListBean.getTarget().hashCode(), infoListBean.getCodeId() + "", "ad_request_failed", "kuaishou", "FEED_NATIVE", error);
                reloadSdkAd("FEED_NATIVE");
            }

            @Override
            public void requestSuccess() {
                String targetKey = String.format(Locale.ROOT, "%d", infoListBean.getTarget().hashCode());
                addReportLogToMap(targetKey, infoListBean.getCodeId() + "", "ad_request_success", "kuaishou", "FEED_NATIVE", "请求成功: ");
                AdReporter.getInstance().reportEventWithPreload("FEED_NATIVE", false, infoListBean, 0, "ad_request_success", getAdRequestLogJson());
                removeAdRequestLogByKey(targetKey);
            }
        });
    }

    /**
     * Same pattern as the express loader for "stt", but calls XzKsAdProvider and tags its log
     * entries "kuaishou".
     */
    private void loadKsSdkFeedExpress(AdSourceBean.SourceInfoListBean infoListBean) {
        if (mAdContext == null || mAdContainer == null || mAdContext.get() == null || mAdContainer.get() == null) {
            AdError errorInfo = new AdError(40000, "请求广告失败: [快手信息流模板:Activity = null || mAdContainer = null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", false, infoListBean, 0, "ad_app_error", errorInfo.toString());
            if (mFeedExpressAdListener != null) {
                mFeedExpressAdListener.onAdError(errorInfo.toString());
            }
            return;
        }
        XzKsAdProvider.get().loadFeedExpressAd(mAdContext.get(), infoListBean, mAdContainer.get(), mFeedExpressAdListener, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String error) {
                AdLog.e("请求 快手 信息流模板 --> error: " + error);
                addReportLogToMap("" + infoListBean.getTarget().hashCode(), infoListBean.getCodeId() + "", "ad_request_failed", "kuaishou", "FEED_DRAW", error);
                reloadSdkAd("FEED_DRAW");
            }

            @Override
            public void requestSuccess() {
                String targetKey = String.format(Locale.ROOT, "%d", infoListBean.getTarget().hashCode());
                addReportLogToMap(targetKey, infoListBean.getCodeId() + "", "ad_request_success", "kuaishou", "FEED_DRAW", "请求成功: ");
                AdReporter.getInstance().reportEventWithPreload("FEED_DRAW", false, infoListBean, 0, "ad_request_success", getAdRequestLogJson());
                removeAdRequestLogByKey(targetKey);
            }
        });
    }

    /**
     * Like the native loader for "kuaishou", the null case reports without the bean and stops the
     * load instead of reloading.
     */
    private void loadGdtSdkFeedNativeWithContainer(AdSourceBean.SourceInfoListBean infoListBean) {
        if (mAdContext == null || mAdContext.get() == null
                || mAdContainer == null || mAdContainer.get() == null) {
            AdError errorInfo = new AdError(50000, "请求广告失败: [广点通信息流自渲染:Context=null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_native", false, null, 0, "ad_app_error", errorInfo.toString());
            if (mFeedExpressAdListener != null) {
                mFeedExpressAdListener.onAdError(errorInfo.toString());
            }
            return;
        }
        // Failure logs "FEED_NATIVE" under the "tencent" tag and reloads; success reports the
        // collected log under "FEED_NATIVE".
        XzGdtAdProvider.get().loadFeedNativeAd(mAdContext.get(), infoListBean, mAdContainer.get(), mFeedExpressAdListener, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String error) {
                AdLog.e("请求 广点通 信息流自渲染 --> error: " + error);
                addReportLogToMap("" + infoListBean.getTarget().hashCode(), infoListBean.getCodeId() + "", "ad_request_failed", "tencent", "FEED_NATIVE", error);
                reloadSdkAd("FEED_NATIVE");
            }

            @Override
            public void requestSuccess() {
                String targetKey = String.format(Locale.ROOT, "%d", infoListBean.getTarget().hashCode());
                addReportLogToMap(targetKey, infoListBean.getCodeId() + "", "ad_request_success", "tencent", "FEED_NATIVE", "请求成功: ");
                AdReporter.getInstance().reportEventWithPreload("FEED_NATIVE", false, infoListBean, 0, "ad_request_success", getAdRequestLogJson());
                removeAdRequestLogByKey(targetKey);
            }
        });
    }

    /**
     * Missing references are reported with the bean under "sdk_feed_draw", so this error report,
     * unlike the native ones, names the source.
     */
    private void loadGdtSdkFeedExpress(AdSourceBean.SourceInfoListBean infoListBean) {
        if (mAdContext == null || mAdContainer == null || mAdContext.get() == null || mAdContainer.get() == null) {
            AdError errorInfo = new AdError(50000, "请求广告失败: [广点通信息流模板:Activity = null || mAdContainer = null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", false, infoListBean, 0, "ad_app_error", errorInfo.toString());
            if (mFeedExpressAdListener != null) {
                mFeedExpressAdListener.onAdError(errorInfo.toString());
            }
            return;
        }
        XzGdtAdProvider.get().loadFeedExpressAd(mAdContext.get(), infoListBean, mAdContainer.get(), mFeedExpressAdListener, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String error) {
                AdLog.e("请求 广点通 信息流模板 --> error: " + error);
                addReportLogToMap("" + infoListBean.getTarget().hashCode(), infoListBean.getCodeId() + "", "ad_request_failed", "tencent", "FEED_DRAW", error);
                reloadSdkAd("FEED_DRAW");
            }

            @Override
            public void requestSuccess() {
                String targetKey = String.format(Locale.ROOT, "%d", infoListBean.getTarget().hashCode());
                addReportLogToMap(targetKey, infoListBean.getCodeId() + "", "ad_request_success", "tencent", "FEED_DRAW", "请求成功: ");
                AdReporter.getInstance().reportEventWithPreload("FEED_DRAW", false, infoListBean, 0, "ad_request_success", getAdRequestLogJson());
                removeAdRequestLogByKey(targetKey);
            }
        });
    }

    /**
     * Serves both source types of the "pangle" case, yet every log entry and report it writes is
     * tagged "FEED_DRAW".
     */
    private void loadCsjSdkFeedExpress(AdSourceBean.SourceInfoListBean infoListBean) {
        if (mAdContext == null || mAdContainer == null || mAdContext.get() == null || mAdContainer.get() == null) {
            AdError errorInfo = new AdError(30000, "请求广告失败: [穿山甲信息流模板:Activity = null || mAdContainer = null]");
            AdReporter.getInstance().reportEventWithPreload("sdk_feed_draw", false, infoListBean, 0, "ad_app_error", errorInfo.toString());
            if (mFeedExpressAdListener != null) {
                mFeedExpressAdListener.onAdError(errorInfo.toString());
            }
            return;
        }
        // The reload on failure and the report on success follow the same order as the other
        // express loaders: log entry first, then reload or report.
        XzCsjAdProvider.get().loadFeedExpressAd(mAdContext.get(), infoListBean, mAdContainer.get(), mFeedExpressAdListener, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String error) {
                AdLog.e("请求 穿山甲 信息流模板 --> error: " + error);
                addReportLogToMap("" + infoListBean.getTarget().hashCode(), infoListBean.getCodeId() + "", "ad_request_failed", "pangle", "FEED_DRAW", error);
                reloadSdkAd("FEED_DRAW");
            }

            @Override
            public void requestSuccess() {
                String targetKey = String.format(Locale.ROOT, "%d", infoListBean.getTarget().hashCode());
                addReportLogToMap(targetKey, infoListBean.getCodeId() + "", "ad_request_success", "pangle", "FEED_DRAW", "请求成功: ");
                AdReporter.getInstance().reportEventWithPreload("FEED_DRAW", false, infoListBean, 0, "ad_request_success", getAdRequestLogJson());
                removeAdRequestLogByKey(targetKey);
            }
        });
    }

}
