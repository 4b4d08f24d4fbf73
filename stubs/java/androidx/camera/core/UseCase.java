// Stand-in for CameraX's UseCase (androidx.camera:camera-core): what a camera is bound to.
package androidx.camera.core;

public abstract class UseCase {
    UseCase() {}
}
