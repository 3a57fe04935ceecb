// Stands in for CameraX's ImageCapture (camera-core is not served; this machine has no camera).
// A capture copies the image file named by the system property "camera.stub.image" to the
// requested output file.
package androidx.camera.core;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executor;

/**
 * The still-capture use case.
 */
public final class ImageCapture extends UseCase {

    /** System property naming the image file a capture delivers. */
    public static final String STUB_IMAGE_PROPERTY = "camera.stub.image";

    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAPTURE_FAILED = 2;
    public static final int ERROR_INVALID_CAMERA = 4;

    private ImageCapture() {
    }

    /**
     * On the executor: copies the stand-in image to the output file and calls onImageSaved with
     * its Uri, or calls onError when this use case is not bound, no image is set or the copy fails.
     */
    public void takePicture(final OutputFileOptions outputFileOptions, Executor executor,
                            final OnImageSavedCallback callback) {
        final boolean bound = camera != null;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!bound) {
                    callback.onError(new ImageCaptureException(ERROR_INVALID_CAMERA,
                            "Not bound to a valid Camera", null));
                    return;
                }
                String path = System.getProperty(STUB_IMAGE_PROPERTY);
                if (path == null || !new File(path).isFile()) {
                    callback.onError(new ImageCaptureException(ERROR_CAPTURE_FAILED,
                            "No image to capture: " + STUB_IMAGE_PROPERTY + "=" + path, null));
                    return;
                }
                File file = outputFileOptions.file;
                try {
                    Files.copy(new File(path).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    callback.onError(new ImageCaptureException(ERROR_FILE_IO,
                            "Failed to write " + file, e));
                    return;
                }
                callback.onImageSaved(new OutputFileResults(Uri.fromFile(file)));
            }
        });
    }

    /**
     * Builds an ImageCapture.
     */
    public static final class Builder {

        public ImageCapture build() {
            return new ImageCapture();
        }
    }

    /**
     * Where a capture is saved.
     */
    public static final class OutputFileOptions {

        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        /**
         * Builds OutputFileOptions for a file.
         */
        public static final class Builder {

            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    /**
     * What a saved capture reports.
     */
    public static final class OutputFileResults {

        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    /**
     * Receives the outcome of takePicture.
     */
    public interface OnImageSavedCallback {

        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }
}
