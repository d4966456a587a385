package P;

/** Stand-in for the video qualities: d SD, e HD, f FHD. */
public final class g_2 {
    public static final g_2 d = new g_2(), e = new g_2(), f = new g_2();
}
