// Stand-in for CameraX's SurfaceOrientedMeteringPointFactory (androidx.camera:camera-core): the
// stand-in camera meters nothing, so a point carries no position.
package androidx.camera.core;

public final class SurfaceOrientedMeteringPointFactory {
    public SurfaceOrientedMeteringPointFactory(float width, float height) {}

    /**
     * Ignores x and y, unlike CameraX.
     */
    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint();
    }
}
