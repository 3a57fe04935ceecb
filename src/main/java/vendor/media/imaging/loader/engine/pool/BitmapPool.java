package vendor.media.imaging.loader.engine.pool;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A small pool of reusable bitmaps.
 */
public class BitmapPool {
    private final List<Bitmap> bitmaps = new ArrayList<>();

    public synchronized void put(Bitmap bitmap) {
        bitmaps.add(bitmap);
    }

    /**
     * Takes a pooled bitmap of this size and config out of the pool, or returns null.
     */
    public synchronized Bitmap get(int width, int height, Bitmap.Config config) {
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            if (bitmap.getWidth() == width && bitmap.getHeight() == height && bitmap.getConfig() == config) {
                bitmaps.remove(i);
                bitmap.eraseColor(0);
                return bitmap;
            }
        }
        return null;
    }
}
