/*
 * Carries one request's outcome: the raw response text or an error message.
 */
package net.callback;

/**
 * 网络请求原始结果回调
 */
public interface ResponseCallback {

    void onReqSuccess(String result);

    void onReqFailed(String errMsg);
}
