// Stands in for the obfuscated image loader's entry class c.b.a.g (GAPS G12; the library is not
// in the tree).
package c.b.a;

import android.content.Context;

/**
 * Entry point: f(context) gives the loader for that context.
 */
public final class g {

    private g() {
    }

    public static k f(Context context) {
        return new k(context);
    }
}
