// Stands in for CameraX's Preview (camera-core is not served; there is no camera picture to show).
package androidx.camera.core;

/**
 * The preview use case: once bound to a camera it asks its surface provider for a surface.
 */
public final class Preview extends UseCase {

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    @Override
    public void bindToCamera(Camera camera) {
        super.bindToCamera(camera);
        if (surfaceProvider != null) {
            surfaceProvider.onSurfaceRequested(new SurfaceRequest());
        }
    }

    /**
     * Gives the surface that the preview stream is shown on.
     */
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    /**
     * Builds a Preview.
     */
    public static final class Builder {

        public Preview build() {
            return new Preview();
        }
    }
}
