/*
 * Offers a red packet earned by watching a rewarded video, with a native feed ad and a give-up
 * link. initViews reads a stored guide flag that decides whether the give-up link and back key are
 * live from the start. It then posts two delayed messages to the shared handler: message 0 after
 * 200 ms loads the feed ad, and message 2 after 10 s shows and enables give-up and sets
 * rewardReady. rewardReady gates both the back key in onKeyUp and the give-up tap. Of the video
 * results, only a rewarded one cancels the dialog, while giving up cancels it and reports
 * onAdClosed.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ad.reward.RewardVideoAdManager;
import app.device.PrefsStore;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.RenderMode;
import com.belbetix.xingyun.R;
import com.belbetix.xingyun.activity.MainActivity;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.model.XzFeedAdSettingModel;
import com.zenreren.adsdk.model.cpu.XzNativeCpuModel;

public class RedPacketDialog extends Dialog {

    public final Activity activity;
    public RelativeLayout adLayout;
    public RedPacketListener listener;
    public String placementId;
    public TextView giveUpText;
    public LinearLayout rewardLayout;
    public FrameLayout adContainer;
    public LottieAnimationView animationView;
    /**
     * Shared gate, read by onKeyUp and by the give-up tap; message 2 always sets it to true.
     */
    public boolean rewardReady;
    public String adLocationCode = "redpackets_native_mix";
    public int counter = 0;
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Message 0 loads the feed ad; message 2 unlocks giving up. Both are posted once from
            // initViews.
            switch (msg.what) {
                case 0:
                    loadNativeAd();
                    break;
                case 2:
                    // Fires 10 s after creation whatever the stored flag: give-up becomes visible
                    // and clickable, rewardReady turns true, and the reward area becomes clickable
                    // again even if a video tap had disabled it.
                    giveUpText.setVisibility(View.VISIBLE);
                    rewardReady = true;
                    rewardLayout.setClickable(true);
                    giveUpText.setClickable(true);
                    break;

            }
            return false;
        }
    });


    public interface RedPacketListener {
        void onAdFailed();

        void onAdRewarded();

        void onAdClosed();
    }

    public RedPacketDialog(@NonNull Activity activity, String placementId, boolean rewardReady, RedPacketListener listener) {
        super(activity, R.style.dialog_custom);
        this.activity = activity;
        this.placementId = placementId;
        this.rewardReady = rewardReady;
        this.listener = listener;
        setContentView(R.layout.dialog_redpackage);
        setCanceledOnTouchOutside(false);
        initWindow();
        initViews();
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // The back-key release never reaches Dialog's default onKeyUp, which is what calls
        // onBackPressed, so back does not cancel this dialog this way. The return value only
        // reports the event as handled, true once rewardReady is set.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return rewardReady;
        }
        return false;
    }

    private void initWindow() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    private void initViews() {
        rewardLayout = findViewById(R.id.rl_video_redbag);
        TextView moneyText = findViewById(R.id.tv_redbag_max);
        giveUpText = findViewById(R.id.tv_reward_give_up);
        adContainer = findViewById(R.id.fl_ad_container_video_red);
        animationView = findViewById(R.id.lottieAnimationView);
        animationView.loop(true);
        // Lottie renders in software on API 23 and below and in hardware on newer versions.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            animationView.setRenderMode(RenderMode.SOFTWARE);
        } else {
            animationView.setRenderMode(RenderMode.HARDWARE);
        }
        // Image files the animation references are loaded from the assets images folder, and
        // guide_finger.json repeats without end.
        animationView.setImageAssetsFolder("images");
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.setAnimation("guide_finger.json");
        animationView.playAnimation();
        adLayout = findViewById(R.id.rl_ad_container);
        SpannableString spannableStr = new SpannableString("最高5元");
        // The span covers index 2 to 3, only the digit 5, and sets it to 64 px; append keeps any
        // text already in the view.
        spannableStr.setSpan(new AbsoluteSizeSpan(64), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        moneyText.append(spannableStr);
        // Replaces the rewardReady value passed to the constructor with the stored guide flag
        // before anything reads it.
        rewardReady = PrefsStore.isZouShowGuide();
        if (rewardReady) {
            giveUpText.setClickable(false);
        } else {
            giveUpText.setClickable(true);
        }
        giveUpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without rewardReady the tap does nothing, even when the view is clickable. On a
                // give-up, the guide preference is written true before the cancel, and the
                // listener then receives onAdClosed.
                if (rewardReady) {
                    PrefsStore.putBoolean("SP_ZOU_ISSHOW_GUIDE", true);
                    RedPacketDialog.this.cancel();
                    listener.onAdClosed();
                }
            }
        });
        rewardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the video request so a second tap cannot start another. Each
                // video result, and message 2, re-enables it. If the activity is not a
                // MainActivity, no video is requested and the area stays disabled until message 2.
                rewardLayout.setClickable(false);
                if (activity instanceof MainActivity) {
                    if (activity == null) {
                        Log.e("XzAdSdk", "------------------------------> activity == null");
                    }
                    RewardVideoAdManager.getInstance().showRewardVideo(activity, placementId, new RewardVideoAdManager.AdCallback() {
                        @Override
                        public void onAdFailed() {
                            if (rewardLayout != null) {
                                rewardLayout.setClickable(true);
                            }
                            listener.onAdFailed();
                        }

                        @Override
                        public void onAdRewarded() {
                            // Cancels only while still showing, so a dialog that is already gone
                            // is not cancelled a second time when the reward arrives.
                            if (isShowing()) {
                                cancel();
                            }
                            if (rewardLayout != null) {
                                rewardLayout.setClickable(true);
                            }
                            listener.onAdRewarded();
                        }

                        @Override
                        public void onAdClosed() {
                            if (rewardLayout != null) {
                                rewardLayout.setClickable(true);
                            }
                            listener.onAdClosed();
                        }
                    });
                }
            }
        });
        // Without the guide flag, the finger animation points at the reward and give-up stays
        // invisible, still taking its space, until message 2.
        if (!rewardReady) {
            animationView.setVisibility(View.VISIBLE);
            giveUpText.setVisibility(View.INVISIBLE);
        } else {
            animationView.setVisibility(View.GONE);
        }
        handler.sendEmptyMessageDelayed(0, 200);
        handler.sendEmptyMessageDelayed(2, 10000);
    }

    /**
     * Loads a mixed native feed ad into adContainer under adLocationCode. Only onAdClose acts, by
     * clearing the container, and a throw there is printed instead of reaching the ad SDK.
     */
    private void loadNativeAd() {
        XzFeedAdSettingModel xzFeedAdSettingModel = new XzFeedAdSettingModel();
        xzFeedAdSettingModel.setAdLocationCode(adLocationCode);
        XzAdSdkManager.get().loadFeedNativeAdMix(activity, xzFeedAdSettingModel, adContainer, new IXzFeedExpressAdListener() {
            @Override
            public void onAdControlError(String errMsg) {
            }

            @Override
            public void onAdError(String errMsg) {
            }

            @Override
            public void onAdClose() {
                try {
                    adContainer.removeAllViews();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(){
                
            }


            @Override
            public void onAdShow(XzAdCallbackModel adCallbackModel){
                
            }

            @Override
            public void onAdLoaded(XzNativeCpuModel ad){
                
            }

            @Override
            public void onAdClick(XzAdCallbackModel adCallbackModel){
                
            }

            @Override
            public void onRenderSuccess(){

            }

            @Override
            public void onRenderFail(){

            }
        });
    }
}
