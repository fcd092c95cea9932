/*
 * Stand-in for CameraX's Camera (the camera is a device; CameraX is served only at 1.5+, whose API differs from the
 * one the code calls).
 */
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
