package N;

/** Stand-in for a resolution selector. */
public final class b_2 {

    public b_2(a_2 aspectRatio, Object resolutionStrategy, int mode) {
    }
}
