/*
 * Base class for fragments. Once the view exists, it registers the fragment with EventBus, but
 * only when a subclass declares an @Subscribe method. It unregisters in onDestroyView and again in
 * onDestroy. It also reads review mode and login state from PrefsStore.
 */
package com.belbetix.xingyun.core.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.device.PrefsStore;

/**
 * Fragment 基类：审核模式/登录判断，EventBus 注册（仅有 @Subscribe 方法的 Fragment）。
 */
public class BaseFragment extends Fragment {

    protected String tag = getClass().getSimpleName();

    /**
     * 界面建好后再注册：粘性事件在注册时立即投递，订阅方法会用到界面上的 View。
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusHelper.registerIfSubscriber(this, BaseFragment.class);
    }

    @Override
    public void onDestroyView() {
        // Both onDestroyView and onDestroy unregister; the helper checks registration first, so
        // the second call does nothing.
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * 审核模式（服务端下发 SP_IS_ANALYZE == 1），与 BaseActivity 同一来源
     */
    public boolean isReviewMode() {
        return PrefsStore.getIsAnalyze() == 1;
    }

    /**
     * 是否已登录
     */
    public boolean isLoggedIn() {
        // Logged in only when the stored flag equals 1; any other value counts as logged out.
        return PrefsStore.getUserIsLogin() == 1;
    }
}
