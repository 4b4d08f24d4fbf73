// Stand-in for CameraX's ImageInfo (androidx.camera:camera-core).
package androidx.camera.core;

public interface ImageInfo {
    /**
     * CameraX's ImageInfo also has getTimestamp.
     */
    int getRotationDegrees();
}
