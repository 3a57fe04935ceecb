// Stands in for CameraX's MeteringPoint (camera-core is not served).
package androidx.camera.core;

/**
 * A point on the camera surface, in normalised coordinates (0..1).
 */
public final class MeteringPoint {

    private final float x;
    private final float y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
