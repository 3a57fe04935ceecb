package app.event;

import java.util.HashMap;

/**
 * Map holding exactly one pair, event to value, also kept as fields.
 */
public final class SingleEntryMap extends HashMap<String, String>
{

    public final String event;
    public final String value;

    public SingleEntryMap(String event, String value)
    {
        this.event = event;
        this.value = value;
        this.put(event, value);
    }
}
