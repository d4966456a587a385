package B;

/** Stand-in for the image capture options: T the capture mode's key. */
public final class e0_2 {
    public static final c_2 T = new c_2();
}
