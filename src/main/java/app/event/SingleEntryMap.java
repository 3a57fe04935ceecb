package app.event;

import java.util.HashMap;

/**
 * Map holding exactly one pair, key to value, also kept as fields.
 */
public final class SingleEntryMap extends HashMap<String, String>
{

    public final String key;
    public final String value;

    public SingleEntryMap(String key, String value)
    {
        this.key = key;
        this.value = value;
        this.put(key, value);
    }
}
