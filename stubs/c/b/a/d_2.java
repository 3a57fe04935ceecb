// Stands in for the obfuscated image loader's request builder c.b.a.d_2 (GAPS G12).
package c.b.a;

import android.content.Context;

/**
 * Holds the model: r is the model (a Uri or byte[]), t says it was set.
 */
public final class d_2 {

    public Object r;
    public boolean t;

    private final Context context;

    d_2(Context context) {
        this.context = context;
    }

    /**
     * The request for the model, or for none when t is false.
     */
    public b_2 k() {
        return new b_2(context, t ? r : null);
    }
}
