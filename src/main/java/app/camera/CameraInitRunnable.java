/*
 * Runs on the main executor once the camera provider future has completed. It stores the provider
 * on the activity, picks a lens and binds the camera. The back camera is checked before the front
 * one, and if neither exists lensFacing keeps its previous value. If getting the provider or
 * querying cameras fails, the error is logged and the camera stays unbound.
 */
package app.camera;

import android.util.Log;

import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.free.translator.activities.camera.CameraActivity;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public final class CameraInitRunnable implements Runnable {

    private final CameraActivity activity;
    private final ListenableFuture<ProcessCameraProvider> future;

    public CameraInitRunnable(CameraActivity activity, ListenableFuture<ProcessCameraProvider> future) {
        this.activity = activity;
        this.future = future;
    }

    @Override
    public final void run() {
        final CameraActivity cameraActivity = activity;
        try {
            // CameraStartRunnable registers this runnable as the future's listener, so get returns
            // the finished value without waiting.
            cameraActivity.cameraProvider = future.get();
            // Prefer the back camera, fall back to the front one
            if (cameraActivity.cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
                cameraActivity.lensFacing = CameraSelector.LENS_FACING_BACK;
            } else if (cameraActivity.cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)) {
                cameraActivity.lensFacing = CameraSelector.LENS_FACING_FRONT;
            }
            cameraActivity.bindCamera();
        } catch (CameraInfoUnavailableException | InterruptedException | ExecutionException e) {
            Log.e("CameraActivity", e.getMessage());
        }
    }
}
