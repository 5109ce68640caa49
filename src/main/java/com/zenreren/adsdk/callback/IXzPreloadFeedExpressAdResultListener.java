/*
 * Tells the caller whether a template feed preload succeeded or failed, with a message.
 */
package com.zenreren.adsdk.callback;

/**
 * 预加载信息流模板广告结果回调
 */
public interface IXzPreloadFeedExpressAdResultListener {

    void preloadSuccess();

    void preloadFailed(String errMsg);
}
