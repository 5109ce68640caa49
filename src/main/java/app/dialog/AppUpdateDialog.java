/*
 * Prompts the user to update the app from an EquipmentResponse.AppUp record and installs the new
 * package. A forced update (isforce 1) cannot be closed by the back key or by touching outside.
 * The confirm button leads to checkAndDownload, which either opens the URL in a browser or
 * downloads the APK to apkPath behind a progress dialog. A successful download then calls
 * installApk, which hands that same file to the system installer.
 */
package app.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.device.Navigator;
import app.storage.PathHelper;

import com.belbetix.xingyun.R;
import com.belbetix.xingyun.model.response.user.EquipmentResponse;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * App 更新提示对话框 弹窗
 */

public class AppUpdateDialog extends Dialog {


    public TextView titleView;
    public TextView contentView;
    public TextView tipsView;
    public TextView confirmButton;

    public ProgressDialog progressDialog;
    /**
     * Supplies the description, download URL, force flag and download type; it must be non-null
     * because the constructor reads it at once.
     */
    public final EquipmentResponse.AppUp appUpdate;
    public final Activity activity;

    public String logTag = "UpdateDialog";

    /**
     * Fixed target path shared by downloadApk and installApk, so every download writes to the same
     * file name.
     */
    public String apkPath = PathHelper.getDownloadDir() + "xingyun-update.apk";

    public AppUpdateDialog(@NonNull Activity activity, EquipmentResponse.AppUp appUpdate) {
        super(activity, R.style.dialog_custom);
        // The layout is set before initViews so its findViewById calls can find the views.
        setContentView(R.layout.dialog_update);
        this.activity = activity;
        this.appUpdate = appUpdate;
        if (appUpdate.getIsforce() == 1){

            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
            // Returning true for the back key consumes it, so a forced dialog stays open; all
            // other keys fall through to default handling.
            this.setOnKeyListener( new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });


        }else {
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
        }
        // Centers the window and makes its background transparent so only the layout's own drawing
        // is visible.
        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        initViews();
    }

    private void initViews() {

        titleView = findViewById(R.id.tv_update_title);

        contentView = findViewById(R.id.tv_update_content);
        contentView.setText(appUpdate.getInstalldesc());

        confirmButton = findViewById(R.id.tv_update_yes);
        tipsView = findViewById(R.id.tv_update_tips);

        // A tap starts checkAndDownload; the dialog itself is not dismissed here.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndDownload(appUpdate.getInstallurl());
            }
        });
    }


    /**
     * 下载完成的时候 直接安装
     */

    private void installApk() {
        Navigator.showShortToast("开始安装apk");
        try {
            // installApk only reads apkPath, so it depends on downloadApk having saved there; a
            // missing file yields a toast instead of an exception.
            File file = new File(apkPath);
            if (file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri apkUri;
                // From API 24 a file URI cannot be handed to another app, so a content URI is
                // built through FileProvider, whose authority must match the provider declared in
                // the manifest; older versions pass the file URI directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    apkUri = FileProvider.getUriForFile(activity, "com.belbetix.xingyun.fileprovider", file);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }

                activity.startActivity(intent);
            } else {
                Navigator.showShortToast("没有找到安装文件");
            }

        } catch (Exception e) {
            // Any exception here, such as FileProvider rejecting the path or no installer
            // activity, is logged and reported with a toast.
            e.printStackTrace();
            Log.e(logTag, "installAPK: ========" + e.getMessage());
            Navigator.showShortToast("安装失败...");
        }

    }

    /**
     * 有存储权限且非外部下载方式时直接下载，否则交给外部打开下载地址.
     *
     */
    private void checkAndDownload(final String url) {
        // Only granted storage permission together with a downType other than 1 leads to the
        // in-app download; every other case opens the URL in a browser.
        int resultPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (resultPermission == PackageManager.PERMISSION_GRANTED) {
            if (appUpdate.getDownType() == 1){
                Navigator.getInstance().openUrlInBrowser(activity,url);
            }else {
                downloadApk(url);
            }
        } else {
            Navigator.getInstance().openUrlInBrowser(activity,url);
        }
    }

    private void downloadApk(String url) {
        RequestParams params = new RequestParams(url);
        // With auto resume on, an interrupted download can continue from the partial file at
        // apkPath instead of restarting.
        params.setAutoResume(true);
        //设置断点续传
        params.setSaveFilePath(apkPath);
        Log.e("info", "params..." + params);

        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onCancelled(CancelledException cex) {
                Log.e(logTag, "onCancelled..." + cex.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(logTag, "onError..." + ex.toString());
                Navigator.showShortToast("下载失败");
            }

            @Override
            public void onFinished() {
                Log.e(logTag, "onFinished...");
                // onFinished runs after success, error or cancel, so the progress dialog is closed
                // in every case.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

                Log.e(logTag, "onLoading..." + current + "/" + total);
                // Progress and max are in units of 1024 bytes: a total of 10,485,760 with
                // 5,242,880 received gives max 10240 and progress 5120; progressDialog comes from
                // onStarted, so that callback must run first.
                progressDialog.setProgress((int) current/1024);
                progressDialog.setMax((int) total/1024);
            }

            @Override
            public void onStarted() {
                Log.e(logTag, "onStarted...");
                // The dialog is created before the visibility check so onLoading and onFinished
                // always have one to update, even when the activity is finishing and only a toast
                // appears.
                progressDialog = new ProgressDialog(activity);
                progressDialog.setTitle("更新中...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                if (activity != null && !activity.isFinishing()) {
                    progressDialog.show();
                } else {
                    Navigator.showShortToast("正在更新中...");
                }

            }

            @Override
            public void onWaiting() {
                Log.e(logTag, "onWaiting...");
            }

            @Override
            public void onSuccess(File result) {
                Log.e(logTag, "onSuccess..." + result);
                Navigator.showShortToast("下载成功");
                // Installation follows directly on success, reading the file back from apkPath.
                installApk();
            }
        });
    }

}
