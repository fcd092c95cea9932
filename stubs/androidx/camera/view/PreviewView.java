/*
 * Stand-in for CameraX's camera-view PreviewView of the alpha API the code calls (the camera is a device; CameraX is
 * served only at 1.5+). A plain dark area: there are no camera frames to show.
 */
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public Preview.SurfaceProvider createSurfaceProvider(CameraInfo cameraInfo) {
        // This returns an empty provider and ignores the camera info; CameraX's provider feeds
        // camera frames into the view.
        return new Preview.SurfaceProvider() {
        };
    }

    public MeteringPointFactory createMeteringPointFactory(CameraSelector cameraSelector) {
        return new MeteringPointFactory() {
        };
    }
}
