/*
 * Splash callbacks; show and click carry an XzAdCallbackModel, and errors arrive as message
 * strings.
 */
package com.zenreren.adsdk.callback;

import com.zenreren.adsdk.model.XzAdCallbackModel;

/**
 * 开屏广告回调 (onAdClose: 开屏结束, 可以进入下一页)
 */
public interface IXzSplashAdListener {

    void onAdLoaded();

    void onAdShow(XzAdCallbackModel xzAdCallbackModel);

    void onAdClick(XzAdCallbackModel xzAdCallbackModel);

    void onAdError(String errMsg);

    void onAdClose();
}
