/*
 * Checks the outcome of a focus-and-metering request after it completes: get raises any failure as
 * an exception, and the exception is only logged under the activity's tag.
 */
package app.camera;

import android.util.Log;

import androidx.camera.core.FocusMeteringResult;

import com.google.common.util.concurrent.ListenableFuture;

public final class FocusResultRunnable implements Runnable {

    private final ListenableFuture<FocusMeteringResult> future;

    public FocusResultRunnable(ListenableFuture<FocusMeteringResult> future) {
        this.future = future;
    }

    @Override
    public final void run() {
        try {
            future.get();
        } catch (Exception e) {
            Log.e("CameraActivity", e.getMessage());
        }
    }
}
