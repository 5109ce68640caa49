/*
 * Loads a banner ad into a caller's container by walking the backend's source list until one
 * platform starts loading. startLoadBannerAd holds the activity and container weakly, keeps the
 * listener, resets the index and requests ad info. On success the base class calls loadSdkAd,
 * which on the main thread takes the source at loadAdIndex and sends tencent, pangle and baidu
 * entries to the matching loader when that SDK is initialized, advancing otherwise. Each loader
 * checks that the activity and container are still alive, and its provider failure callback
 * advances to the next source. An exhausted list is reported and passed to the listener's
 * onAdError.
 */
package com.zenreren.adsdk.core.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import app.ad.report.AdLog;
import app.ad.report.util.AdError;
import app.ad.report.AdReporter;

import com.zenreren.adsdk.callback.IXzBannerAdListener;
import com.zenreren.adsdk.callback.impl.XzAdRequestCallback;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.ad.provider.baidu.XzBdAdProvider;
import com.zenreren.adsdk.core.ad.provider.csj.XzCsjAdProvider;
import com.zenreren.adsdk.core.ad.provider.gdt.XzGdtAdProvider;
import com.zenreren.adsdk.core.ad.provider.stt.XzSttAdProvider;
import com.zenreren.adsdk.model.XzBannerAdSettingModel;
import com.zenreren.adsdk.net.response.AdSourceBean;

import java.lang.ref.WeakReference;

/**
 * One shared instance holds the activity, container, listener and index, so a new
 * startLoadBannerAd call replaces the state of any chain still running.
 */
public final class XzBannerAdHelper extends XzAbsAdHelper {

    // 广告容器
    public WeakReference<ViewGroup> mAdContainer = null;
    // 广告监听
    public IXzBannerAdListener mAdListener = null;

    private XzBannerAdHelper() {
    }

    /**
     * The holder class defers creating the instance until get() first touches it, relying on JVM
     * class initialization for one-time creation.
     */
    public static class XzBannerAdHelperHolder {
        public static final XzBannerAdHelper HOLDER = new XzBannerAdHelper();
    }

    public static XzBannerAdHelper get() {
        return XzBannerAdHelperHolder.HOLDER;
    }

    /**
     * 加载百度广告
     */
    private void loadBdSdkBanner(AdSourceBean.SourceInfoListBean adSourceInfoListBean) {
        // Either weak reference may have been cleared, and a finishing activity also counts as
        // gone; the failure is then reported and sent to the listener, and the chain stops here
        // without trying the next source.
        if (mActivity == null || mAdContainer == null || mActivity.get() == null || mActivity.get().isFinishing() || mAdContainer.get() == null) {
            AdError adError = new AdError(20000, "请求百度Banner广告失败: [Activity为空或者Container为空]");
            AdReporter.getInstance().reportEventWithPreload("sdk_banner", false, null, 0L,
                    "ad_app_error", adError.toString());

            if (mAdListener != null) {
                mAdListener.onAdError(adError.toString());
            }
            return;
        }
        // The provider calls requestFailed when its load fails, which moves to the next source
        // with preloadAd false.
        XzBdAdProvider.get().loadBannerAd(mActivity.get(), adSourceInfoListBean, mAdContainer.get(), mAdListener, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String error) {
                AdLog.log("开始请求 百度 Banner广告 --> error: " + error);
                reloadSdkAd("BANNER");
            }
        });
    }

    /**
     * 加载广点通广告
     */
    private void loadGdtSdkBanner(AdSourceBean.SourceInfoListBean adSourceInfoListBean) {
        if (mActivity == null || mAdContainer == null || mActivity.get() == null || mActivity.get().isFinishing() || mAdContainer.get() == null) {
            // Same guard as the Bd loader; only the error code and text differ per provider (20000
            // for Bd, 50000 for Gdt, 30000 for Csj).
            AdError adError = new AdError(50000, "请求广点通Banner广告失败: [Activity为空或者Container为空]");
            AdReporter.getInstance().reportEventWithPreload("sdk_banner", false, null, 0L,
                    "ad_app_error", adError.toString());

            if (mAdListener != null) {
                mAdListener.onAdError(adError.toString());
            }
            return;
        }
        XzGdtAdProvider.get().loadBannerAd(mActivity.get(), adSourceInfoListBean, mAdContainer.get(), mAdListener, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String error) {
                AdLog.log("开始请求 广点通 Banner广告 --> error: " + error);
                reloadSdkAd("BANNER");
            }
        });
    }

    /**
     * 加载穿山甲广告
     */
    private void loadCsjSdkBanner(AdSourceBean.SourceInfoListBean adSourceInfoListBean) {
        if (mActivity == null || mAdContainer == null || mActivity.get() == null || mActivity.get().isFinishing() || mAdContainer.get() == null) {
            AdError adError = new AdError(30000, "请求穿山甲Banner广告失败: [Activity为空或者Container为空]");
            AdReporter.getInstance().reportEventWithPreload("sdk_banner", false, null, 0L,
                    "ad_app_error", adError.toString());

            if (mAdListener != null) {
                mAdListener.onAdError(adError.toString());
            }
            return;
        }
        XzCsjAdProvider.get().loadBannerAd(mActivity.get(), adSourceInfoListBean, mAdContainer.get(), mAdListener, new XzAdRequestCallback() {
            @Override
            public void requestFailed(String error) {
                AdLog.log("开始请求 穿山甲 Banner广告 --> error: " + error);
                reloadSdkAd("BANNER");
            }
        });

    }

    /**
     * 加载 SDK 广告
     */
    @Override
    public void loadSdkAd(String adSourceType, boolean preloadAd) {
        try {
            // Posting to the main looper makes provider calls and listener callbacks run on the UI
            // thread even when invoked from the network callback; the try covers only creating and
            // posting, not the posted work.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mAdConfig != null && mAdConfig.getAdLists() != null && mAdConfig.getAdLists().size() > loadAdIndex) {
                    AdSourceBean.SourceInfoListBean adSourceInfoListBean = mAdConfig.getAdLists().get(loadAdIndex);
                    // A null entry at the current index ends the chain with no fallback and no
                    // listener call.
                    if (adSourceInfoListBean != null) {
                        // 设置 target
                        adSourceInfoListBean.setTarget(mAdConfig.getTarget());
                        // 源信息
                        switch (String.valueOf(adSourceInfoListBean.getPlatformType())) {
                            case "tencent":
                                // A platform is tried only if its SDK was initialized; otherwise
                                // the index advances, so each such entry costs one step.
                                if (XzAdSdkManager.get().hasInitGdtSdk()) {
                                    loadGdtSdkBanner(adSourceInfoListBean);
                                } else {
                                    AdLog.log(adSourceInfoListBean.getPlatformType() + "不支持Banner广告,开始请求下一个广告");
                                    reloadSdkAd("BANNER");
                                }
                                break;
                            case "pangle":
                                if (XzAdSdkManager.get().hasInitCsjSdk()) {
                                    loadCsjSdkBanner(adSourceInfoListBean);
                                } else {
                                    AdLog.log(adSourceInfoListBean.getPlatformType() + "不支持Banner广告,开始请求下一个广告");
                                    reloadSdkAd("BANNER");
                                }
                                break;
                            case "baidu":
                                if (XzAdSdkManager.get().hasInitBdSdk()) {
                                    loadBdSdkBanner(adSourceInfoListBean);
                                } else {
                                    AdLog.log(adSourceInfoListBean.getPlatformType() + "不支持Banner广告,开始请求下一个广告");
                                    reloadSdkAd("BANNER");
                                }
                                break;
                            default:
                                AdLog.log(adSourceInfoListBean.getPlatformType() + "不支持Banner广告,开始请求下一个广告");
                                reloadSdkAd("BANNER");
                                break;
                        }
                    }
                } else {
                    // Reached when loadAdIndex >= list size, that is when every source failed or
                    // was skipped, or when the list is empty or null.
                    AdError adError = new AdError(80000,
                            "组合请求失败: [广告数组请求完成,没有请求到Banner广告]");
                    AdReporter.getInstance().reportEventWithPreload("sdk_banner", false, null, 0L,
                            "ad_request_location_failed", adError.toString());
                    AdLog.log(adError.toString());
                    if (mAdListener != null) {
                        mAdListener.onAdError(adError.toString());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startLoadBannerAd(Activity activity, XzBannerAdSettingModel xzBannerAdSettingModel, ViewGroup adContainer, IXzBannerAdListener adListener) {
        this.mActivity = new WeakReference<>(activity);
        this.mAdContainer = new WeakReference<>(adContainer);
        this.mAdListener = adListener;

        // Reset before the request so the chain starts at the first source of the fetched list.
        this.loadAdIndex = 0;
        // Without the union SDK no backend request is made; the failure is reported and sent only
        // when a listener is given.
        if (XzAdSdkManager.get().hasInitUnionSdk()) {
            requestAdInfo("BANNER", xzBannerAdSettingModel, new XzAdRequestCallback() {
                @Override
                public void requestFailed(String error) {
                    // mAdSourceListEmptyTarget is non-null here only when the backend replied with
                    // an empty source list.
                    AdReporter.getInstance().reportEventFull("sdk_banner", false, null, mAdSourceListEmptyTarget, 0L,
                            "ad_request_failed_acs", error);
                    if (adListener != null) {
                        adListener.onAdError(error);
                    }
                }
            });
        } else {
            if (adListener != null) {
                AdError adError = new AdError(10000, "联盟sdk没有初始化");
                AdReporter.getInstance().reportEventWithPreload("sdk_banner", false, null, 0L,
                        "union_sdk_init_error", adError.toString());
                adListener.onAdError(adError.toString());
            }
        }
    }

    public void release() {
        // 释放所有广告 SDK
        XzBdAdProvider.get().release(20);
        XzGdtAdProvider.get().release(20);
        XzCsjAdProvider.get().release(20);
        XzSttAdProvider.get().release(20);
    }

}
