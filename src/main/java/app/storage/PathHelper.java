/*
 * Builds the app's download directory path under the external files directory, falling back to
 * internal files when external storage is unavailable.
 */
package app.storage;

import android.content.Context;

import com.belbetix.xingyun.core.base.MyApplication;

import java.io.File;

/**
 * 文件路径
 */
public class PathHelper {

    /**
     * 下载目录：应用外部私有目录下的 download/（不存在时创建），以 "/" 结尾。
     * FileProvider 的 external-files-path "download/" 覆盖这里。
     */
    public static String getDownloadDir() {
        Context context = MyApplication.getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            // 外部存储不可用时退回内部私有目录
            base = context.getFilesDir();
        }
        File dir = new File(base, "download");
        if (!dir.exists()) {
            // The mkdirs result is not checked; the path is returned whether or not creation
            // succeeded.
            dir.mkdirs();
        }
        // Example: a base of /x/files gives "/x/files/download/", so callers can append a file
        // name directly.
        return dir.getAbsolutePath() + "/";
    }
}
