/*
 * Displays the signed-in user's avatar, name with ID, bound mobile number and WeChat binding
 * status, all read from PrefsStore. onCreate finds the views once. showUserInfo fills them on
 * every onResume, so values changed on another screen appear when the user returns. Tapping the
 * back area of the shared title bar finishes the activity.
 */
package com.belbetix.xingyun.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belbetix.xingyun.R;
import com.belbetix.xingyun.core.base.BaseActivity;

import app.device.PrefsStore;
import app.util.StringUtils;

/**
 * 功能：个人信息<br/>
 * 头像、昵称、绑定的手机号和微信，取自登录后保存的用户信息。
 */
public class MineInfoActivity extends BaseActivity {

    public ImageView headerView;
    public TextView userNameText;
    public TextView mobileText;
    public TextView wxText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 绑定手机或微信后回到这里时显示最新的状态
        showUserInfo();
    }

    private void initViews() {
        findViewById(R.id.ll_bar_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_bar_title)).setText("个人信息");
        headerView = findViewById(R.id.iv_headerView);
        userNameText = findViewById(R.id.tv_userName);
        mobileText = findViewById(R.id.tv_mobile);
        wxText = findViewById(R.id.tv_wx);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_bar_back) {
            finish();
        }
    }

    private void showUserInfo() {
        Glide.with(this)
                .load(PrefsStore.getUserPic())
                .placeholder(R.drawable.mine_header_icon_holder)
                .circleCrop()
                .into(headerView);

        String userName = PrefsStore.getUserName();
        String userCode = PrefsStore.getUserCode();
        if (!StringUtils.isEmpty(userCode)) {
            // Example: name "Amy" with code "42" shows "Amy（ID：42）"; an empty code shows the name
            // alone.
            userName = userName + "（ID：" + userCode + "）";
        }
        userNameText.setText(userName);

        String mobile = PrefsStore.getUserBindMobile();
        // An empty stored mobile number shows "未绑定" instead of a blank field.
        mobileText.setText(StringUtils.isEmpty(mobile) ? "未绑定" : mobile);

        // Only a stored value of 1 counts as bound; any other number shows "未绑定".
        wxText.setText(PrefsStore.getUserBindWx() == 1 ? "已绑定" : "未绑定");
    }
}
