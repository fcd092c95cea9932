/*
 * Stand-in for CameraX's MeteringPointFactory (the camera is a device; CameraX is served only at 1.5+, whose API
 * differs from the one the code calls).
 */
package androidx.camera.core;

public abstract class MeteringPointFactory {
    /**
     * x, y and size are ignored here, unlike CameraX, which maps them onto the camera's view.
     */
    public final MeteringPoint createPoint(float x, float y, float size) {
        return new MeteringPoint();
    }
}
