/*
 * Lazily created singleton that measures and empties the app's internal and external cache
 * directories. cacheDirs supplies both directories, the external one possibly null. getStoreSize
 * sums every file below them through folderSize and formats the total in 1024 steps. clearCache
 * deletes everything below each directory but keeps the directories themselves. Null or missing
 * directories contribute 0 and are skipped.
 */
package app.common.biz.helper;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存管理：统计和清理应用的缓存目录（内部 cache 和外部 cache）。
 */
public class CacheManager {

    private static volatile CacheManager instance;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 缓存大小，例如 "0B"、"12.0KB"、"1.2MB"
     */
    public String getStoreSize(Context context) {
        long size = 0;
        for (File dir : cacheDirs(context)) {
            size += folderSize(dir);
        }
        return formatSize(size);
    }

    /**
     * 清空缓存目录里的内容（目录本身保留）
     */
    public void clearCache(Context context) {
        for (File dir : cacheDirs(context)) {
            deleteChildren(dir);
        }
    }

    private File[] cacheDirs(Context context) {
        File external = null;
        try {
            // The external cache directory can be null when storage is not mounted; that null
            // flows on to folderSize and deleteChildren, which both skip it.
            external = context.getExternalCacheDir();
        } catch (Exception e) {
            // 外部存储不可用
        }
        return new File[]{context.getCacheDir(), external};
    }

    private long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            // A plain file adds its length in bytes; directories recurse over their children.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for an unreadable directory or an I/O error, which is counted as
        // empty.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory.
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            // The delete result is not checked; a file that stays is simply counted again by the
            // next getStoreSize.
            child.delete();
        }
    }

    private String formatSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        // Example: 1536 bytes gives kb 1.5, which is not below 1, and mb under 1, so the result is
        // "1.5KB"; 500 bytes gives kb under 1 and returns "500B".
        double kb = size / 1024.0;
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024.0;
        if (mb < 1) {
            // Locale.US keeps the decimal separator a dot whatever the device locale is.
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double gb = mb / 1024.0;
        if (gb < 1) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", gb);
    }
}
