// Stands in for CameraX's SurfaceRequest (camera-core is not served; this machine has no camera
// stream to put on a surface).
package androidx.camera.core;

/**
 * A bound Preview's request for the surface its stream is shown on.
 */
public final class SurfaceRequest {

    SurfaceRequest() {
    }
}
