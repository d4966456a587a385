package androidx.camera.lifecycle;

import B.E0_2;
import B.F0_2;

/** Stand-in for a camera bound to a lifecycle owner: U holds its control (i0) and info (j0). */
public final class LifecycleCamera {
    public final Camera U = new Camera();

    public static final class Camera {
        public final E0_2 i0 = new E0_2();
        public final F0_2 j0 = new F0_2(i0);
    }
}
