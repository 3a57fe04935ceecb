package app.translator.core.task;

import android.app.Activity;
import android.content.Intent;

/**
 * Restarts the app: starts the package's launcher activity in a new, cleared task, finishes
 * the given activity and ends the process.
 */
public class RestartApplicationTask implements Runnable {
    public final Activity activity;

    public RestartApplicationTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
        // a new process, so the device locale is read afresh
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
