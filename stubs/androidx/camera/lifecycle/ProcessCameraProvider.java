// Stands in for CameraX's ProcessCameraProvider (camera-lifecycle is not served). It acts as a
// device with a back and a front camera.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.CompletedFuture;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds use cases to a camera for the whole process.
 */
public final class ProcessCameraProvider {

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> boundUseCases = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    /**
     * The process-wide provider, in a future that is already complete.
     */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new CompletedFuture<>(INSTANCE);
    }

    /**
     * True for the back and the front camera.
     */
    public boolean hasCamera(CameraSelector cameraSelector) throws CameraInfoUnavailableException {
        return cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA
                || cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA;
    }

    /**
     * Binds the use cases to the selected camera, which is returned.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector,
                                  UseCase... useCases) {
        Camera camera = new Camera();
        for (UseCase useCase : useCases) {
            useCase.bindToCamera(camera);
            boundUseCases.add(useCase);
        }
        return camera;
    }

    /**
     * Unbinds every bound use case.
     */
    public void unbindAll() {
        for (UseCase useCase : boundUseCases) {
            useCase.unbindFromCamera();
        }
        boundUseCases.clear();
    }
}
