package P;

/** Stand-in for the video capture use case. */
public final class J_2 {
    public static final H_2 C = new H_2();

    public J_2(Q.a_2 config) {
    }
}
