/*
 * Stand-in for CameraX's MeteringPoint (the camera is a device; CameraX is served only at 1.5+, whose API differs
 * from the one the code calls). There is no lens to focus, so a point carries nothing.
 */
package androidx.camera.core;

public class MeteringPoint {
    MeteringPoint() {
    }
}
