/*
 * Stand-in for CameraX's UseCase (the camera is a device; CameraX is served only at 1.5+, whose API differs from
 * the one the code calls): the common type of Preview and ImageCapture.
 */
package androidx.camera.core;

public abstract class UseCase {
}
