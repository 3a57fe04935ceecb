package app.event;

import java.util.Map;

import app.util2.Logger;

/**
 * Analytics events; there is no analytics backend, so each event is written to the log.
 */
public class EventLogger {

    public static void logEvent(String name, Map<String, String> params) {
        Logger.log(params == null ? "event " + name : "event " + name + " " + params);
    }
}
