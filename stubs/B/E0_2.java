package B;

import androidx.lifecycle.B_2;

import z.f0_2;

/** Stand-in for a bound camera's control: torch and zoom, kept as state (no device). */
public final class E0_2 {
    /** The device's zoom range. */
    public static final float MIN_ZOOM = 1f, MAX_ZOOM = 10f;

    public boolean torch;
    private final B_2 zoom = new B_2(new f0_2(1f, MIN_ZOOM, MAX_ZOOM));

    public void m(boolean on) {
        torch = on;
    }

    public void a(float ratio) {
        zoom.value = new f0_2(ratio, MIN_ZOOM, MAX_ZOOM);
    }

    public B_2 l() {
        return zoom;
    }
}
