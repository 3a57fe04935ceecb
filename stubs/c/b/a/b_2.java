// Stands in for the obfuscated image loader's request c.b.a.b_2 (GAPS G12): shows the
// placeholder colour, then decodes the model with BitmapFactory into the ImageView.
package c.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One image request: u is the placeholder colour resource, x asks to skip the memory cache.
 */
public final class b_2 {

    private static final String TAG = "ImageLoader";

    public int u;
    public boolean x;

    private final Context context;
    private final Object model;
    private c.b.a.t.b_2 signature;

    b_2(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    /**
     * Option step the callers take before o(); this loader has no option to set for it.
     */
    public void n() {
    }

    /**
     * Option step the callers take before o(); this loader has no option to set for it.
     */
    public void l() {
    }

    /**
     * The key of the image; this loader keeps no cache, so it is only held with the request.
     */
    public void p(c.b.a.t.b_2 signature) {
        this.signature = signature;
    }

    /**
     * Shows the placeholder, then the decoded image: bytes and file/content Uris at once, http(s)
     * Uris once read on a background thread. When there is no model, the scheme is another one or
     * decoding fails, the placeholder stays.
     */
    public void o(final ImageView imageView) {
        if (u != 0) {
            imageView.setImageDrawable(new ColorDrawable(ContextCompat.getColor(context, u)));
        }
        if (model instanceof byte[]) {
            byte[] bytes = (byte[]) model;
            show(imageView, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } else if (model instanceof Uri) {
            final Uri uri = (Uri) model;
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = download(uri);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                show(imageView, bitmap);
                            }
                        });
                    }
                }, "image-loader").start();
            } else if ("file".equals(scheme) || "content".equals(scheme)) {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    show(imageView, in == null ? null : BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    Log.w(TAG, "cannot read " + uri, e);
                }
            } else {
                Log.w(TAG, "cannot load " + uri);
            }
        }
    }

    private static Bitmap download(Uri uri) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot download " + uri, e);
            return null;
        }
    }

    private static void show(ImageView imageView, Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
