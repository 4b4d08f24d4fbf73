// Stand-in for CameraX's ImageAnalysis (androidx.camera:camera-core): hands the analyzer the frames
// of the stand-in camera (ProcessCameraProvider) on the analyzer's executor, one at a time: a frame
// that comes while the analyzer still holds an unclosed one is dropped.
package androidx.camera.core;

import android.graphics.Bitmap;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    private Executor executor;
    private Analyzer analyzer;
    private boolean frameOpen;

    private ImageAnalysis() {}

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** Stand-in only: a frame of the camera, upright, for the analyzer (if one is set). */
    public synchronized void analyzeFrame(Bitmap frame) {
        // A frame that comes while one is open is dropped for good, whereas CameraX's default
        // keeps the latest and delivers it after the close.
        if (analyzer == null || frameOpen) return;
        frameOpen = true;
        Analyzer analyzer = this.analyzer;
        ImageProxy image = new BitmapImageProxy(frame);
        executor.execute(() -> analyzer.analyze(image));
    }

    private synchronized void onFrameClosed() {
        frameOpen = false;
    }

    public static final class Builder {
        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }

    private final class BitmapImageProxy implements ImageProxy {
        private final Bitmap bitmap;

        BitmapImageProxy(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Bitmap toBitmap() {
            return bitmap;
        }

        @Override
        public ImageInfo getImageInfo() {
            // Rotation is always 0 here, whatever the target rotation.
            return () -> 0;
        }

        @Override
        public void close() {
            onFrameClosed();
        }
    }
}
