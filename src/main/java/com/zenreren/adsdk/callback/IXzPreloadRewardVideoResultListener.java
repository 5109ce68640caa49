/*
 * Preload outcome for reward and full-screen video: success, failure, or control error.
 */
package com.zenreren.adsdk.callback;

/**
 * 预加载激励视频 / 全屏视频 结果回调
 */
public interface IXzPreloadRewardVideoResultListener {

    void preloadSuccess();

    void preloadFailed(String errMsg);

    void onAdControlError(String errMsg);
}
