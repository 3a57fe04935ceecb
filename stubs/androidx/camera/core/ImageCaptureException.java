// Stands in for CameraX's ImageCaptureException (camera-core is not served).
package androidx.camera.core;

/**
 * Reported to ImageCapture.OnImageSavedCallback.onError when a capture fails.
 */
public class ImageCaptureException extends Exception {

    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    /**
     * One of ImageCapture's ERROR_* codes.
     */
    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
