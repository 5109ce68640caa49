/*
 * Shows a centred, full-width new-user reward popup whose single action plays a rewarded video for
 * the given rewardId. Tapping the receive area passes the activity and rewardId to
 * RewardVideoAdManager and forwards each of its three results unchanged to a
 * RedPacketDialog.RedPacketListener, so callers can reuse the red packet dialog's listener type.
 * Outside taps do not dismiss it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ad.reward.RewardVideoAdManager;
import com.belbetix.xingyun.R;

public class NewHandRewardDialog extends Dialog {

    public final Activity activity;
    public RedPacketDialog.RedPacketListener listener;
    public String rewardId;
    public String rewardText;

    public NewHandRewardDialog(@NonNull Activity activity, String rewardId, String rewardText, RedPacketDialog.RedPacketListener adListener) {
        super(activity, R.style.dialog_newred);
        this.activity = activity;
        this.rewardId = rewardId;
        this.listener = adListener;
        this.rewardText = rewardText;
        setContentView(R.layout.dialog_new_hand_reward);
        setCanceledOnTouchOutside(false);
        initWindow();
        initViews();
    }

    private void initWindow() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        window.setGravity(Gravity.CENTER);
        // Zero decor padding together with a MATCH_PARENT width lets the layout's own margins
        // decide the visible edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    private void initViews() {
        TextView rewardTv = findViewById(R.id.tv_nh_reward);
        // A null or empty reward text leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(rewardText)) {
            rewardTv.setText(rewardText);
        }

        RelativeLayout receiveLayout = findViewById(R.id.rl_nh_receive);
        // No click guard is applied here, so every tap issues its own showRewardVideo call.
        receiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open in all three cases.
                RewardVideoAdManager.getInstance().showRewardVideo(activity, rewardId, new RewardVideoAdManager.AdCallback() {
                    @Override
                    public void onAdFailed() {
                        listener.onAdFailed();
                    }

                    @Override
                    public void onAdRewarded() {
                        listener.onAdRewarded();
                    }

                    @Override
                    public void onAdClosed() {
                        listener.onAdClosed();
                    }
                });
            }
        });
    }
}
