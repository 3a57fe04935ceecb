// Stands in for the obfuscated image loader's request manager c.b.a.k (GAPS G12).
package c.b.a;

import android.content.Context;

/**
 * Starts requests: c(type) for a model set later on the builder, b(bytes) for encoded bytes.
 */
public final class k {

    private final Context context;

    k(Context context) {
        this.context = context;
    }

    /**
     * A builder whose model (of the given type, e.g. Uri) the caller sets in r, with t = true.
     */
    public d_2 c(Class<?> modelType) {
        return new d_2(context);
    }

    /**
     * A builder whose model is the encoded image bytes (may be null).
     */
    public d_2 b(byte[] bytes) {
        d_2 builder = new d_2(context);
        builder.r = bytes;
        builder.t = true;
        return builder;
    }
}
