/*
 * Handles tap-to-focus on the camera preview. Touches are ignored until a camera is bound, and
 * also while the front lens is in use. When the finger lifts, it starts an autofocus point at the
 * touch position and an auto-exposure point offset by ten pixels, with a five-second auto-cancel.
 * FocusResultRunnable checks the result on the activity's camera executor.
 */
package app.camera;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;

import com.free.translator.activities.camera.CameraActivity;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.TimeUnit;

public class CameraTouchListener implements View.OnTouchListener {

    private final CameraActivity activity;

    public CameraTouchListener(CameraActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent e) {
        Camera camera = activity.camera;
        if (camera == null) {
            // Returning false lets the touch pass on to other handlers.
            return false;
        }
        if (activity.lensFacing == CameraSelector.LENS_FACING_FRONT) {
            return false;
        }
        CameraControl cameraControl = camera.getCameraControl();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The factory is sized to the display rather than the view, which matches the raw screen
        // coordinates used below.
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Tap to focus at the touched screen position
        if (e.getAction() == MotionEvent.ACTION_UP) {
            float x = e.getRawX();
            float y = e.getRawY();

            SurfaceOrientedMeteringPointFactory factory = new SurfaceOrientedMeteringPointFactory(width, height);
            MeteringPoint autoFocusPoint = factory.createPoint(x, y);
            // For example, a tap at (300, 500) focuses at (300, 500) and meters exposure at (310,
            // 510).
            MeteringPoint autoExposurePoint = factory.createPoint(x + 10, y + 10);
            FocusMeteringAction action = new FocusMeteringAction.Builder(autoFocusPoint, FocusMeteringAction.FLAG_AF)
                    .addPoint(autoExposurePoint, FocusMeteringAction.FLAG_AE)
                    .setAutoCancelDuration(5, TimeUnit.SECONDS)
                    .build();

            ListenableFuture<FocusMeteringResult> result = cameraControl.startFocusAndMetering(action);
            result.addListener(new FocusResultRunnable(result), activity.cameraExecutor);
        }
        // Every event for a bound back camera is consumed, including the DOWN event, which must be
        // claimed for the later UP event to arrive.
        return true;
    }
}
