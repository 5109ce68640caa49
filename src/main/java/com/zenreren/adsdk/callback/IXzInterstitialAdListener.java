/*
 * Interstitial listener; XzSdkCoreImpl calls its onAdError right away, because interstitials are
 * unsupported.
 */
package com.zenreren.adsdk.callback;

/**
 * 插屏广告回调
 */
public interface IXzInterstitialAdListener {

    void onAdError(String errMsg);
}
