// Stand-in for CameraX's CameraControl (androidx.camera:camera-core): the stand-in camera has a
// fixed-focus lens (its frames are the host's image), so a focus request has nothing to move.
package androidx.camera.core;

public interface CameraControl {
    /**
     * Returns nothing, whereas CameraX returns a ListenableFuture.
     */
    void startFocusAndMetering(FocusMeteringAction action);
}
