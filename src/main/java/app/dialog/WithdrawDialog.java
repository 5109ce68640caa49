/*
 * Shows a centred, full-width withdraw prompt that outside taps cannot dismiss. Its single button
 * calls the listener's onWithdraw first and then cancels the dialog, so any cancel listener runs
 * after the withdraw callback.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belbetix.xingyun.R;

public class WithdrawDialog extends Dialog {

    public final Activity activity;
    public TextView withdrawText;
    public WithdrawListener listener;

    public interface WithdrawListener {
        void onWithdraw();
    }

    public WithdrawDialog(@NonNull Activity activity, WithdrawListener listener) {
        super(activity, R.style.dialog_custom);
        this.activity = activity;
        setContentView(R.layout.dialog_tx);
        setCanceledOnTouchOutside(false);
        // Assigned before initViews, and the click handler reads it only when tapped.
        this.listener = listener;
        initWindow();
        initViews();
    }

    private void initViews() {
        withdrawText = findViewById(R.id.tv_tx);
        withdrawText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWithdraw();
                cancel();
            }
        });
    }

    private void initWindow() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        window.setGravity(Gravity.CENTER);
        // Zero decor padding with a MATCH_PARENT width lets the layout span the full screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }
}
