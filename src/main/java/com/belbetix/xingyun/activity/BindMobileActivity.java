/*
 * Collects a phone number and, after a basic check, asks Navigator to open the verification-code
 * screen with it. The back bar just closes the screen.
 */
package com.belbetix.xingyun.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.Navigator;

import com.belbetix.xingyun.R;
import com.belbetix.xingyun.core.base.BaseActivity;

// 绑定手机
public class BindMobileActivity extends BaseActivity {
    public LinearLayout barBackLayout;
    public TextView barTitleView;
    public TextView nextStepView;
    public EditText mobileInput;

    private void initViews() {
        barBackLayout = findViewById(R.id.ll_bar_back);
        barBackLayout.setOnClickListener(this);
        barTitleView = findViewById(R.id.tv_bar_title);
        barTitleView.setText("绑定手机");
        nextStepView = findViewById(R.id.tv_nextStep);
        nextStepView.setOnClickListener(this);
        mobileInput = findViewById(R.id.et_mobile);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        initViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bar_back:
                finish();
                break;
            case R.id.tv_nextStep:
                // The text is read only when next-step is tapped; nothing watches the input as it
                // is typed.
                String mobile = mobileInput.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    Navigator.showShortToast("请输入手机号");
                } else if (mobile.length() != 11) {
                    Navigator.showShortToast("输入的手机号不正确");
                } else {
                    // The number is passed on exactly as typed, together with the fixed argument
                    // 1.
                    Navigator.getInstance().openMobileCode(BindMobileActivity.this, mobile, 1);
                }
                break;
        }
    }
}
