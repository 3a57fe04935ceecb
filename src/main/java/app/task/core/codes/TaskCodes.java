package app.task.core.codes;

/**
 * Task code read by the settings screen.
 */
public class TaskCodes {
    public static int code = 0;
}
