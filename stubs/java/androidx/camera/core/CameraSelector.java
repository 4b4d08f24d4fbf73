// Stand-in for CameraX's CameraSelector (androidx.camera:camera-core): the stand-in device has one
// camera, at the back.
package androidx.camera.core;

public final class CameraSelector {
    public static final int LENS_FACING_BACK = 1;

    private CameraSelector() {}

    public static final class Builder {
        /**
         * lensFacing is ignored; CameraX filters cameras by it.
         */
        public Builder requireLensFacing(int lensFacing) {
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
