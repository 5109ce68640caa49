/*
 * Shows a new-user reward popup with a native feed ad and a timed progress bar that fills before
 * the earn-more button appears. The constructor lays out the window, then initViews styles the
 * reward text, starts the ad load and schedules progressRunnable. The runnable and the handler
 * share the progress counter: each tick adds one and moves the bar five percent. When the bar
 * reaches 100, the handler stops the ticks and, 150 ms later, swaps the progress row for the
 * earn-more text. Tapping that text notifies the listener and dismisses the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belbetix.xingyun.R;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.model.XzFeedAdSettingModel;
import com.zenreren.adsdk.model.cpu.XzNativeCpuModel;

public class NewHandReceiveDialog extends Dialog {

    public String rewardText;

    public TextView earnMoreText;
    public LinearLayout progressLayout;
    public ProgressBar progressBar;
    /**
     * Tick counter; the bar shows progress * 5, so 20 ticks fill it.
     */
    public int progress = 0;
    public NewHandListener listener;
    public Activity activity;
    /**
     * Each tick sends message 0, then schedules itself again 150 ms later, until message 0 finds
     * the bar full and removes it.
     */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
            handler.postDelayed(this, 150);
        }
    };
    /**
     * Created with the current thread's Looper, normally the main thread that builds the dialog,
     * which is where the view updates in both messages must run.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    progress++;
                    // Example: tick 19 shows 95 and keeps going; tick 20 makes 100, so this branch
                    // caps the bar, removes the runnable that run() has just re-posted, and queues
                    // message 1.
                    if (progress * 5 < 100) {
                        progressBar.setProgress(progress * 5);
                    } else {
                        progressBar.setProgress(100);
                        handler.removeCallbacks(progressRunnable);
                        handler.sendEmptyMessageDelayed(1, 150);
                    }
                    break;
                // Arrives 150 ms after the bar fills: the whole progress row is hidden and the
                // earn-more button is revealed.
                case 1:
                    earnMoreText.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    break;
            }
            // Returning false lets the Handler also call its own handleMessage, which is empty by
            // default.
            return false;
        }
    });

    public NewHandReceiveDialog(@NonNull Activity activity, String rewardText, NewHandListener listener) {
        super(activity, R.style.dialog_custom);
        this.activity = activity;
        this.listener = listener;
        this.rewardText = rewardText;
        setContentView(R.layout.dialog_new_hand_receive);
        setCanceledOnTouchOutside(false);
        initWindow();
        initViews();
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
        TextView rewardNum = findViewById(R.id.tv_nh_reward_num);
        // Only texts longer than five characters are recoloured. The span runs from index 6 to the
        // end, so a 10-character text gets its last four characters in color_F071, and a
        // 6-character text gets an empty span. Null or shorter texts are not set at all, so the
        // layout's own text stays.
        if (!TextUtils.isEmpty(rewardText) && rewardText.length() > 5) {
            SpannableString ss = new SpannableString(rewardText);
            ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_F071)), 6, rewardText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            rewardNum.setText(ss);
        }
        progressLayout = findViewById(R.id.ll_hn_progress);
        progressBar = findViewById(R.id.pb_nh_progress);
        earnMoreText = findViewById(R.id.tv_nh_earn_more);
        // Hidden until the progress sequence ends, so the user cannot continue until about 3.15 s
        // after construction.
        earnMoreText.setVisibility(View.GONE);
        FrameLayout frameLayout = findViewById(R.id.fl_nh_ad_container);
        loadAd(frameLayout);
        // The first tick runs 150 ms after construction; at 150 ms per tick, tick 20 fills the bar
        // at 3 s.
        handler.postDelayed(progressRunnable, 150);
        earnMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first, then the dialog dismisses itself.
                listener.onNextClick();
                dismiss();
            }
        });
    }

    /**
     * Empties the container first so no earlier ad remains, then asks the ad manager for a mixed
     * native feed ad under the new-user popup location code. Of the callbacks, only onAdClose
     * changes the UI, by emptying the container again; the others only log or do nothing.
     */
    private void loadAd(FrameLayout adContainer) {
        XzFeedAdSettingModel xzFeedAdSettingModel = new XzFeedAdSettingModel();
        xzFeedAdSettingModel.setAdLocationCode("newuser_pop_native_mix");
        adContainer.removeAllViews();
        XzAdSdkManager.get().loadFeedNativeAdMix(activity, xzFeedAdSettingModel, adContainer, new IXzFeedExpressAdListener() {
            @Override
            public void onAdLoaded(XzNativeCpuModel cpuModel) {
                Log.i("首页","单个模版广告onAdLoaded: ");
            }
            @Override
            public void onRenderSuccess() {
                Log.i("首页","单个模版广告onRenderSuccess: ");
            }
            @Override
            public void onRenderFail() {
            }
            @Override
            public void onAdShow(XzAdCallbackModel adCallbackModel) {
                Log.i("首页","adCallbackModel== "+adCallbackModel.toString());
            }
            @Override
            public void onAdClick(XzAdCallbackModel adCallbackModel) {
                Log.i("首页","单个模版广告onAdClicked: ");
            }
            @Override
            public void onAdError(String errMsg) {
                Log.i("首页","单个模版广告onADReqFailed: errMsg"+errMsg);
            }

            @Override
            public void onAdControlError(String errMsg) {

            }

            @Override
            public void onAdClose() {
                // A throw while removing the ad views is printed rather than passed back into the
                // ad SDK's callback.
                try {
                    adContainer.removeAllViews();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded() {

            }

        });
    }

    /**
     * This dialog itself calls only onNextClick, from the earn-more tap.
     */
    public interface NewHandListener {
        void onReceive();

        void onNextClick();

        void onClose();
    }

}
