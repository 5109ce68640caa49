/*
 * Asks the server how to treat a set of runtime permissions before any system prompt. It posts the
 * permission names, the place, and the stored install and update times as JSON to
 * "/userinfo/mbpri". A reply whose isshow is "1" leads to an EasyPermissions request. Any other
 * reply, a parse failure or a network error ends in callback.permissionFail, and this class never
 * reports success on the callback.
 */
package app.device;

import android.app.Activity;
import android.util.Log;

import com.belbetix.xingyun.core.base.MyApplication;
import com.belbetix.xingyun.model.callback.PermissionCallback;
import com.belbetix.xingyun.model.request.user.PermissionRequest;
import com.belbetix.xingyun.model.response.user.PermissionResponse;
import com.belbetix.xingyun.R;

import org.xutils.http.RequestParams;

import pub.devrel.easypermissions.EasyPermissions;

import app.util.Logger;

public class PermissionRequester {
    public static String permissionTag = "permission_";

    public static String getPermissionTag() {
        return permissionTag;
    }

    public static final int permissionRequestCode = 10001;

    public static void requestPermission(Activity activity, int requestCode, String[] permissions, String place, PermissionCallback callback) {
        PermissionRequest request = new PermissionRequest();
        request.setPermissionName(permissions);
        request.setPermissionPlace(place);
        // With nothing stored, both times fall back to the current time in PrefsStore.
        request.setFirstInstallTime(PrefsStore.getAppInstallTime());
        request.setLastUpdateTime(PrefsStore.getAppUpdateTime());
        String json = com.alibaba.fastjson.JSON.toJSONString(request);

        RequestParams params = new RequestParams(PrefsStore.getApiHost() + "/userinfo/mbpri");
        params.addHeader("sppid", request.computeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(json);

        // Logs the full JSON body under permissionTag before sending.
        Logger.log(permissionTag, "request " + json);

        ApiClient.getInstance().postAsync(params, new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String respData) {
                try {
                    // The server decides whether to ask the system for the permissions or to send the user to settings
                    PermissionResponse response = com.alibaba.fastjson.JSON.parseObject(respData, PermissionResponse.class);
                    // Only the exact string "1" starts the system prompt; any other value, null
                    // included, gets the settings hint and a failure call.
                    if ("1".equals(response.getIsshow())) {
                        // This runs later on the xUtils callback, using the activity, requestCode
                        // and permissions captured when requestPermission was called.
                        EasyPermissions.requestPermissions(activity, "为保证您的正常使用，请授予必要的权限", requestCode, permissions);
                    } else {
                        Navigator.showLongToast("请前往设置->应用->" + MyApplication.getContext().getString(R.string.app_name) + "->权限中打开必要权限");
                        if (callback != null) {
                            callback.permissionFail();
                        }
                    }
                } catch (Exception e) {
                    // A null parsed reply throws when getIsshow is called and lands here too, so a
                    // bad body is reported the same way as a refusal.
                    Log.e(getPermissionTag(), "网络请求失败");
                    if (callback != null) {
                        callback.permissionFail();
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (callback != null) {
                    callback.permissionFail();
                }
            }
        });
    }
}
