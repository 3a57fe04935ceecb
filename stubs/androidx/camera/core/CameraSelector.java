// Stands in for CameraX's CameraSelector (camera-core is not served; this machine has no camera).
package androidx.camera.core;

/**
 * Picks a camera by the way its lens faces.
 */
public final class CameraSelector {

    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;

    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
