// Stands in for CameraX's ImageCaptureException (camera-core is not served).
package androidx.camera.core;

/**
 * Reported to ImageCapture.OnImageSavedCallback.onError when a capture fails; the code is one of
 * ImageCapture's ERROR_* values.
 */
public class ImageCaptureException extends Exception {

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message + " (error " + imageCaptureError + ")", cause);
    }
}
