package app.camera;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.free.translator.activities.camera.CameraActivity;
import com.google.common.util.concurrent.ListenableFuture;

import app.ext.platform.util.CommonUtil;

public final class CameraStartRunnable implements Runnable {

    private final CameraActivity activity;

    public CameraStartRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CameraActivity cameraActivity = activity;
        // Setup is skipped unless CommonUtil.isActivityAlive reports the activity alive.
        if (CommonUtil.isActivityAlive(cameraActivity)) {
            final ListenableFuture<ProcessCameraProvider> instance = ProcessCameraProvider.getInstance(cameraActivity);
            // CameraInitRunnable runs on the main executor once the provider is ready.
            instance.addListener(new CameraInitRunnable(cameraActivity, instance), ContextCompat.getMainExecutor(cameraActivity));
        }
    }
}
