/*
 * Shared by reward and full-screen video loads and by preloaded shows. It covers load, caching,
 * show, click, reward, skip, completion, close and error callbacks; cache failures also carry a
 * numeric code.
 */
package com.zenreren.adsdk.callback;

import com.zenreren.adsdk.model.XzAdCallbackModel;

/**
 * 激励视频 / 全屏视频 广告回调
 */
public interface IXzRewardVideoAdListener {

    void onAdLoaded();

    void onAdShow(XzAdCallbackModel xzAdCallbackModel);

    void onAdError(String errMsg);

    void onAdControlError(String errMsg);

    void onAdClose();

    void onAdReward();

    void onAdSkip();

    void onVideoCached();

    void onVideoComplete();

    void onAdClick(XzAdCallbackModel xzAdCallbackModel);

    void onVideoCacheFailed(int code, String errMsg);
}
