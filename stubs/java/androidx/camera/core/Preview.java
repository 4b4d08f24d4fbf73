// Stand-in for CameraX's Preview (androidx.camera:camera-core): the stand-in camera draws no
// preview.
package androidx.camera.core;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {}

    /**
     * The provider is kept but never asked for a surface.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /** Where a preview would be drawn (PreviewView gives one). */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}
