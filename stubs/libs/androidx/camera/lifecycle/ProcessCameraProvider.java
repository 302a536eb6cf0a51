// Stand-in for CameraX (not served by any registry), which zxing-lite's scanner screen runs on:
// there is no camera here. The provider is ready at once, but no camera matches a selector, so
// binding fails as on a device without one; no frame ever reaches the analyser, nothing is decoded.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return CallbackToFutureAdapter.getFuture(done -> done.set(new ProcessCameraProvider()));
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        throw new IllegalArgumentException("No camera here");
    }

    public void unbindAll() {
    }
}
