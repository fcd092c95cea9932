/*
 * Stand-in for CameraX's ImageCaptureException (the camera is a device; CameraX is served only at 1.5+, whose API
 * differs from the one the code calls).
 */
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
