package z;

/** Stand-in for the camera selectors: b front, c back. */
public final class o_2 {
    public static final o_2 b = new o_2();
    public static final o_2 c = new o_2();
}
