/*
 * Starts camera setup asynchronously: it requests the camera provider for the activity and
 * registers a CameraInitRunnable to run on the main thread when the provider is ready.
 */
package app.camera;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.free.translator.activities.camera.CameraActivity;
import com.google.common.util.concurrent.ListenableFuture;

import app.common.CommonUtil;

public final class CameraStartRunnable implements Runnable {

    private final CameraActivity activity;

    public CameraStartRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Setup is skipped unless CommonUtil.isContextValid reports the activity alive.
        if (CommonUtil.isContextValid(activity)) {
            final ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(activity);
            // The same future is passed to the listener so that it can read the provider once it
            // is complete.
            future.addListener(new CameraInitRunnable(activity, future), ContextCompat.getMainExecutor(activity));
        }
    }
}
