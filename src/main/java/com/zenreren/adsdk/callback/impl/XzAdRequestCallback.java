/*
 * Abstract, so it cannot be created directly; a subclass must still supply requestFailed(String)
 * from IXzAdRequestCallback.
 */
package com.zenreren.adsdk.callback.impl;

import com.zenreren.adsdk.callback.IXzAdRequestCallback;

/**
 * 默认实现: 请求成功时不做处理 (子类按需覆盖), requestFailed 由子类实现
 */
public abstract class XzAdRequestCallback implements IXzAdRequestCallback {

    @Override
    public void requestSuccess() {
    }
}
