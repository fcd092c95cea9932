/*
 * Stand-in for CameraX's FocusMeteringAction (the camera is a device; CameraX is served only at 1.5+, whose API
 * differs from the one the code calls).
 */
package androidx.camera.core;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 1 << 1;

    private FocusMeteringAction() {
    }

    public static final class Builder {
        /**
         * The points and modes are dropped here, whereas CameraX's builder keeps them for
         * metering.
         */
        public Builder(MeteringPoint point, int meteringMode) {
        }

        public Builder addPoint(MeteringPoint point, int meteringMode) {
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction();
        }
    }
}
