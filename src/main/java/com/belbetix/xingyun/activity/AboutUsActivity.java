/*
 * Shows the about screen with a fixed title and version label. Taps on the back bar close the
 * screen. Taps on the agreement or protocol link read that link's URL from PrefsStore and open it
 * in a web view.
 */
package com.belbetix.xingyun.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StringUtils;
import app.device.PrefsStore;
import app.device.Navigator;

import com.belbetix.xingyun.R;
import com.belbetix.xingyun.core.base.BaseActivity;

// 关于我们
public class AboutUsActivity extends BaseActivity {
    public LinearLayout barBackLayout;
    public TextView barTitleView;
    public TextView agreementView;
    public TextView protocolView;
    public TextView versionNameView;

    private void initViews() {
        barBackLayout = findViewById(R.id.ll_bar_back);
        // Every click registered here is handled by this activity's onClick, which tells the
        // sources apart by view id.
        barBackLayout.setOnClickListener(this);
        barTitleView = findViewById(R.id.tv_bar_title);
        barTitleView.setText("关于我们");
        agreementView = findViewById(R.id.tv_agreement);
        protocolView = findViewById(R.id.tv_protocol);
        agreementView.setOnClickListener(this);
        protocolView.setOnClickListener(this);
        versionNameView = findViewById(R.id.tv_versionName);
        versionNameView.setText("v2.0.6");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initViews();
    }

    @Override
    public void onClick(View view) {
        String url;
        // A view id with no matching case falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.ll_bar_back:
                finish();
                break;
            case R.id.tv_agreement:
                url = PrefsStore.getAgreementUrl();
                // An empty stored URL makes the tap do nothing, with no toast and no fallback
                // page.
                if (!StringUtils.isEmpty(url)) {
                    Navigator.getInstance().openWebView(AboutUsActivity.this, url);
                }
                break;
            case R.id.tv_protocol:
                // This follows the same flow as the agreement link, using its own stored URL.
                url = PrefsStore.getProtocolUrl();
                if (!StringUtils.isEmpty(url)) {
                    Navigator.getInstance().openWebView(AboutUsActivity.this, url);
                }
                break;
        }
    }
}
