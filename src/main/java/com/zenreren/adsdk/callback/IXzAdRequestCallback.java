package com.zenreren.adsdk.callback;

/**
 * 广告源请求结果 (helper 与 provider 之间)
 */
public interface IXzAdRequestCallback {

    void requestSuccess();

    void requestFailed(String errMsg);
}
