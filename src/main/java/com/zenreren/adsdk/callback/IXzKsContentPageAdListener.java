/*
 * Content page load callbacks: start, success with the Fragment to embed, error, control error and
 * finish.
 */
package com.zenreren.adsdk.callback;

import androidx.fragment.app.Fragment;

/**
 * 内容页广告回调
 */
public interface IXzKsContentPageAdListener {

    void onLoadSuccess(Fragment fragment);

    void onLoadError(String errMsg);

    void onLoadStart();

    void onLoadFinish();

    void onAdControlError(String errMsg);
}
