package P;

/** Stand-in for the quality fallback strategies: c is "lower quality or else higher". */
public final class c_2 {
    public static final c_2 c = new c_2();
}
