package androidx.camera.lifecycle;

import java.util.ArrayList;

/**
 * Stand-in for the process camera provider. Binding gives a LifecycleCamera and throws
 * when the device cannot run that many use cases at once.
 */
public final class c_2 {
    public static final c_2 g = new c_2();

    public final Object a = new Object();
    public f0.k_2 b;
    public final Bound c = new Bound();
    /** How many use cases the device runs at once. */
    public int maxUseCases = 3;

    public static void b(c_2 provider, int operatingMode) {
    }

    public LifecycleCamera c(Object owner, z.o_2 selector, Object... useCases) {
        // This stub rejects only more than maxUseCases; the real provider checks which surface
        // combinations the device supports.
        if (useCases.length > maxUseCases) throw new IllegalArgumentException("No supported surface combination");
        LifecycleCamera camera = new LifecycleCamera();
        c.add(camera);
        return camera;
    }

    /** The bound cameras; i() unbinds them all. */
    public static final class Bound extends ArrayList<LifecycleCamera> {
        public void i() {
            clear();
        }
    }
}
