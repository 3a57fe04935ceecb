// Stands in for CameraX's FocusMeteringAction (camera-core is not served).
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The points to focus (FLAG_AF) and meter exposure (FLAG_AE) on, and when to cancel.
 */
public final class FocusMeteringAction {

    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 1 << 1;

    private final List<MeteringPoint> afPoints;
    private final List<MeteringPoint> aePoints;
    private final long autoCancelDurationMillis;

    FocusMeteringAction(Builder builder) {
        afPoints = new ArrayList<>(builder.afPoints);
        aePoints = new ArrayList<>(builder.aePoints);
        autoCancelDurationMillis = builder.autoCancelDurationMillis;
    }

    /**
     * Builds a FocusMeteringAction.
     */
    public static final class Builder {

        final List<MeteringPoint> afPoints = new ArrayList<>();
        final List<MeteringPoint> aePoints = new ArrayList<>();
        long autoCancelDurationMillis = 5000;

        public Builder(MeteringPoint point, int flags) {
            addPoint(point, flags);
        }

        public Builder addPoint(MeteringPoint point, int flags) {
            // Unlike CameraX, which rejects a flags value outside its defined modes, this stub
            // checks nothing, so flags of 0 leave the point in neither list.
            if ((flags & FLAG_AF) != 0) {
                afPoints.add(point);
            }
            if ((flags & FLAG_AE) != 0) {
                aePoints.add(point);
            }
            return this;
        }

        public Builder setAutoCancelDuration(long duration, TimeUnit timeUnit) {
            autoCancelDurationMillis = timeUnit.toMillis(duration);
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
