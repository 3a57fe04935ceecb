// Stands in for CameraX's FocusMeteringResult (camera-core is not served).
package androidx.camera.core;

/**
 * The outcome of CameraControl.startFocusAndMetering.
 */
public final class FocusMeteringResult {

    FocusMeteringResult() {
    }
}
