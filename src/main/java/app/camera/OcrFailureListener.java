/*
 * Handles a failed text recognition by showing a fixed toast; the camera activity passed to the
 * constructor is not stored.
 */
package app.camera;

import androidx.annotation.NonNull;

import com.free.translator.activities.camera.CameraActivity;
import com.google.android.gms.tasks.OnFailureListener;

import com.free.translator.views.XXToast;

public class OcrFailureListener implements OnFailureListener {

    public OcrFailureListener(CameraActivity activity) {

    }

    @Override
    public void onFailure(@NonNull Exception e) {
        XXToast.showToast("Unable to fetch text from image");
    }
}
