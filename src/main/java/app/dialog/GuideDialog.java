/*
 * Shows a first-use guide overlay with a looping finger animation and a labelled red-packet view.
 * Tapping the overlay background dismisses the dialog and then calls
 * GuideDismissListener.onConfirm; touching outside does not close it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.RenderMode;
import com.belbetix.xingyun.R;
import com.belbetix.xingyun.widget.RedPackage;

/**
 * 新手引导对话框
 */

public class GuideDialog extends Dialog {


    public final Activity activity;

    /**
     * Called once the user taps the overlay; it must be non-null, as the click handler calls it
     * without a check.
     */
    public GuideDismissListener listener;

    public interface GuideDismissListener{

        void onConfirm();


    }


    public GuideDialog(@NonNull Activity activity,GuideDismissListener listener) {
        super(activity, R.style.dialog_custom);
        this.activity = activity;

        this.listener = listener;

        setContentView(R.layout.dialog_zou_guide);
        setCanceledOnTouchOutside(false);


        initWindow();

        initAnimation();

    }

    private void initAnimation() {

        LottieAnimationView lottieAnimationView = findViewById(R.id.lottieAnimationView);

        lottieAnimationView.loop(true);
        // API 23 and below render the animation in software, newer versions on the hardware layer.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            lottieAnimationView.setRenderMode(RenderMode.SOFTWARE);
        }else{
            lottieAnimationView.setRenderMode(RenderMode.HARDWARE);
        }

        //you can set your images folder
        lottieAnimationView.setImageAssetsFolder("images");

        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        // The animation is read from the guide_finger.json asset and starts playing while the
        // dialog is still being constructed.
        lottieAnimationView.setAnimation("guide_finger.json");
        lottieAnimationView.playAnimation();

        RelativeLayout rl_guide_bg = findViewById(R.id.rl_guide_bg);

        RedPackage tv_floatLeftTop = findViewById(R.id.tv_floatLeftTop);
        tv_floatLeftTop.setTipContent("新手红包");

        rl_guide_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so onConfirm always sees the
                // guide already closing.
                dismiss();


                listener.onConfirm();
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // Reports every key-up as unhandled without calling the Dialog implementation, so the
        // default key-up handling never runs for any key.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){

        }
        return false;
    }



    private void initWindow() {
        Window dialogWindow = getWindow();
        // getWindow() is used without a null check; the window is centered but keeps the bottom
        // dialog animation style.
        dialogWindow.setWindowAnimations(R.style.bottom_dialog_animation);
        dialogWindow.setGravity(Gravity.CENTER);
    }

}
