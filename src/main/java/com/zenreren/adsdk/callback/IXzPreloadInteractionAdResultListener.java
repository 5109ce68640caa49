/*
 * Reports interstitial preload failure; XzSdkCoreImpl calls preloadFailed on every non-null
 * listener.
 */
package com.zenreren.adsdk.callback;

/**
 * 预加载插屏广告结果回调
 */
public interface IXzPreloadInteractionAdResultListener {

    void preloadFailed(String errMsg);
}
