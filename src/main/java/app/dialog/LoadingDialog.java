/*
 * Creates a centred loading dialog that neither the back key nor outside taps can dismiss, so
 * whoever shows it must also call dismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.belbetix.xingyun.R;

public class LoadingDialog extends Dialog {

    public LinearLayout loadingLayout;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.dialog_custom);
        setContentView(R.layout.dialog_redpackage_loading);
        initWindow();
    }


    private void initWindow() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        loadingLayout = findViewById(R.id.ll_loading);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }
}
