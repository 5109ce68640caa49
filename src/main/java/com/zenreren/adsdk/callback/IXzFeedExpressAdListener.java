/*
 * Feed template ad callbacks: load (with or without a content model), show and click carrying a
 * callback model, render result, close, and two separate error callbacks.
 */
package com.zenreren.adsdk.callback;

import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.model.cpu.XzNativeCpuModel;

/**
 * 信息流模板广告回调
 */
public interface IXzFeedExpressAdListener {

    void onAdLoaded();

    void onAdLoaded(XzNativeCpuModel xzNativeCpuModel);

    void onAdShow(XzAdCallbackModel xzAdCallbackModel);

    void onAdError(String errMsg);

    void onAdClick(XzAdCallbackModel xzAdCallbackModel);

    void onAdControlError(String errMsg);

    void onAdClose();

    void onRenderSuccess();

    void onRenderFail();
}
