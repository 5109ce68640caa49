/*
 * Reports only errors; T names the ad data type that callers pair it with.
 */
package com.zenreren.adsdk.callback;

/**
 * 信息流自渲染广告回调
 */
public interface IXzFeedNativeAdListener<T> {

    void onAdError(String errMsg);
}
