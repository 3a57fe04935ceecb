// Stands in for CameraX's CameraInfoUnavailableException (camera-core is not served).
package androidx.camera.core;

/**
 * Thrown when the information about a camera cannot be read.
 */
public class CameraInfoUnavailableException extends Exception {

    public CameraInfoUnavailableException(String message) {
        super(message);
    }
}
