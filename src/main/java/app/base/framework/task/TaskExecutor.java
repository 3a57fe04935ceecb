package app.base.framework.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs each task's doInBackground on a worker thread, then hands its result to onPostExecute on
 * the main thread.
 */
public class TaskExecutor {
    private static TaskExecutor instance;

    private final Executor executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(final TaskBase task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = task.doInBackground();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onPostExecute(result);
                    }
                });
            }
        });
    }

    /**
     * A unit of background work whose result is delivered on the main thread.
     */
    public abstract static class TaskBase<T> {
        public abstract T doInBackground();

        public void onPostExecute(T result) {
        }
    }
}
