/*
 * Receives only banner failures, each one as an error message string.
 */
package com.zenreren.adsdk.callback;

/**
 * banner 广告回调
 */
public interface IXzBannerAdListener {

    void onAdError(String errMsg);
}
