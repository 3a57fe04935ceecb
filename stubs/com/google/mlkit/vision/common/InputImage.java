// Stands in for ML Kit's InputImage (ML Kit is not served): it holds the image file's bytes for
// the Tesseract-backed TextRecognizer.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * An image to recognise text in.
 */
public final class InputImage {

    private final byte[] imageBytes;

    private InputImage(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    /**
     * Reads the image the Uri (file or content) points to.
     */
    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("Cannot open " + uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new InputImage(out.toByteArray());
        } finally {
            in.close();
        }
    }

    /**
     * The encoded image (PNG, JPEG, ...), read by TextRecognizer.
     */
    public byte[] getImageBytes() {
        return imageBytes;
    }
}
