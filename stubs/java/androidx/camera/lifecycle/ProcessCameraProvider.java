// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle): there is no camera
// here. The stand-in camera's only frames are an image that the host (the start or a test) supplies
// through HostHook; each bound ImageAnalysis gets it when it is bound and whenever the host sets one.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.UseCase;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    /** Host hook, not part of CameraX: what the stand-in camera sees. */
    public static final class HostHook {
        private HostHook() {}

        public static void setCameraImage(Bitmap image) {
            INSTANCE.setImage(image);
        }
    }

    private final List<ImageAnalysis> boundAnalyses = new ArrayList<>();
    private Bitmap image;

    private ProcessCameraProvider() {}

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    private synchronized void setImage(Bitmap image) {
        this.image = image;
        if (image == null) return;
        // Each set image goes to the analyzers once, where CameraX streams frames continuously.
        for (ImageAnalysis analysis : boundAnalyses) analysis.analyzeFrame(image);
    }

    /**
     * The selector is ignored and use cases other than ImageAnalysis are dropped, whereas CameraX
     * binds every use case and throws when no camera matches.
     */
    public synchronized Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (!(useCase instanceof ImageAnalysis) || boundAnalyses.contains(useCase)) continue;
            ImageAnalysis analysis = (ImageAnalysis) useCase;
            boundAnalyses.add(analysis);
            lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner owner) {
                    unbind(analysis);
                }
            });
            if (image != null) analysis.analyzeFrame(image);
        }
        // the stand-in camera's lens has a fixed focus: a focus request changes nothing
        CameraControl fixedFocus = action -> { };
        return () -> fixedFocus;
    }

    private synchronized void unbind(ImageAnalysis analysis) {
        boundAnalyses.remove(analysis);
    }

    public synchronized void unbindAll() {
        boundAnalyses.clear();
    }
}
