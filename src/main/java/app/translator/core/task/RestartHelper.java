package app.translator.core.task;

/**
 * Restart mode read before an app restart.
 */
public class RestartHelper {
    public static int mode = 0;
}
