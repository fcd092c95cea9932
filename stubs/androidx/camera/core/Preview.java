/*
 * Stand-in for CameraX's Preview use case (the camera is a device; CameraX is served only at 1.5+, whose API
 * differs from the one the code calls). There are no camera frames: it only keeps the surface provider it is given.
 */
package androidx.camera.core;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /** Where the preview would be drawn; PreviewView makes one. */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
