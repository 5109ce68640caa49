// Stand-in for the SDK of the ad network with platformType "pangle" (that SDK is not served).
// Every request answers that the network is not available: loads and preloads call
// callback.requestFailed(...), so the helper moves on to the next ad source; shows of a preloaded ad
// and content pages tell the listener the same. No third-party calls.
package com.zenreren.adsdk.core.ad.provider.csj;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zenreren.adsdk.callback.IXzBannerAdListener;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.callback.impl.XzAdRequestCallback;
import com.zenreren.adsdk.net.response.AdSourceBean;

/**
 * get() hands out one instance that holds no state. Every load and preload, including the
 * feed-express ones, reports its failure inside the call on the caller's thread. Each show of a
 * preloaded ad goes to listener.onAdError instead, and the arguments other than the callback or
 * listener are ignored.
 */
public class XzCsjAdProvider {

    public static final String NOT_AVAILABLE = "pangle sdk not available";

    private static final XzCsjAdProvider INSTANCE = new XzCsjAdProvider();

    public static XzCsjAdProvider get() {
        return INSTANCE;
    }

    public void loadSplashAd(Activity activity, AdSourceBean.SourceInfoListBean adData, ViewGroup adContainer, IXzSplashAdListener listener, XzAdRequestCallback callback) {
        fail(callback);
    }

    public void loadBannerAd(Activity activity, AdSourceBean.SourceInfoListBean adData, ViewGroup adContainer, IXzBannerAdListener listener, XzAdRequestCallback callback) {
        fail(callback);
    }

    public void loadRewardVideoAd(Activity activity, AdSourceBean.SourceInfoListBean adData, IXzRewardVideoAdListener listener, XzAdRequestCallback callback) {
        fail(callback);
    }

    public void preloadRewardVideoAd(Context context, AdSourceBean.SourceInfoListBean adData, XzAdRequestCallback callback) {
        fail(callback);
    }

    public void showPreloadRewardVideo(Activity activity, AdSourceBean.SourceInfoListBean adData, IXzRewardVideoAdListener listener) {
        if (listener != null) {
            listener.onAdError(NOT_AVAILABLE);
        }
    }

    public void loadFullScreenVideoAd(Activity activity, AdSourceBean.SourceInfoListBean adData, IXzRewardVideoAdListener listener, XzAdRequestCallback callback) {
        fail(callback);
    }

    public void preloadFullScreenVideoAd(Context context, AdSourceBean.SourceInfoListBean adData, XzAdRequestCallback callback) {
        fail(callback);
    }

    public void showPreloadFullScreenVideo(Activity activity, AdSourceBean.SourceInfoListBean adData, IXzRewardVideoAdListener listener) {
        if (listener != null) {
            listener.onAdError(NOT_AVAILABLE);
        }
    }

    public void loadFeedExpressAd(Activity activity, AdSourceBean.SourceInfoListBean adData, ViewGroup adContainer, IXzFeedExpressAdListener listener, XzAdRequestCallback callback) {
        fail(callback);
    }

    public void preloadFeedExpressAd(Context context, AdSourceBean.SourceInfoListBean adData, XzAdRequestCallback callback) {
        fail(callback);
    }

    public void showPreloadFeedExpressAd(Activity activity, AdSourceBean.SourceInfoListBean adData, IXzPreloadFeedExpressAdListener listener) {
        if (listener != null) {
            listener.onAdError(NOT_AVAILABLE);
        }
    }

    public void release(int type) {
        // nothing is held
    }

    /**
     * A null callback means the failure is dropped and the caller gets no answer from this source.
     */
    private void fail(XzAdRequestCallback callback) {
        if (callback != null) {
            callback.requestFailed(NOT_AVAILABLE);
        }
    }
}
