// Stand-in for CameraX's ImageProxy (androidx.camera:camera-core): one camera frame.
package androidx.camera.core;

import android.graphics.Bitmap;

public interface ImageProxy extends AutoCloseable {
    /**
     * CameraX's ImageProxy also gives size, format and planes.
     */
    Bitmap toBitmap();

    ImageInfo getImageInfo();

    @Override
    void close();
}
