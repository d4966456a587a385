package P;

/** Stand-in for the video capture use case. */
public final class J_2 {
    public J_2(Q.a_2 config) {
    }
}
