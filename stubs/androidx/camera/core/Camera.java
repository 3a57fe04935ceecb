// Stands in for CameraX's Camera (camera-core is not served; this machine has no camera).
package androidx.camera.core;

/**
 * A camera bound by ProcessCameraProvider.bindToLifecycle.
 */
public final class Camera {

    private final CameraControl cameraControl = new CameraControl();

    public CameraControl getCameraControl() {
        return cameraControl;
    }
}
