package N;

/** Stand-in for the aspect ratio strategies: c is 16:9 with fallback. */
public final class a_2 {
    public static final a_2 c = new a_2();
}
