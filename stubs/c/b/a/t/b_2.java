// Stands in for the obfuscated image loader's cache key c.b.a.t.b_2 (GAPS G12).
package c.b.a.t;

/**
 * Identifies a loaded image (e.g. the hash of its bytes).
 */
public final class b_2 {

    private final String key;

    public b_2(String key) {
        this.key = key;
    }
}
