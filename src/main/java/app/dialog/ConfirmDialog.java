/*
 * Centered, full-width dialog with a text and confirm/cancel buttons, built in two shapes: a
 * custom text with a View click listener, or the fixed logoff text with a
 * LogOffActivity.ConfirmListener. Both constructors store their fields first and then call init.
 * init sets the layout, blocks outside-touch cancel, sizes the window and wires the buttons. This
 * order matters because initViews reads text immediately, and the click handlers read the listener
 * fields when pressed.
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
import com.belbetix.xingyun.activity.LogOffActivity;

/**
 * 确认弹窗：一段提示文字 + 确定/取消。
 * (Activity, String, View.OnClickListener)：确定时回调 onConfirm；
 * (Activity, LogOffActivity.ConfirmListener)：注销确认，确定/取消分别回调 onConfirm()/onCancel()。
 * 两个按钮都会关闭弹窗。
 */
public class ConfirmDialog extends Dialog {

    // 注销确认的提示文字
    public static final String LOGOFF_TEXT = "注销后账户的全部数据将被清除且无法恢复，确定要注销账户吗？";

    public final Activity activity;
    public final String text;
    /**
     * Not final: only the first constructor sets it, and it is read when confirm is clicked, so it
     * can be replaced after construction.
     */
    public View.OnClickListener onConfirm;
    /**
     * Only the logoff constructor sets this; the other constructor leaves it null, so cancel there
     * just closes the dialog.
     */
    public LogOffActivity.ConfirmListener confirmListener;

    public ConfirmDialog(@NonNull Activity activity, String text, View.OnClickListener onConfirm) {
        super(activity, R.style.dialog_custom);
        this.activity = activity;
        this.text = text;
        this.onConfirm = onConfirm;
        init();
    }

    public ConfirmDialog(@NonNull Activity activity, LogOffActivity.ConfirmListener listener) {
        super(activity, R.style.dialog_custom);
        this.activity = activity;
        this.text = LOGOFF_TEXT;
        this.confirmListener = listener;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_confirm);
        // Touching outside does not close the dialog, but the back key still cancels it, and that
        // path calls neither listener.
        setCanceledOnTouchOutside(false);
        initWindow();
        initViews();
    }

    private void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Clearing the decor padding together with a MATCH_PARENT width lets the layout span the
        // full screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    private void initViews() {
        TextView contentText = findViewById(R.id.tv_confirm_text);
        TextView okText = findViewById(R.id.tv_confirm_ok);
        TextView cancelText = findViewById(R.id.tv_confirm_cancel);
        contentText.setText(text);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the callbacks, so a callback that finishes the activity or
                // opens another dialog finds this one already closing.
                dismiss();
                // Both listeners are null-checked; in the two shapes built here only one of them
                // is ever set.
                if (onConfirm != null) {
                    onConfirm.onClick(v);
                }
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onCancel();
                }
            }
        });
    }
}
