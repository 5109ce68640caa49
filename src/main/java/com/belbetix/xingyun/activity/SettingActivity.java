/*
 * Settings screen that links to the profile, about and account-deletion screens, and also clears
 * the cache, checks for updates and logs out. onResume reads login state through
 * ChannelUtils.isLoggedIn, so the logout and account-deletion entries are shown or hidden each
 * time the screen returns. The update check and logout each post a JSON request with an sppid
 * header. A ret_code of 1 either opens an update dialog or clears the stored session fields and
 * opens the login screen. Other failures are only logged, or shown as the server's message.
 */
package com.belbetix.xingyun.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import app.util.Logger;
import app.util.StringUtils;
import app.common.biz.helper.CacheManager;
import app.device.ApiClient;
import app.device.ChannelUtils;
import app.device.PrefsStore;
import app.device.Navigator;
import app.dialog.AppUpdateDialog;

import com.belbetix.xingyun.R;
import com.belbetix.xingyun.core.base.BaseActivity;
import com.belbetix.xingyun.model.request.BaseAbsRequest;
import com.belbetix.xingyun.model.request.mine.CheckVersionRequest;
import com.belbetix.xingyun.model.response.mine.UpdateResponse;
import com.belbetix.xingyun.model.response.mine.UserLogoutRequest;
import com.belbetix.xingyun.model.response.user.EquipmentResponse;

import org.xutils.http.RequestParams;

/**
 * 功能：设置<br/>
 */
public class SettingActivity extends BaseActivity {

    public RelativeLayout userInfoLayout;
    public RelativeLayout aboutLayout;
    public RelativeLayout clearStoreLayout;
    public RelativeLayout checkUpdateLayout;
    public RelativeLayout logOffLayout;
    public LinearLayout logOffContainer;
    public LinearLayout barBackLayout;
    public TextView barTitle;
    public TextView versionText;
    public TextView storeSizeText;
    public TextView logoutButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume rather than onCreate so the visibility follows any login or logout made
        // on another screen before returning here.
        if (ChannelUtils.isLoggedIn()) {
            logoutButton.setVisibility(View.VISIBLE);
            logOffContainer.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.GONE);
            logOffContainer.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        barBackLayout = findViewById(R.id.ll_bar_back);
        barBackLayout.setOnClickListener(this);
        barTitle = findViewById(R.id.tv_bar_title);
        barTitle.setText("设置");

        userInfoLayout = findViewById(R.id.rl_userInfo);
        aboutLayout = findViewById(R.id.rl_about);
        clearStoreLayout = findViewById(R.id.rl_clearStore);
        checkUpdateLayout = findViewById(R.id.rl_checkUpdate);
        logOffLayout = findViewById(R.id.rl_logOff);
        logOffContainer = findViewById(R.id.ll_logOff);

        //设置版本信息
        versionText = findViewById(R.id.tv_versionName);
        // The label joins the channel name with a fixed version string.
        versionText.setText(ChannelUtils.getChannel() + "  v2.0.6");

        //设置缓存大小
        storeSizeText = findViewById(R.id.tv_storeSize);
        // The cache size is read once when the views are built; after that it changes only when
        // clearing sets it to "0B".
        String cacheString = CacheManager.getInstance().getStoreSize(this);
        storeSizeText.setText(cacheString);

        logoutButton = findViewById(R.id.tv_logout);

        barBackLayout.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        clearStoreLayout.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        logOffLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bar_back:
                finish();
                break;
            case R.id.rl_userInfo:
                // A user who is not logged in is sent to the login screen instead of the profile.
                if (ChannelUtils.isLoggedIn()) {
                    Navigator.getInstance().openMineInfo(this);
                } else {
                    //登录
                    Navigator.getInstance().openWxLogin(this);
                }
                break;
            case R.id.rl_about:
                Navigator.getInstance().openAboutUs(this);
                break;
            case R.id.rl_clearStore:
                CacheManager.getInstance().clearCache(this);
                // The label is set directly after clearing rather than measured again.
                storeSizeText.setText("0B");
                Navigator.showShortToast("清理缓存成功!");
                break;
            case R.id.rl_checkUpdate:
                checkUpdate();
                break;
            case R.id.rl_logOff:
                //注销账户
                Navigator.getInstance().openLogOff(this);
                break;
            case R.id.tv_logout:
                requestLogout();
                break;
        }
    }

    /**
     * 检测更新
     */
    private void checkUpdate() {
        CheckVersionRequest requestBean = new CheckVersionRequest();
        requestBean.setPosition(1);//固定传1
        String jsonStr = JSON.toJSONString(requestBean);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/app/upver");
        params.addHeader("sppid", requestBean.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonStr);
        Logger.d(tag, "request " + jsonStr);
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        UpdateResponse responseBean = JSON.parseObject(result, UpdateResponse.class);
                        if (responseBean != null && responseBean.getRet_code() == 1) {
                            // An isupdate of 1 means an update exists. The fields are copied into
                            // an EquipmentResponse.AppUp because AppUpdateDialog is built from
                            // that type.
                            if (responseBean.getIsupdate() == 1) {
                                //有更新，弹出更新对话框
                                EquipmentResponse.AppUp appBean = new EquipmentResponse.AppUp();
                                appBean.setIsupdate(responseBean.getIsupdate());
                                appBean.setIsforce(responseBean.getIsforce());
                                appBean.setInstallurl(responseBean.getInstallurl());
                                appBean.setDownType(responseBean.getDownType());
                                appBean.setInstalldesc(responseBean.getInstalldesc());
                                appBean.setPkgName(responseBean.getPkgName());
                                Dialog dialog = new AppUpdateDialog(SettingActivity.this, appBean);
                                // The response arrives asynchronously, so the dialog is shown only
                                // if the activity is not already finishing.
                                if (!SettingActivity.this.isFinishing()) {
                                    dialog.show();
                                }
                            } else {
                                Navigator.showShortToast("当前已是最新版本");
                            }
                        } else {
                            // On failure a toast appears only when the server sent a non-empty
                            // message.
                            if (!TextUtils.isEmpty(responseBean.getMsg_desc())) {
                                Navigator.showShortToast(responseBean.getMsg_desc());
                            }
                        }
                    } catch (Exception e) {
                        Log.e(tag, "MobileCodeCommonResponse解析失败");
                    }
                } else {
                    Log.e(tag, "网络请求失败");
                }
            }

            @Override
            public void onError(String msg) {
                Log.e(tag, "网络请求失败");
            }
        });
    }

    /**
     * 清除登录信息
     */
    private void clearLoginInfo() {
        // Only these five keys are reset; SP_USER_ID and SP_USER_BIND_MOBILE written at login keep
        // their values.
        PrefsStore.putString("SP_USER_TOKEN", "");
        PrefsStore.putString("SP_USER_NAME", "");
        PrefsStore.putString("SP_USER_PIC", "");
        PrefsStore.putString("SP_USER_CODE", "");
        PrefsStore.putInt("SP_USER_ISLOGIN", 0);
        // This screen is closed before the login screen opens, so going back from login does not
        // return here.
        finish();
        Navigator.getInstance().openWxLogin(this);
    }

    private void requestLogout() {
        // No fields are set on the logout request before it is serialized.
        BaseAbsRequest requestBean = new UserLogoutRequest();
        String jsonStr = JSON.toJSONString(requestBean);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/login/out");
        params.addHeader("sppid", requestBean.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonStr);
        Logger.d(tag, "request " + jsonStr);
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        // The logout reply is parsed as UpdateResponse, and only ret_code and
                        // msg_desc are read from it.
                        UpdateResponse responseBean = JSON.parseObject(result, UpdateResponse.class);
                        if (responseBean != null && responseBean.getRet_code() == 1) {
                            // The local session is cleared only after the server reports success;
                            // on a server or network error the user stays logged in locally.
                            clearLoginInfo();
                        } else {
                            if (!TextUtils.isEmpty(responseBean.getMsg_desc())) {
                                Navigator.showShortToast(responseBean.getMsg_desc());
                            }
                        }
                    } catch (Exception e) {
                        Log.e(tag, "MobileCodeCommonResponse解析失败");
                    }
                } else {
                    Log.e(tag, "网络请求失败");
                }
            }

            @Override
            public void onError(String msg) {
                // A network error is only logged, so the logout button stays visible and can be
                // tapped again.
                Log.e(tag, "网络请求失败");
            }
        });
    }
}
