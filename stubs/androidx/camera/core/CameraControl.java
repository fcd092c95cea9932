/*
 * Stand-in for CameraX's CameraControl (the camera is a device; CameraX is served only at 1.5+, whose API differs
 * from the one the code calls).
 */
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    ListenableFuture<Void> setLinearZoom(float linearZoom);

    ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action);
}
