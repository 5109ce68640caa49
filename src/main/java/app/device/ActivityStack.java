/*
 * Lazily created singleton that keeps live activities in insertion order under the instance lock.
 * add ignores null and duplicates, and remove drops one entry. exitApp takes a snapshot and clears
 * the list inside the lock, then finishes the snapshot newest first outside it.
 */
package app.device;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 记录当前存活的 Activity（BaseActivity 在 onCreate 时 add，onDestroy 时 remove），
 * exitApp 结束全部 Activity 来退出应用，不结束进程。
 */
public class ActivityStack {

    private static volatile ActivityStack instance;

    /**
     * Oldest entry at the head, newest at the tail; read and written only inside synchronized
     * methods or blocks on this instance.
     */
    private final LinkedList<Activity> activities = new LinkedList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public synchronized void add(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 退出应用：从栈顶开始 finish 所有还活着的 Activity
     */
    public void exitApp(Context context) {
        List<Activity> copy;
        synchronized (this) {
            // Copying and clearing under the lock lets finish run without holding it, so remove
            // calls made during teardown do not alter the list being walked.
            copy = new ArrayList<>(activities);
            activities.clear();
        }
        for (int i = copy.size() - 1; i >= 0; i--) {
            Activity activity = copy.get(i);
            // Activities already finishing are skipped so finish is not called on them twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
