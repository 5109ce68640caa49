/*
 * Base class for activities. Each instance is added to ActivityStack in onCreate and removed in
 * onDestroy. After onPostCreate the activity is registered with EventBus, but only when a subclass
 * declares an @Subscribe method. Runtime permission results are forwarded to EasyPermissions. The
 * empty onClick lets subclasses pass this to setOnClickListener and override onClick.
 */
package com.belbetix.xingyun.core.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.device.ActivityStack;
import app.device.PrefsStore;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 所有页面的基类：点击回调、权限回调、EventBus 注册（仅有 @Subscribe 方法的页面）、页面栈记录。
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Simple name of the runtime subclass, e.g. "MedalMyActivity", used as the log tag.
     */
    protected String tag = getClass().getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
    }

    /**
     * 子类在 onCreate 里 setContentView 之后才有界面，所以在 onPostCreate 注册：
     * 粘性事件在注册时立即投递，此时界面已经建好。
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Passing BaseActivity.class stops the @Subscribe search at this class, so only subclass
        // methods decide whether to register.
        EventBusHelper.registerIfSubscriber(this, BaseActivity.class);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before teardown; the helper does nothing for activities that were never
        // registered.
        EventBusHelper.unregister(this);
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 审核模式（服务端下发 SP_IS_ANALYZE == 1）：积分文案、不显示视频页和广告
     */
    public boolean isReviewMode() {
        return PrefsStore.getIsAnalyze() == 1;
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput(Activity activity) {
        // With a null activity or no input method service, the method returns without doing
        // anything.
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view's window token is used so the keyboard can
            // still be hidden.
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied on this
        // activity, which subclasses may override.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }
}
