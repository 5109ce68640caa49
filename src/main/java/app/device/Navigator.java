/*
 * Gathers screen navigation and user-facing messages in one class. Each open method builds an
 * explicit Intent for one activity and starts it from the caller's Activity. Some wrap their
 * extras in a named Bundle, and some clear the task so the target becomes the only screen. Static
 * toast helpers keep the last Toast in a static field so a new message replaces the old one. The
 * dialog helpers build a ConfirmDialog and a RewardDialog, and the reward dialog answers by
 * posting an EventBus event whose type depends on the calling activity.
 */
package app.device;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.belbetix.xingyun.activity.AboutUsActivity;
import com.belbetix.xingyun.activity.BindMobileActivity;
import com.belbetix.xingyun.activity.CustomAskActivity;
import com.belbetix.xingyun.activity.InitActivity;
import com.belbetix.xingyun.activity.LogOffActivity;
import com.belbetix.xingyun.activity.MainActivity;
import com.belbetix.xingyun.activity.MedalActivity;
import com.belbetix.xingyun.activity.MedalMyActivity;
import com.belbetix.xingyun.activity.MedalShActivity;
import com.belbetix.xingyun.activity.MineInfoActivity;
import com.belbetix.xingyun.activity.MobileCodeActivity;
import com.belbetix.xingyun.activity.MobileLoginActivity;
import com.belbetix.xingyun.activity.SettingActivity;
import com.belbetix.xingyun.activity.SystemMsgActivity;
import com.belbetix.xingyun.activity.WebViewActivity;
import com.belbetix.xingyun.activity.WithdrawActivity;
import com.belbetix.xingyun.activity.WithdrawRecordActivity;
import com.belbetix.xingyun.activity.WxLoginActivity;
import com.belbetix.xingyun.core.base.MyApplication;
import com.belbetix.xingyun.model.event.LuckBackEvent;
import com.belbetix.xingyun.model.event.ReloadBackEvent;
import com.belbetix.xingyun.model.response.reward.RewardResponse;

import app.dialog.ConfirmDialog;
import app.dialog.RewardDialog;

public class Navigator {
    public static Navigator instance;

    /**
     * Created lazily with no locking; the object holds no state of its own, since both toast
     * fields are static.
     */
    public static Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    /**
     * Holds the last toast from showShortToast or showLongToast, so the next call can cancel it
     * before showing a new one.
     */
    public static Toast toast;

    public void openInit(Activity activity) {
        Intent intent = new Intent(activity, InitActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair removes every activity in
        // the task before InitActivity starts, so Back cannot return to the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public void openMobileLogin(Activity activity) {
        Intent intent = new Intent(activity, MobileLoginActivity.class);
        activity.startActivity(intent);
    }

    public void openWxLogin(Activity activity) {
        Intent intent = new Intent(activity, WxLoginActivity.class);
        // Same task reset as openInit, leaving WxLoginActivity as the only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public void openMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // Same task reset, so MainActivity becomes the root and earlier screens are gone.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * The "mobile" and "busType" values sit inside a Bundle stored under "mobileCodeBundle", not
     * directly on the Intent, so the receiving side must unwrap that bundle first.
     */
    public void openMobileCode(Activity activity, String mobileTelphone, int type) {
        Intent intent = new Intent(activity, MobileCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobileTelphone);
        bundle.putInt("busType", type);

        intent.putExtra("mobileCodeBundle", bundle);
        activity.startActivity(intent);
    }

    public void openCustomAsk(Activity activity) {
        Intent intent = new Intent(activity, CustomAskActivity.class);
        activity.startActivity(intent);
    }

    /**
     * As in openMobileCode, the URL travels as "loadUrl" inside a Bundle stored under
     * "webViewBundle".
     */
    public void openWebView(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("loadUrl", url);

        intent.putExtra("webViewBundle", bundle);
        activity.startActivity(intent);
    }

    public void openUrlInBrowser(Activity activity, String url) {
        try {
            // Appending "" turns a null url into the text "null" rather than a null argument. If
            // no app handles VIEW for the URI, startActivity throws ActivityNotFoundException, and
            // the catch turns that into a short toast.
            Uri uri = Uri.parse("" + url);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            activity.startActivity(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
            Navigator.showShortToast("打开浏览器异常...");
        }
    }

    public void openAboutUs(Activity activity) {
        Intent intent = new Intent(activity, AboutUsActivity.class);
        activity.startActivity(intent);
    }

    public void openMineInfo(Activity activity) {
        Intent intent = new Intent(activity, MineInfoActivity.class);
        activity.startActivity(intent);
    }

    public void openSetting(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }
    
    public void openMedal(Activity activity) {
        Intent intent = new Intent(activity, MedalActivity.class);
        activity.startActivity(intent);
    }
      
    public void openMedalMy(Activity activity) {
        Intent intent = new Intent(activity, MedalMyActivity.class);
        activity.startActivity(intent);
    }
    public void openMedalSh(Activity activity) {
        Intent intent = new Intent(activity, MedalShActivity.class);
        activity.startActivity(intent);
    }
    
    public void openSystemMsg(Activity activity) {
        Intent intent = new Intent(activity, SystemMsgActivity.class);
        activity.startActivity(intent);
    }
    
  public void openLogOff(Activity activity) {
        Intent intent = new Intent(activity, LogOffActivity.class);
        activity.startActivity(intent);
    }

    public void openWithdrawRecord(Activity activity) {
        Intent intent = new Intent(activity, WithdrawRecordActivity.class);
        activity.startActivity(intent);
    }

    public void openWithdraw(Activity activity) {
        Intent intent = new Intent(activity, WithdrawActivity.class);
        activity.startActivity(intent);
    }     
  
    public void openBindMobile(Activity activity) {
        Intent intent = new Intent(activity, BindMobileActivity.class);
        activity.startActivity(intent);
    }
        
    /**
     * Cancels the previous toast so quick calls replace each other instead of queueing; showLongToast
     * passes Toast.LENGTH_LONG. Toast.makeText needs a thread with a Looper.
     */
    public static void showShortToast(String text) {
        if (Navigator.toast != null) {
            Navigator.toast.cancel();
        }
        Navigator.toast = Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT);
        Navigator.toast.show();
    }

    /**
     * Uses the same toast field as showShortToast, so a long toast cancels a showing short one and
     * the other way round.
     */
    public static void showLongToast(String text) {
        if (Navigator.toast != null) {
            Navigator.toast.cancel();
        }
        Navigator.toast = Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_LONG);
        Navigator.toast.show();
    }

    /**
     * Kept apart from toast and used only by showToast, so toasts from showToast and from the
     * short and long helpers do not cancel each other.
     */
    public static Toast currentToast;

    public static Toast getCurrentToast() {
        return currentToast;
    }

    public static Toast setCurrentToast(Toast currentToast) {
        Navigator.currentToast = currentToast;
        return currentToast;
    }

    /**
     * Posts to the main looper, so callers on any thread can use it. The first call creates a
     * short toast, and later calls reuse that same toast with new text.
     */
    public static void showToast(final String text) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                if (getCurrentToast() == null) {
                    setCurrentToast(Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT));
                } else {
                    // On reuse only the text changes, so the toast keeps the LENGTH_SHORT duration
                    // it was made with.
                    getCurrentToast().setText(text);
                }

                // Gravity is set on each show because the toast may be the one created just above.
                getCurrentToast().setGravity(Gravity.CENTER, 0, 0);
                getCurrentToast().show();
            }
        });
    }

    public void showConfirmDialog(Activity activity, final String text) {
        // Nothing is shown when the activity is already finishing.
        if (!activity.isFinishing()) {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity, text, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click finishes this activity first and then calls ActivityStack.exitApp
                    // with the application context.
                    activity.finish();
                    ActivityStack.getInstance().exitApp(MyApplication.getContext());
                }
            });

            confirmDialog.show();
        }
    }

    /**
     * Fills a RewardResponse locally with ret_code 1, profit 0 and isdouble 0, putting pop into
     * tips and btn into title, and builds the dialog with the type string "pop_native_mix".
     */
    public void showRewardDialog(final Activity activity, final String listenerId, String pop, String btn) {
        RewardResponse rewardResponse = new RewardResponse();
        rewardResponse.setRet_code(1);
        rewardResponse.setProfit(0);
        rewardResponse.setIsdouble(0);
        rewardResponse.setTips(pop);
        rewardResponse.setTitle(btn);

        RewardDialog rewardDialog = new RewardDialog(activity, "pop_native_mix", rewardResponse, new RewardDialog.RewardListener() {
            @Override
            public void onReward() {
                // From a WebViewActivity the reward posts a LuckBackEvent; from any other activity
                // it posts a ReloadBackEvent. Either event goes to the subscribers of the default
                // EventBus.
                if (activity instanceof WebViewActivity) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LuckBackEvent());
                }
                else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ReloadBackEvent());
                }
            }
        });
        rewardDialog.show();
    }
}
