/*
 * Receives the result of saving a captured photo. On error it logs the failure and hides the
 * activity's progress layout. On success it logs the saved URI and passes it to showCropImage.
 * Both UI updates go through runOnUiThread because the callback executor may not be the main
 * thread.
 */
package app.camera;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import com.free.translator.activities.camera.CameraActivity;

public class PhotoCaptureCallback implements ImageCapture.OnImageSavedCallback{

    private final CameraActivity activity;

    public PhotoCaptureCallback(CameraActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(@NonNull ImageCaptureException e) {
        Log.e("CameraActivity", "Photo capture failed: ${exc.message}", e);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.progress_layout != null) {
                    activity.progress_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onImageSaved(@Nullable final ImageCapture.OutputFileResults outputFileResults) {
        // The URI is read on the callback thread and captured for the UI runnable.
        final Uri savedUri = outputFileResults.getSavedUri();
        Log.e("CameraActivity", "path==" + savedUri);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showCropImage(savedUri);
            }
        });
    }
}
