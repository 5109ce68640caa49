/*
 * Shows a reward result with a feed ad below it. The constructor stores the activity, ad location
 * code, response and optional listener, then sets the layout, disables outside-touch cancel, sizes
 * the window and calls initViews. initViews fills the texts from RewardResponse, wires the confirm
 * button and calls loadAd. Every response field is optional: a null response keeps the default
 * title and hides the tips, amount and double badge. The ad is requested through XzAdSdkManager
 * only when a location code is present.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belbetix.xingyun.R;
import com.belbetix.xingyun.model.response.reward.RewardResponse;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.model.XzFeedAdSettingModel;
import com.zenreren.adsdk.model.cpu.XzNativeCpuModel;

/**
 * 奖励弹窗：显示奖励标题、提示、奖励数量（isdouble==1 时显示"翻倍"），下方是 adLocationCode 对应的信息流广告。
 * 点击确认先回调 RewardListener.onReward()（有的话），再关闭弹窗。
 */
public class RewardDialog extends Dialog {

    public final Activity activity;
    public final String adLocationCode;
    public final RewardResponse rewardResponse;
    /**
     * Not final and read at click time, so it can be set after construction.
     */
    public RewardListener listener;

    public interface RewardListener {
        void onReward();
    }

    public RewardDialog(@NonNull Activity activity, String adLocationCode, RewardResponse rewardResponse) {
        // Passing null means confirm only closes the dialog.
        this(activity, adLocationCode, rewardResponse, null);
    }

    public RewardDialog(@NonNull Activity activity, String adLocationCode, RewardResponse rewardResponse, RewardListener listener) {
        super(activity, R.style.dialog_custom);
        this.activity = activity;
        this.adLocationCode = adLocationCode;
        this.rewardResponse = rewardResponse;
        this.listener = listener;
        setContentView(R.layout.dialog_reward);
        setCanceledOnTouchOutside(false);
        initWindow();
        initViews();
    }

    private void initWindow() {
        Window window = getWindow();
        // Applies the bottom-dialog animation style even though the window gravity is centered.
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    private void initViews() {
        TextView titleText = findViewById(R.id.tv_reward_title);
        TextView tipsText = findViewById(R.id.tv_reward_tips);
        TextView profitText = findViewById(R.id.tv_reward_profit);
        TextView doubleText = findViewById(R.id.tv_reward_double);
        TextView okText = findViewById(R.id.tv_reward_ok);

        // A local alias for the response; every use below null-checks it, because the constructor
        // accepts null.
        RewardResponse rsp = rewardResponse;
        // 标题为空时保留布局里的默认文字"恭喜获得"
        if (rsp != null && !TextUtils.isEmpty(rsp.getTitle())) {
            // The title replaces the layout default only when it is non-empty.
            titleText.setText(rsp.getTitle());
        }
        if (rsp != null && !TextUtils.isEmpty(rsp.getTips())) {
            tipsText.setText(rsp.getTips());
            tipsText.setVisibility(View.VISIBLE);
        } else {
            tipsText.setVisibility(View.GONE);
        }
        // 没有奖励数量（例如网页任务的提示弹窗 profit 为 0）时不显示数量
        if (rsp != null && rsp.getProfit() > 0) {
            // Example: profit 50 shows "+50"; zero or a negative value hides the view.
            profitText.setText("+" + rsp.getProfit());
            profitText.setVisibility(View.VISIBLE);
        } else {
            profitText.setVisibility(View.GONE);
        }
        // Only isdouble exactly 1 shows the double badge; any other value, or a null response,
        // hides it.
        doubleText.setVisibility(rsp != null && rsp.getIsdouble() == 1 ? View.VISIBLE : View.GONE);

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still showing.
                if (listener != null) {
                    listener.onReward();
                }
                dismiss();
            }
        });

        // The ad starts loading during construction, before show is called.
        FrameLayout adContainer = findViewById(R.id.fl_reward_ad_container);
        loadAd(adContainer);
    }

    private void loadAd(final FrameLayout adContainer) {
        // With a null or empty code no ad is requested, and the container keeps whatever the
        // layout placed in it.
        if (TextUtils.isEmpty(adLocationCode)) {
            return;
        }
        XzFeedAdSettingModel xzFeedAdSettingModel = new XzFeedAdSettingModel();
        xzFeedAdSettingModel.setAdLocationCode(adLocationCode);
        // Clears the container so the SDK renders into an empty frame.
        adContainer.removeAllViews();
        // The activity is passed to the SDK together with the container; the listener only logs
        // show and error events and empties the container when the ad closes.
        XzAdSdkManager.get().loadFeedNativeAdMix(activity, xzFeedAdSettingModel, adContainer, new IXzFeedExpressAdListener() {
            @Override
            public void onAdLoaded(XzNativeCpuModel cpuModel) {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onAdShow(XzAdCallbackModel adCallbackModel) {
                // Logging only; showing the ad changes nothing in the dialog.
                Log.i("奖励弹窗", "信息流广告 onAdShow");
            }

            @Override
            public void onAdClick(XzAdCallbackModel adCallbackModel) {
            }

            @Override
            public void onAdError(String errMsg) {
                // An ad error leaves the reward texts and the confirm button working; the
                // container is simply left as the SDK left it.
                Log.i("奖励弹窗", "信息流广告 onAdError: " + errMsg);
            }

            @Override
            public void onAdControlError(String errMsg) {
            }

            @Override
            public void onAdClose() {
                // Any Throwable raised while clearing the container is printed instead of
                // propagating out of the SDK callback.
                try {
                    adContainer.removeAllViews();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
