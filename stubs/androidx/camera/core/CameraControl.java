// Stands in for CameraX's CameraControl (camera-core is not served; this machine has no camera).
package androidx.camera.core;

import androidx.camera.core.impl.CompletedFuture;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Controls a bound camera.
 */
public final class CameraControl {

    CameraControl() {
    }

    /**
     * There is no lens to move, so focusing succeeds at once.
     */
    public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
        return new CompletedFuture<>(new FocusMeteringResult());
    }
}
