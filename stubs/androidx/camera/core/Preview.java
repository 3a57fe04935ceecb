// Stands in for CameraX's Preview (camera-core is not served; there is no camera picture to show).
package androidx.camera.core;

/**
 * The preview use case; without a camera it shows nothing.
 */
public final class Preview extends UseCase {

    private Preview() {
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
