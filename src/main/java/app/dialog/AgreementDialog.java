/*
 * Shows a full-height agreement dialog that its own page-finished callback shows, not its
 * constructor, and that lets the user tick a consent box and then continue or close. The
 * constructor sizes the window, wires the views in initViews and only then calls loadUrl, so the
 * WebViewClient that calls show() is in place before the page starts loading. The agreed flag is
 * the state shared between the checkbox taps and the next button, and onNext fires only while it
 * is true. Both continuing and closing go to the AgreementListener, and the dialog never dismisses
 * itself.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config.util.ScreenUtils;
import app.config.util.ViewUtils;
import app.device.Navigator;
import app.device.PrefsStore;
import app.util.StringUtils;
import com.belbetix.xingyun.R;
import com.belbetix.xingyun.widget.MyWebView;

public class AgreementDialog extends Dialog implements View.OnClickListener {

    public TextView closeText;
    public LinearLayout nextLayout;
    public TextView nextText;
    public String logTag = "PrivacyDialog";
    public String url;
    /**
     * Starts false for each new dialog, so the user has to tick the box every time; the check
     * image and the agree text both toggle it.
     */
    public boolean agreed = false;
    public ImageView checkImage;
    public TextView agreeText;
    public TextView agreementText;
    public TextView protocolText;
    public MyWebView webView;
    public AgreementListener listener;
    public final Activity activity;

    public AgreementDialog(@NonNull Activity activity, String url, AgreementListener listener) {
        super(activity, R.style.dialog_custom);
        this.activity = activity;
        this.listener = listener;
        this.url = url;
        setContentView(R.layout.dialog_agreement);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.dimAmount = 0.5f;
            // Uses the full screen width from ScreenUtils and a height that fills the parent, so
            // the dialog covers the screen over a 50% dim.
            lp.width = ScreenUtils.getScreenWidth(activity);
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
        // Outside taps do nothing; no setCancelable call is made, so the back key keeps Dialog's
        // default cancel behaviour.
        setCanceledOnTouchOutside(false);
        initViews();
        // Must come after initViews, because webView is only assigned there and the client that
        // shows the dialog has to be attached before the load begins.
        loadUrl();
    }

    private void initViews() {
        nextLayout = findViewById(R.id.ll_next);
        nextText = findViewById(R.id.tv_next);
        closeText = findViewById(R.id.tv_close);
        checkImage = findViewById(R.id.iv_check);
        agreeText = findViewById(R.id.tv_agree);
        agreementText = findViewById(R.id.tv_agreement);
        protocolText = findViewById(R.id.tv_protocol);
        // Grows the tap area of the small check image by 30 on every side, so a near miss still
        // toggles consent.
        ViewUtils.expandTouchArea(checkImage, 30, 30, 30, 30);
        webView = findViewById(R.id.mwv_agreement);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE fetches the page from the network on each load instead of reusing cached
        // content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBlockNetworkImage(false);

        // Returning true consumes long presses, so the page offers no text selection or context
        // menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // show() runs on every page finish, but only while the host activity is alive,
                // because showing a dialog over a finishing activity can throw BadTokenException.
                if (!(activity == null || activity.isFinishing())) {
                    show();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        nextLayout.setOnClickListener(this);
        closeText.setOnClickListener(this);
        checkImage.setOnClickListener(this);
        agreeText.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        protocolText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agree:
            case R.id.iv_check:
                // Each tap flips the flag and swaps the check image between the no and yes
                // drawables, so the image always mirrors agreed.
                if (agreed) {
                    agreed = false;
                    checkImage.setImageResource(R.drawable.login_argement_no);
                } else {
                    agreed = true;
                    checkImage.setImageResource(R.drawable.login_argement_yes);
                }
                break;
            case R.id.tv_agreement:
                // The link comes from stored preferences; when it is null or empty the tap does
                // nothing.
                String agreementUrl = PrefsStore.getAgreementUrl();
                if (!StringUtils.isEmpty(agreementUrl)) {
                    Navigator.getInstance().openWebView(activity, agreementUrl);
                }
                break;
            case R.id.tv_protocol:
                String protocolUrl = PrefsStore.getProtocolUrl();
                if (!StringUtils.isEmpty(protocolUrl)) {
                    Navigator.getInstance().openWebView(activity, protocolUrl);
                }
                break;
            case R.id.ll_next:
                // Next only reaches the listener after the box is ticked; otherwise a short toast
                // asks the user to read and agree to the user agreement and privacy terms.
                if (agreed) {
                    if (listener != null) {
                        listener.onNext();
                    }
                } else {
                    Navigator.showShortToast("请阅读并同意《用户协议》和《隐私条款》");
                }
                break;
            case R.id.tv_close:
                if (listener != null) {
                    listener.onClose();
                }
                break;
        }
    }

    private void loadUrl() {
        webView.loadUrl(url);
    }

    public interface AgreementListener {
        void onNext();

        void onClose();
    }

}
