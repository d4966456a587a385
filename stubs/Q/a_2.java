package Q;

/** Stand-in for the video capture's configuration. */
public final class a_2 {

    public a_2(B.v0_2 options) {
    }
}
