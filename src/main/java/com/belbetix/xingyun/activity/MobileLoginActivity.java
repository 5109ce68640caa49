/*
 * Takes a phone number, checks that it is 11 characters long and opens the code screen in login
 * mode. It also holds a hidden environment switcher. Five taps on one area within one second
 * reveal a password field, and the right password reveals three buttons, each of which stores an
 * API host flag in PrefsStore. timeHits keeps the recent tap times between calls to
 * recordHostClick, and a chosen flag applies only after the app is fully restarted, as its toast
 * says.
 */
package com.belbetix.xingyun.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.PrefsStore;
import app.device.Navigator;

import com.belbetix.xingyun.R;
import com.belbetix.xingyun.core.base.BaseActivity;

/**
 * 功能：输入手机号<br/>
 */
public class MobileLoginActivity extends BaseActivity {

    //用于记录最近几次点击的时间
    public long[] timeHits = new long[5];

    public LinearLayout barBackLayout;
    public TextView barTitle;
    public EditText mobileInput;
    public TextView nextButton;


    //更改环境：连续点击后显示
    public LinearLayout hostClickLayout;
    public LinearLayout hostHiddenLayout;
    public EditText hostPasswordInput;
    public TextView hostConfirmButton;
    public LinearLayout hostSelectLayout;
    public TextView hostReleaseButton;
    public TextView hostTestButton;
    public TextView hostGreyButton;

    private void setApiHost(int hostFlag) {
        // Only the flag is stored here; the toast tells the user a full restart is needed before
        // it applies.
        PrefsStore.putInt("SP_API_HOST_FLAG", hostFlag);
        Navigator.showShortToast("环境修改成功，完全退出app生效！");
        hostSelectLayout.setVisibility(View.GONE);
    }

    private void checkHostPassword() {
        String password = hostPasswordInput.getText().toString();
        hideSoftInput(this);
        // An empty password gets a prompt; a wrong one gets a refusal toast and the selector stays
        // hidden.
        if (TextUtils.isEmpty(password)) {
            Navigator.showShortToast("请输入密码！");
        } else {
            // Compares against a fixed password; on a match the password row is swapped for the
            // host selector.
            if ("1602".equals(password)) {
                hostHiddenLayout.setVisibility(View.GONE);
                hostSelectLayout.setVisibility(View.VISIBLE);
                //设置环境默认值
                int hostFlag = PrefsStore.getApiHostFlag();
                // All three buttons are reset to the unselected style first. The switch then
                // highlights the one matching the stored flag, using the same 0, 1 and 2 that
                // onClick passes to setApiHost. A flag outside 0 to 2 leaves none highlighted.
                hostReleaseButton.setBackgroundResource(R.drawable.bg_btn_host_no);
                hostTestButton.setBackgroundResource(R.drawable.bg_btn_host_no);
                hostGreyButton.setBackgroundResource(R.drawable.bg_btn_host_no);
                switch (hostFlag) {
                    case 0:
                        hostReleaseButton.setBackgroundResource(R.drawable.bg_btn_host_yes);
                        break;
                    case 1:
                        hostTestButton.setBackgroundResource(R.drawable.bg_btn_host_yes);
                        break;
                    case 2:
                        hostGreyButton.setBackgroundResource(R.drawable.bg_btn_host_yes);
                        break;
                }
            } else {
                Navigator.showShortToast("你资质不够！");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_login);
        initViews();
    }

    private void initViews() {
        barBackLayout = findViewById(R.id.ll_bar_back);
        barBackLayout.setOnClickListener(this);
        barTitle = findViewById(R.id.tv_bar_title);
        barTitle.setText("手机登录");

        mobileInput = findViewById(R.id.et_mobile);
        nextButton = findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);

        //选择环境
        hostClickLayout = findViewById(R.id.ll_host_click);
        hostClickLayout.setOnClickListener(this);
        hostHiddenLayout = findViewById(R.id.ll_host_hidden);
        hostPasswordInput = findViewById(R.id.et_host_password);
        hostConfirmButton = findViewById(R.id.tv_host_btn);
        hostConfirmButton.setOnClickListener(this);

        hostSelectLayout = findViewById(R.id.ll_host_select);
        hostReleaseButton = findViewById(R.id.tv_host_release);
        hostReleaseButton.setOnClickListener(this);
        hostTestButton = findViewById(R.id.tv_host_test);
        hostTestButton.setOnClickListener(this);
        hostGreyButton = findViewById(R.id.tv_host_grey);
        hostGreyButton.setOnClickListener(this);
    }

    private void recordHostClick() {
        // timeHits is set to null after a successful reveal, so it is recreated here to start
        // counting again.
        if (timeHits == null) {
            timeHits = new long[5];
        }
        // Shifts the array left by one, dropping the oldest time, so the array always holds the
        // last five tap times with the newest in the last slot.
        System.arraycopy(timeHits, 1, timeHits, 0, timeHits.length - 1);
        //实例化为开机到当前的毫秒数
        timeHits[timeHits.length - 1] = SystemClock.uptimeMillis();
        // Example: taps at uptimes 10000, 10200, 10400, 10600 and 10800 ms leave timeHits[0] =
        // 10000, and 10800 - 10000 = 800 ≤ 1000, so the panel appears. With fewer than five taps
        // the first slot still holds 0, so the check fails unless the device has been up under a
        // second.
        if (SystemClock.uptimeMillis() - timeHits[0] <= 1000) {
            // Clearing the history means the next five taps are needed to trigger it again.
            timeHits = null;
            hostHiddenLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bar_back:
                finish();
                break;
            case R.id.ll_host_click:
                recordHostClick();
                break;
            case R.id.tv_host_btn:
                checkHostPassword();
                break;
            case R.id.tv_host_release:
                setApiHost(0);
                break;
            case R.id.tv_host_test:
                setApiHost(1);
                break;
            case R.id.tv_host_grey:
                setApiHost(2);
                break;
            // Only emptiness and a length of exactly 11 characters are checked. The 2 passed to
            // openMobileCode is the business type for which MobileCodeActivity runs its login
            // flow.
            case R.id.tv_next:
                String mobile = mobileInput.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    Navigator.showShortToast("请输入手机号");
                } else if (mobile.length() != 11) {
                    Navigator.showShortToast("输入的手机号不正确");
                } else {
                    //跳转到输入验证码界面//登录
                    Navigator.getInstance().openMobileCode(this, mobile, 2);
                }
                break;
        }
    }
}
