/*
 * Collects an SMS verification code for a phone number passed in by the launching intent, then
 * sends it to the server either to bind that number or to log in with it. onCreate reads the
 * number and business type, wires the views and starts a 60-second countdown at once. Starting the
 * countdown also sends the first code request, and the resend button repeats that step once the
 * countdown ends. The next button dispatches on busType to bindMobile or loginByMobile. Each
 * request carries device fields, is posted as JSON with an sppid header, and on a ret_code of 1
 * writes results to PrefsStore. The countdown timer is shared by startCountDown, its own callbacks
 * and onDestroy.
 */
package com.belbetix.xingyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import app.util.Logger;
import app.util.StringUtils;
import app.common.biz.helper.AppInstallChecker;
import app.common.biz.helper.NetworkUtils;
import app.device.ApiClient;
import app.device.PrefsStore;
import app.device.Navigator;

import com.belbetix.xingyun.R;
import com.belbetix.xingyun.core.base.BaseActivity;
import com.belbetix.xingyun.model.request.login.LoginMobileRequest;
import com.belbetix.xingyun.model.request.login.MobileBindRequest;
import com.belbetix.xingyun.model.request.login.MobileCodeRequest;
import com.belbetix.xingyun.model.response.CommonResponse;
import com.belbetix.xingyun.model.response.login.LoginMobileResponse;

import org.xutils.http.RequestParams;

/**
 * 功能：手机验证码<br/>
 */
public class MobileCodeActivity extends BaseActivity {

    public LinearLayout barBackLayout;
    public TextView barTitle;
    public EditText codeInput;
    public TextView sendCodeButton;//发送验证码按钮
    public TextView nextButton;
    /**
     * Besides picking the action for the next button, busType is sent as codetype when requesting
     * the SMS code. It is 0 when the caller omits it, and then the next button does nothing after
     * the empty-input check.
     */
    public int busType;// 1.绑定手机号
    /**
     * The phone number from the intent, sent unchanged in all three requests and stored as the
     * bound mobile on success.
     */
    public String mobile = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_code);
        Intent intent = getIntent();
        // The caller must supply the "mobileCodeBundle" extra with a "mobile" string; busType
        // falls back to 0 when absent.
        Bundle mobileCodeBundle = intent.getBundleExtra("mobileCodeBundle");
        mobile = mobileCodeBundle.getString("mobile");
        busType = mobileCodeBundle.getInt("busType", 0);
        // initViews must run before startCountDown, because startCountDown styles sendCodeButton.
        initViews();
        // Starting the countdown here disables the resend button and requests the first code, so a
        // code is requested as soon as the screen opens.
        startCountDown();
    }

    private void initViews() {
        barBackLayout = findViewById(R.id.ll_bar_back);
        barBackLayout.setOnClickListener(this);
        barTitle = findViewById(R.id.tv_bar_title);
        barTitle.setText("获取验证码");

        codeInput = findViewById(R.id.et_code);
        sendCodeButton = findViewById(R.id.tv_codeSend);
        sendCodeButton.setOnClickListener(this);
        nextButton = findViewById(R.id.tv_next);
        // Only the bind flow relabels the button; otherwise the label from the layout stays.
        if (busType == 1) {
            nextButton.setText("绑定");
        }
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bar_back:
                finish();
                break;
            case R.id.tv_codeSend:
                // The button is made unclickable during the countdown, so this runs again only
                // after onFinish re-enables it, which limits requests to one per 60 seconds.
                startCountDown();
                break;
            case R.id.tv_next:
                // Only emptiness is checked here; whether the code is right is decided by the
                // server.
                if (!TextUtils.isEmpty(codeInput.getText().toString())) {
                    if (busType == 1) {
                        //绑定
                        bindMobile();
                    } else if (busType == 2) {
                        //登录
                        loginByMobile();
                    }
                } else {
                    Navigator.showShortToast("请输入验证码!");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating views of a destroyed activity.
        countDownTimer.cancel();
    }

    private void startCountDown() {
        // The grey style and setClickable(false) come before the timer starts, so the button
        // cannot be tapped again until onFinish restores it.
        sendCodeButton.setBackgroundResource(R.drawable.bg_mobile_code_no);
        sendCodeButton.setTextColor(getResources().getColor(R.color.words_grey));
        sendCodeButton.setClickable(false);
        countDownTimer.start();
        // The request is sent after the timer starts, so the countdown runs whether or not the
        // request succeeds.
        requestSmsCode();
    }

    /**
     * A 60-second timer with 1-second ticks, created once per activity instance and restarted on
     * each resend.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {

        @Override
        public void onFinish() {
            // Restores the enabled style and label so the user can ask for a new code.
            sendCodeButton.setBackgroundResource(R.drawable.bg_mobile_code_yes);
            sendCodeButton.setTextColor(getResources().getColor(R.color.white));
            sendCodeButton.setClickable(true);
            sendCodeButton.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: with 45,300 ms remaining, integer division gives 45300 / 1000 = 45, so the
            // label reads "45S".
            sendCodeButton.setText((millisUntilFinished / 1000) + "S");
        }
    };

    //1. 请求验证码
    private void requestSmsCode() {
        MobileCodeRequest requestBean = new MobileCodeRequest();
        requestBean.setImei(AppInstallChecker.getImei(this));
        requestBean.setAndroidid(AppInstallChecker.getAndroidId(this));
        requestBean.setNetworktype(NetworkUtils.getNetworkType(this));
        requestBean.setSmid(PrefsStore.getSmid());
        requestBean.setSim(AppInstallChecker.getSim(this));
        requestBean.setOperator(NetworkUtils.getOperator(this));
        requestBean.setMobile(mobile);
        // codetype carries busType, so the code is requested for the same flow the next button
        // will run.
        requestBean.setCodetype(busType);
        String jsonStr = JSON.toJSONString(requestBean);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/mobile/smscode");
        // As in the other requests in this file, the sppid header is taken from computeSppid on
        // the same request object that is serialized into the body.
        params.addHeader("sppid", requestBean.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonStr);
        Logger.d(tag, "request " + jsonStr);
        // postAsync returns at once and the result arrives later through the listener; failures
        // are only logged, and server messages are shown as toasts.
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        CommonResponse response = JSON.parseObject(result, CommonResponse.class);
                        // A ret_code of 1 means success, and nothing else is done because the code
                        // itself arrives by SMS; any other code shows the server's msg_desc.
                        if (response != null && response.getRet_code() == 1) {
                            //请求验证码成功
                        } else {
                            Navigator.showShortToast(response.getMsg_desc());
                        }
                    } catch (Exception e) {
                        // Parse errors are caught and only logged, so the user gets no feedback in
                        // that case.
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

    /*
        1. 确认绑定
         */
    private void bindMobile() {
        // The entered code goes as smscode, next to the same device fields that were sent with the
        // code request.
        String codeStr = codeInput.getText().toString();
        MobileBindRequest requestBean = new MobileBindRequest();
        requestBean.setImei(AppInstallChecker.getImei(this));
        requestBean.setAndroidid(AppInstallChecker.getAndroidId(this));
        requestBean.setNetworktype(NetworkUtils.getNetworkType(this));
        requestBean.setSmid(PrefsStore.getSmid());
        requestBean.setSim(AppInstallChecker.getSim(this));
        requestBean.setOperator(NetworkUtils.getOperator(this));
        requestBean.setMobile(mobile);
        requestBean.setSmscode(codeStr);
        String jsonStr = JSON.toJSONString(requestBean);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/mobile/bind");
        params.addHeader("sppid", requestBean.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonStr);
        Logger.d(tag, "request " + jsonStr);
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        CommonResponse responseBean = JSON.parseObject(result, CommonResponse.class);
                        if (responseBean != null && responseBean.getRet_code() == 1) {
                            Navigator.showShortToast("绑定成功");
                            // Storing the number records it as the bound mobile; finish then
                            // returns to the screen that opened this one.
                            PrefsStore.putString("SP_USER_BIND_MOBILE", mobile);
                            finish();
                        } else {
                            Navigator.showShortToast(responseBean.getMsg_desc());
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

    /*
    1. 手机登录
     */
    private void loginByMobile() {
        String codeStr = codeInput.getText().toString();
        LoginMobileRequest requestBean = new LoginMobileRequest();
        requestBean.setImei(AppInstallChecker.getImei(this));
        requestBean.setAndroidid(AppInstallChecker.getAndroidId(this));
        requestBean.setNetworktype(NetworkUtils.getNetworkType(this));
        requestBean.setSmid(PrefsStore.getSmid());
        requestBean.setSim(AppInstallChecker.getSim(this));
        requestBean.setOperator(NetworkUtils.getOperator(this));
        requestBean.setMobile(mobile);
        requestBean.setSmscode(codeStr);
        String jsonStr = JSON.toJSONString(requestBean);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/login/mobile");
        params.addHeader("sppid", requestBean.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonStr);
        Logger.d(tag, "request " + jsonStr);
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        // Login parses LoginMobileResponse, which carries the user's token and
                        // profile in addition to ret_code and msg_desc.
                        LoginMobileResponse responseBean = JSON.parseObject(result, LoginMobileResponse.class);
                        if (responseBean != null && responseBean.getRet_code() == 1) {
                            //登录成功
                            //存储用户信息
                            PrefsStore.putString("SP_USER_TOKEN", responseBean.getToken());
                            // On logout, SettingActivity's clearLoginInfo resets the token, name,
                            // picture, code and login flag written here; it leaves SP_USER_ID and
                            // SP_USER_BIND_MOBILE as they are.
                            PrefsStore.putString("SP_USER_NAME", responseBean.getUsername());
                            PrefsStore.putString("SP_USER_PIC", responseBean.getUserpic());
                            PrefsStore.putString("SP_USER_CODE", responseBean.getUsercode());
                            PrefsStore.putString("SP_USER_ID", responseBean.getUserid());
                            PrefsStore.putString("SP_USER_BIND_MOBILE", mobile);
                            // A login flag of 1 marks the session as logged in once the token and
                            // profile fields are stored.
                            PrefsStore.putInt("SP_USER_ISLOGIN", 1);
                            //底部tab显示的参数
                            if (responseBean.getIsBottomTabVisible() != null) {
                                int isShowChat = responseBean.getIsBottomTabVisible().getShowRedChat();
                                int isShowLook = responseBean.getIsBottomTabVisible().getShowLook();
                                int isShowTask = responseBean.getIsBottomTabVisible().getShowTaskCenter();
                                int isShowWalk = responseBean.getIsBottomTabVisible().getShowWalk();
                                int isShowMine = responseBean.getIsBottomTabVisible().getShowMine();
                                PrefsStore.putBoolean("SP_IS_SHOW_REDCHAT", isShowChat == 1);
                                PrefsStore.putBoolean("SP_IS_SHOW_LOOK", isShowLook ==1);
                                PrefsStore.putBoolean("SP_IS_SHOW_TASK_CENTER", isShowTask == 1);
                                PrefsStore.putBoolean("SP_IS_SHOW_WALK", isShowWalk ==1);
                                PrefsStore.putBoolean("SP_IS_SHOW_MINE", isShowMine == 1);
                            }
                            // Opens the main screen after the session is stored; this activity is
                            // not finished here.
                            Navigator.getInstance().openMain(MobileCodeActivity.this);
                        } else {
                            Navigator.showShortToast(responseBean.getMsg_desc());
                        }
                    } catch (Exception e) {
                        Log.e(tag, "LoginMobileResponse解析失败");
                    }
                } else {
                    Log.e(tag, "网络请求失败");
                }
            }

            @Override
            public void onError(String msg) {
                // Transport errors are only logged, so the user stays on this screen and can tap
                // again.
                Log.e(tag, "网络请求失败");
            }
        });
    }
}
