/*
 * Lets the user type a question, shows a running character count, and posts the text as JSON to
 * the feedback endpoint. onClick rejects entries that are too short, hides the keyboard, then
 * calls submitQuestion. That method builds a CustomAddRequest and sends it through ApiClient. Only
 * a success response closes the screen; other outcomes show the server message or are only logged.
 */
package com.belbetix.xingyun.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import app.util.Logger;
import app.util.StringUtils;
import app.device.ApiClient;
import app.device.PrefsStore;
import app.device.Navigator;

import com.belbetix.xingyun.R;
import com.belbetix.xingyun.core.base.BaseActivity;
import com.belbetix.xingyun.model.request.mine.CustomAddRequest;
import com.belbetix.xingyun.model.response.BaseAbsResponse;
import com.belbetix.xingyun.model.response.CommonResponse;

import org.xutils.http.RequestParams;

// 客服
public class CustomAskActivity extends BaseActivity {
    public LinearLayout barBackLayout;
    public TextView barTitleView;
    public EditText questionInput;
    public TextView wordCountView;
    public TextView confirmView;

    private void initViews() {
        barBackLayout = findViewById(R.id.ll_bar_back);
        barBackLayout.setOnClickListener(this);
        barTitleView = findViewById(R.id.tv_bar_title);
        barTitleView.setText("客服");
        questionInput = findViewById(R.id.et_question);
        questionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 500, for example "42/500". This code only
                // displays the count and does not cut or block longer text.
                wordCountView.setText(s.length() + "/500");
            }
        });
        wordCountView = findViewById(R.id.tv_wordCount);
        confirmView = findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
    }

    private void submitQuestion() {
        String content = questionInput.getText().toString();
        if (StringUtils.isEmpty(content)) {
            return;
        }
        CustomAddRequest request = new CustomAddRequest();
        request.setTitle(content);
        // Every question from this screen gets the fixed position value "config".
        request.setPostion("config");
        String requestJson = JSON.toJSONString(request);
        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/feedback/add");
        // The sppid header value comes from the request object, and is computed once its title and
        // position are set.
        params.addHeader("sppid", request.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(requestJson);
        Logger.debug(tag, "request " + requestJson);
        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (!StringUtils.isEmpty(response)) {
                    try {
                        BaseAbsResponse commonResponse = JSON.parseObject(response, CommonResponse.class);
                        // A ret_code of 1 means success: a toast is shown and the activity
                        // finishes. Any other code shows msg_desc only when the server sent one.
                        if (commonResponse != null && commonResponse.getRet_code() == 1) {
                            Navigator.showShortToast("提交成功");
                            finish();
                        } else {
                            if (!TextUtils.isEmpty(commonResponse.getMsg_desc())) {
                                Navigator.showShortToast(commonResponse.getMsg_desc());
                            }
                        }
                    } catch (Exception e) {
                        // A response that cannot be parsed, or any exception thrown while handling
                        // it, ends here with only a log line, so the user sees nothing.
                        Log.e(tag, "MobileCodeCommonResponse解析失败");
                    }
                } else {
                    Log.e(tag, "网络请求失败");
                }
            }

            @Override
            public void onError(String errorMsg) {
                // The screen stays open with the typed text still in place, so the user can tap
                // confirm again.
                Log.e(tag, "网络请求失败");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_ask);
        initViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bar_back:
                finish();
                break;
            case R.id.tv_confirm:
                if (TextUtils.isEmpty(questionInput.getText().toString())) {
                    Navigator.showShortToast("内容过少，请详细描述问题");
                } else if (questionInput.getText().toString().replace(" ", "").length() < 5) {
                    Navigator.showShortToast("内容过少，请详细描述问题");
                } else {
                    hideSoftInput(this);
                    submitQuestion();
                }
                break;
        }
    }
}
