package B;

/** Stand-in for the image output options: q the resolution selector's key; r validates a preview configuration. */
public final class g0_2 {
    public static final c_2 q = new c_2();

    public static void r(w0 config) {
    }
}
