// Stands in for CameraX's UseCase (camera-core is not served).
package androidx.camera.core;

/**
 * Base of the use cases (Preview, ImageCapture) that ProcessCameraProvider binds to a camera.
 */
public abstract class UseCase {

    Camera camera;

    /**
     * Called by ProcessCameraProvider.bindToLifecycle.
     */
    public void bindToCamera(Camera camera) {
        this.camera = camera;
    }

    /**
     * Called by ProcessCameraProvider.unbindAll.
     */
    public final void unbindFromCamera() {
        this.camera = null;
    }
}
