/*
 * Runs the account-cancellation screen: onCreate binds the views and renders two HTML notices, and
 * onClick routes every tap by view id. An `agreed` flag, toggled by the check icon or its label,
 * must be true before the cancel button does anything. With a bound mobile in PrefsStore, the
 * button requests an SMS code and, on success, opens LogOffVerifyActivity with that number.
 * Without one, a confirm dialog leads straight to the unsubscribe call. A successful unsubscribe
 * waits 3000 ms on the main looper, then blanks the stored login fields and exits the app through
 * ActivityStack.
 */
package com.belbetix.xingyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;

import app.device.ActivityStack;
import app.device.ApiClient;
import app.device.Navigator;
import app.device.PrefsStore;
import app.dialog.ConfirmDialog;
import app.config.util.ViewUtils;
import app.util.Logger;
import app.util.StringUtils;

import com.belbetix.xingyun.R;
import com.belbetix.xingyun.core.base.BaseActivity;
import com.belbetix.xingyun.model.request.login.MobileCodeRequest;
import com.belbetix.xingyun.model.request.mine.LogOffDataRequest;
import com.belbetix.xingyun.model.response.BaseAbsResponse;
import com.belbetix.xingyun.model.response.CommonResponse;

import org.xutils.http.RequestParams;

public class LogOffActivity extends BaseActivity {

    public LinearLayout backBar;
    public TextView barTitle;
    public TextView logoffTitle;
    public TextView logoffContent;
    public TextView logoffUrl;
    public RelativeLayout logoffButton;
    public ImageView checkImage;
    public TextView agreeText;

    /**
     * Starts false, so the cancel button is blocked until the user taps the check icon or its
     * label; the icon drawable is switched alongside it to mirror the value.
     */
    public boolean agreed = false;

    /**
     * Rendered into logoffTitle through Html.fromHtml in onCreate, so the p tags become separate
     * lines.
     */
    public static final String logoffTipHtml = "<p>您的账号将被永久注销</p><p>同时还有以下影响</p>";
    /**
     * Uses font color tags, which Html.fromHtml turns into colored spans in logoffContent.
     */
    public static final String logoffImpactHtml = "<p><font color = '#ff808080'>1.注销手机号和微信无法再次注册和绑定</font></p><p><font color = '#ff808080'>2.账号所获得的所有金币将会永久清除</font></p><p><font color = '#ff808080'>3.账号对应的所有权益将永久清除</font></p><p><font color = '#ff808080'>4.账号对应的所有关系链将永久清除</font></p><p><font color = '#ff808080'>5.将无法为您推荐个性化的资讯内容</font></p>";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logoff);

        backBar = findViewById(R.id.ll_bar_back);
        backBar.setOnClickListener(this);
        barTitle = findViewById(R.id.tv_bar_title);
        barTitle.setText("账户注销");

        logoffTitle = findViewById(R.id.tv_logoff_title);
        logoffContent = findViewById(R.id.tv_logoff_context);
        logoffUrl = findViewById(R.id.tv_logoff_url);
        logoffButton = findViewById(R.id.rl_logoff);
        checkImage = findViewById(R.id.iv_check);
        // Called with 30 for each of the four sides, before the click listener is attached to the
        // same icon.
        ViewUtils.expandTouchArea(checkImage, 30, 30, 30, 30);
        agreeText = findViewById(R.id.tv_agree);

        // All four views share this activity's onClick, which tells them apart by id.
        logoffButton.setOnClickListener(this);
        logoffUrl.setOnClickListener(this);
        checkImage.setOnClickListener(this);
        agreeText.setOnClickListener(this);

        logoffTitle.setText(Html.fromHtml(logoffTipHtml));
        logoffContent.setText(Html.fromHtml(logoffImpactHtml));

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
            case R.id.iv_check:
            // Both the icon and its label fall through to the same toggle, so tapping either flips
            // `agreed` and swaps the icon.
            case R.id.tv_agree: {
                if (agreed) {
                    agreed = false;
                    checkImage.setImageResource(R.drawable.login_argement_no);
                } else {
                    agreed = true;
                    checkImage.setImageResource(R.drawable.logoff_argement_yes);
                }
            }
            break;
            case R.id.rl_logoff: {
                // Returns before any network call, so nothing is sent until the agreement is
                // checked.
                if (!agreed) {
                    Navigator.showToast("请您先阅读并同意《注销协议》");
                    return;
                }
                // The stored bound mobile picks the path: empty goes to the dialog, anything else
                // goes to the SMS code request.
                String mobile = PrefsStore.getUserBindMobile();
                // No bound mobile: confirm, then unsubscribe without an SMS code
                if (TextUtils.isEmpty(mobile)) {
                    // onConfirm passes the same empty mobile to requestLogoff, and onCancel does
                    // nothing, so `agreed` stays set and the user can tap again.
                    new ConfirmDialog(this, new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            requestLogoff(mobile);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show();
                    return;
                }
                // The SMS code itself is checked on LogOffVerifyActivity, which is opened only
                // after this request succeeds.
                requestSmsCode(mobile);
            }
            break;
            case R.id.tv_logoff_url: {
                // With an empty protocol URL the tap is silently ignored.
                String url = PrefsStore.getOffProtocolUrl();
                if (!StringUtils.isEmpty(url)) {
                    Navigator.getInstance().openWebView(this, url);
                }
            }
            break;
        }
    }

    /**
     * Serializes a MobileCodeRequest (mobile plus codetype 3) to JSON with fastjson and POSTs it
     * asynchronously to the API host's /mobile/smscode path, with an sppid header computed from
     * the filled request.
     */
    public void requestSmsCode(String mobile){
        MobileCodeRequest request = new MobileCodeRequest();
        request.setMobile(mobile);
        request.setCodetype(3);
        String json = JSON.toJSONString(request);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/mobile/smscode");
        params.addHeader("sppid", request.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(json);
        Logger.debug(tag, "request " + json);
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onError(String msg) {
                Log.e(tag, "网络请求失败");
            }

            @Override
            public void onSuccess(String response) {
                // An empty body is logged the same way as a transport error, and the user sees
                // nothing.
                if (!StringUtils.isEmpty(response)) {
                    try {
                        BaseAbsResponse commonResponse = JSON.parseObject(response, CommonResponse.class);
                        // ret_code 1 is the only success value; any other code shows the server's
                        // msg_desc as a toast, and parse exceptions are only logged.
                        if (commonResponse != null && commonResponse.getRet_code() == 1) {
                            Intent intent = new Intent(LogOffActivity.this, LogOffVerifyActivity.class);
                            // Read under the key "mobile" by LogOffVerifyActivity.onCreate, which
                            // uses it both for the masked hint and for the unsubscribe request.
                            intent.putExtra("mobile", mobile);
                            startActivity(intent);
                        } else {
                            Navigator.showShortToast(commonResponse.getMsg_desc());
                        }
                    } catch (Exception e) {
                        Log.e(tag, "MobileCodeCommonResponse解析失败");
                    }
                } else {
                    Log.e(tag, "网络请求失败");
                }
            }
        });
    }

    /**
     * Static entry point that lets the delayed Runnable reach the private clearLoginData through
     * the activity reference.
     */
    public static void exitAfterLogoff(LogOffActivity activity){
        activity.clearLoginData();
    }

    /**
     * The no-SMS variant: the same /userinfo/unsubscribe call as LogOffVerifyActivity, but with
     * smscode set to an empty string and the mobile passed in from the dialog path.
     */
    public void requestLogoff(String mobile) {
        LogOffDataRequest request = new LogOffDataRequest();
        request.setMobile(mobile);
        request.setSmscode("");
        String json = JSON.toJSONString(request);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/userinfo/unsubscribe");
        params.addHeader("sppid", request.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(json);
        Logger.debug(tag, "request " + json);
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
                            // The 3000 ms delay matches the 3-second notice in the toast, so the
                            // message is visible before the app exits.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    exitAfterLogoff(LogOffActivity.this);
                                }
                            }, 3000);
                        } else {
                            Navigator.showShortToast(commonResponse.getMsg_desc());
                        }
                    } catch (Exception e) {
                        Log.e(tag, "MobileCodeCommonResponse解析失败");
                    }
                } else {
                    Log.e(tag, "网络请求失败");
                }
            }
        });

    }

    /**
     * Blanks the token, name, picture and code entries and sets the login flag to 0 before
     * exitApp, so the stored state reads as logged out on the next launch.
     */
    private void clearLoginData(){
        PrefsStore.putString("SP_USER_TOKEN", "");
        PrefsStore.putString("SP_USER_NAME", "");
        PrefsStore.putString("SP_USER_PIC", "");
        PrefsStore.putString("SP_USER_CODE", "");
        PrefsStore.putInt("SP_USER_ISLOGIN", 0);
        ActivityStack.getInstance().exitApp(getApplicationContext());
    }

    /**
     * Callback pair handed to ConfirmDialog; only onConfirm triggers the unsubscribe request.
     */
    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }

}
