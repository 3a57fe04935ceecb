package app.main.core;

/**
 * Entries of the translate page's input-mode list.
 */
public class StartupItems {
    public static String[] values = {"Text", "Voice", "Camera"};
}
