// Stands in for CameraX's SurfaceOrientedMeteringPointFactory (camera-core is not served).
package androidx.camera.core;

/**
 * Makes MeteringPoints from coordinates on a surface of the given size.
 */
public final class SurfaceOrientedMeteringPointFactory {

    private final float width;
    private final float height;

    public SurfaceOrientedMeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(x / width, y / height);
    }
}
