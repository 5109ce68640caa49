/*
 * Reports errors that occur when showing a previously preloaded template feed ad.
 */
package com.zenreren.adsdk.callback;

/**
 * 显示预加载信息流模板广告回调
 */
public interface IXzPreloadFeedExpressAdListener {

    void onAdError(String errMsg);
}
