/*
 * Shows one medal in a centered, full-width dialog. The constructor inflates the layout, sets up
 * the window and then fills the views from the medal bean. Whether the medal is owned decides the
 * image and the status line. The reward line uses the server's text when present and a coin count
 * otherwise. The single button only dismisses the dialog, and nothing is reported back to the
 * caller.
 */
package lib.shared.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belbetix.xingyun.R;
import com.belbetix.xingyun.model.response.mine.MedalResponse;
import com.bumptech.glide.Glide;

/**
 * 勋章详情：勋章图片、名称、获得条件、奖励和当前状态。
 * 只用于不能领取的勋章（已领取 flagstatus==2，或未达成），按钮只关闭弹窗。
 */
public class MedalDetailDialog extends Dialog {

    public final Activity activity;
    public final MedalResponse.MedalListBean.ListBean medal;
    public final Activity context;

    public MedalDetailDialog(@NonNull Activity activity, MedalResponse.MedalListBean.ListBean medal, Activity context) {
        super(activity, R.style.dialog_custom);
        this.activity = activity;
        this.medal = medal;
        // Glide is bound to this context. When null is passed, it falls back to the non-null host
        // activity, so image loading still has a lifecycle.
        this.context = context != null ? context : activity;
        setContentView(R.layout.dialog_medal_detail);
        setCanceledOnTouchOutside(true);
        // Window setup and the view lookups must come after setContentView, because the decor view
        // and findViewById need the inflated layout.
        initWindow();
        initViews();
    }

    private void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Clearing the decor padding and setting the width to MATCH_PARENT lets the layout reach
        // both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    private void initViews() {
        ImageView iconView = findViewById(R.id.iv_medal_detail_icon);
        TextView nameText = findViewById(R.id.tv_medal_detail_name);
        TextView conditionText = findViewById(R.id.tv_medal_detail_condition);
        TextView rewardText = findViewById(R.id.tv_medal_detail_reward);
        TextView stateText = findViewById(R.id.tv_medal_detail_state);
        TextView okText = findViewById(R.id.tv_medal_detail_ok);

        boolean owned = medal.getFlagstatus() == 2;
        // 已领取显示点亮的图片，其余显示未点亮的图片
        String url = owned ? medal.getActivate_img_url() : medal.getDeactivate_img_url();
        Glide.with(context).load(url).into(iconView);
        nameText.setText(medal.getMedalname());
        conditionText.setText(TextUtils.isEmpty(medal.getComments()) ? "" : medal.getComments());
        if (!TextUtils.isEmpty(medal.getReward_text())) {
            rewardText.setText(medal.getReward_text());
        } else {
            // This is the fallback when no reward text is given. For example, a reward_coin of 50
            // gives 奖励50金币.
            rewardText.setText("奖励" + medal.getReward_coin() + "金币");
        }
        if (owned) {
            stateText.setText(TextUtils.isEmpty(medal.getDate()) ? "已领取" : "已领取 " + medal.getDate());
        } else if (medal.getSchedule() != 0) {
            stateText.setText("已完成" + medal.getSchedule() + "%");
        } else {
            stateText.setText("未达成");
        }
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
