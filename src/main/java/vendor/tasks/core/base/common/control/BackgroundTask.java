package vendor.tasks.core.base.common.control;

/**
 * A task that runs in the background until stopped.
 */
public interface BackgroundTask {
    void start();

    void stop();

    boolean isRunning();
}
