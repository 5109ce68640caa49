/*
 * Takes the mobile passed by LogOffActivity, shows it masked, and sends it with the typed SMS code
 * to /userinfo/unsubscribe. The success path is the same as on the previous screen: a toast, a
 * 3000 ms delay on the main looper, cleared login prefs and an app exit. A non-success ret_code or
 * a parse exception closes this screen. An empty body or a transport error only logs and leaves
 * the user here.
 */
package com.belbetix.xingyun.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;

import app.device.ActivityStack;
import app.device.ApiClient;
import app.device.Navigator;
import app.device.PrefsStore;
import app.util.Logger;
import app.util.StringUtils;

import com.belbetix.xingyun.R;
import com.belbetix.xingyun.core.base.BaseActivity;
import com.belbetix.xingyun.model.request.mine.LogOffDataRequest;
import com.belbetix.xingyun.model.response.BaseAbsResponse;
import com.belbetix.xingyun.model.response.CommonResponse;

import org.xutils.http.RequestParams;

public class LogOffVerifyActivity extends BaseActivity{

    public LinearLayout backBar;
    public TextView barTitle;
    public TextView verifyHint;
    public RelativeLayout logoffButton;
    public EditText codeInput;

    public String mobile;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra yields null when the extra is absent, leaving `mobile` null.
        try{
            this.mobile = getIntent().getStringExtra("mobile");
        }catch (Exception e){

        }
        setContentView(R.layout.activity_logoff_verify);

        backBar = findViewById(R.id.ll_bar_back);
        backBar.setOnClickListener(this);
        barTitle = findViewById(R.id.tv_bar_title);
        barTitle.setText("确认注销");

        verifyHint = findViewById(R.id.tv_logoff_verify_context);
        // For an 11-character mobile such as 12345678901, the hint shows 123****8901.
        verifyHint.setText("验证码已发送至手机" + maskMobile(mobile));
        logoffButton = findViewById(R.id.rl_logoff);
        codeInput = findViewById(R.id.et_code);

        backBar.setOnClickListener(this);
        logoffButton.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bar_back: {
                finish();
            }
            break;
            case R.id.rl_logoff: {
                // Only emptiness is checked; any non-empty text is sent unchanged, with no length
                // or digit check.
                if(!TextUtils.isEmpty(codeInput.getText().toString())){
                    requestLogoff();
                }else {
                    Navigator.showShortToast("请输入验证码!");
                }
            }
            break;
        }
    }


    public static void exitAfterLogoff(LogOffVerifyActivity activity){
        activity.clearLoginData();
    }

    public void requestLogoff() {
        LogOffDataRequest request = new LogOffDataRequest();
        request.setMobile(mobile);
        // The code is read from the input at send time, so later edits count only if the button is
        // tapped again.
        request.setSmscode(codeInput.getText().toString());
        String json = JSON.toJSONString(request);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/userinfo/unsubscribe");
        params.addHeader("sppid", request.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(json);
        // The body carries the SMS code, so it is not logged
        Logger.debug(tag, "request /userinfo/unsubscribe");
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onError(String msg) {
                Log.e(tag, "网络请求失败");
            }

            @Override
            public void onSuccess(String response) {
                if (!StringUtils.isEmpty(response)) {
                    try {
                        BaseAbsResponse commonResponse = JSON.parseObject(response, CommonResponse.class);
                        if (commonResponse != null && commonResponse.getRet_code() == 1) {
                            Navigator.showToast("账户注销成功，3s后将关闭App");
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    exitAfterLogoff(LogOffVerifyActivity.this);
                                }
                            }, 3000);
                        } else {
                            // Closes this screen before the server's msg_desc toast, so the user
                            // must request a new code to retry.
                            finish();
                            Navigator.showShortToast(commonResponse.getMsg_desc());
                        }
                    } catch (Exception e) {
                        // A parse failure also closes the screen, unlike an empty body, which
                        // keeps the user here.
                        finish();
                        Log.e(tag, "MobileCodeCommonResponse解析失败");
                    }
                } else {
                    Log.e(tag, "网络请求失败");
                }
            }
        });

    }

    private void clearLoginData(){
        PrefsStore.putString("SP_USER_TOKEN", "");
        PrefsStore.putString("SP_USER_NAME", "");
        PrefsStore.putString("SP_USER_PIC", "");
        PrefsStore.putString("SP_USER_CODE", "");
        PrefsStore.putInt("SP_USER_ISLOGIN", 0);
        ActivityStack.getInstance().exitApp(getApplicationContext());
    }

    /**
     * Keeps the first 3 and last 4 characters only when the length is exactly 11; any other length
     * returns the "未绑定" placeholder instead of a masked number.
     */
    public String maskMobile(String mobile){
        if(mobile.length() == 11){
            String head = mobile.substring(0, 3);
            String tail = mobile.substring(7, 11);
            return head + "****" + tail;
        }
        return "未绑定";
    }
}
