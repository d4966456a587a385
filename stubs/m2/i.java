package m2;

/** Stand-in for the video spec builder. */
public final class i {
    public c_2 S;
    public Object T, U, V;

    public P.k_2 j() {
        return new P.k_2(S, T, U, V);
    }
}
