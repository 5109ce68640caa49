/*
 * Loads a content-page ad by the same fetch-then-fallback flow as the banner helper, but needs no
 * activity or container. startLoadContentPageAd stores the listener, resets the index and requests
 * ad info under the type KS_CONTENT_PAGE. On success loadSdkAd tries the source at loadAdIndex on
 * the main thread, handing baidu entries to the Bd provider and kuaishou entries to the Ks
 * provider. Errors before loading reach the listener through onLoadError.
 */
package com.zenreren.adsdk.core.ad;

import android.os.Handler;
import android.os.Looper;

import app.ad.report.util.AdError;
import app.ad.report.AdReporter;

import com.zenreren.adsdk.callback.IXzKsContentPageAdListener;
import com.zenreren.adsdk.callback.impl.XzAdRequestCallback;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.ad.provider.baidu.XzBdAdProvider;
import com.zenreren.adsdk.core.ad.provider.ks.XzKsAdProvider;
import com.zenreren.adsdk.model.content.XzContentPageAdSettingModel;
import com.zenreren.adsdk.net.response.AdSourceBean;

public class XzContentPageAdHelper extends XzAbsAdHelper {

    // 监听
    public IXzKsContentPageAdListener mContentPageAdListener = null;

    private XzContentPageAdHelper() {
    }

    /**
     * The single shared instance means a new start replaces the listener and index of a chain in
     * progress.
     */
    public static class XzContentPageAdHelperHolder {
        public static final XzContentPageAdHelper HOLDER = new XzContentPageAdHelper();
    }

    public static XzContentPageAdHelper get() {
        return XzContentPageAdHelperHolder.HOLDER;
    }


    /**
     * 加载百度 内容联盟广告
     */
    private void loadBdSdkContentPageAd(AdSourceBean.SourceInfoListBean adSourceInfoListBean) {
        // No failure callback is passed, so a provider-side failure does not advance to the next
        // source from here; results go straight to the listener.
        XzBdAdProvider.get().loadKsContentPageAd(adSourceInfoListBean, mContentPageAdListener);
    }

    /**
     * 加载快手 内容联盟广告
     */
    private void loadKsSdkContentPageAd(AdSourceBean.SourceInfoListBean adSourceInfoListBean) {
        XzKsAdProvider.get().loadKsContentPageAd(adSourceInfoListBean, mContentPageAdListener);
    }

    /**
     * 加载 SDK 广告
     */
    @Override
    public void loadSdkAd(String adType, boolean preloadAd) {
        // An uninitialized SDK or an unmatched platformType moves on to the next source; an
        // exhausted list tells the listener through onLoadError.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAdConfig != null && mAdConfig.getAdLists() != null && mAdConfig.getAdLists().size() > loadAdIndex) {
                AdSourceBean.SourceInfoListBean adSourceInfoListBean = mAdConfig.getAdLists().get(loadAdIndex);
                if (adSourceInfoListBean != null) {
                    // 设置 target
                    adSourceInfoListBean.setTarget(mAdConfig.getTarget());
                    // 源信息
                    switch (String.valueOf(adSourceInfoListBean.getPlatformType())) {
                        case "baidu":
                            if (XzAdSdkManager.get().hasInitBdSdk()) {
                                loadBdSdkContentPageAd(adSourceInfoListBean);
                                // This return keeps a started load from also running reloadSdkAd
                                // below.
                                return;
                            }
                            break;
                        case "kuaishou":
                            if (XzAdSdkManager.get().hasInitKsSdk()) {
                                loadKsSdkContentPageAd(adSourceInfoListBean);
                                return;
                            }
                            break;
                    }
                }
                // A null entry also lands here and is skipped, unlike in the banner helper; adType
                // and preloadAd are passed on, so a preload request stays a preload through the
                // fallback.
                reloadSdkAd(adType, preloadAd);
            } else if (mContentPageAdListener != null) {
                // Unlike the banner helper, running out of sources is not sent to AdReporter.
                mContentPageAdListener.onLoadError(new AdError(10000, "请求广告填充失败: [广告数组请求完成,没有请求到内容页广告]").toString());
            }
        });
    }


    public void startLoadContentPageAd(XzContentPageAdSettingModel xzContentAdSettingModel, IXzKsContentPageAdListener contentPageAdListener) {
        this.mContentPageAdListener = contentPageAdListener;
        // Reset so the new fetch starts from the first source.
        this.loadAdIndex = 0;
        if (XzAdSdkManager.get().hasInitUnionSdk()) {
            requestAdInfo("KS_CONTENT_PAGE", xzContentAdSettingModel, new XzAdRequestCallback() {
                @Override
                public void requestFailed(String error) {
                    // The empty-list target, if the backend sent one, is attached to the failure
                    // report.
                    AdReporter.getInstance().reportEventFull("sdk_ks_content_page", false, null, mAdSourceListEmptyTarget, 0L,
                            "ad_request_failed_acs", error);
                    if (contentPageAdListener != null) {
                        contentPageAdListener.onLoadError(error);
                    }
                }
            });
        } else {
            // The uninitialized case is reported and sent only when a listener is given.
            if (contentPageAdListener != null) {
                AdError adError = new AdError(10000, "联盟sdk没有初始化");
                AdReporter.getInstance().reportEventWithPreload("sdk_ks_content_page", false, null, 0L,
                        "union_sdk_init_error", adError.toString());
                contentPageAdListener.onLoadError(adError.toString());
            }
        }
    }
}
