package B;

/** Stand-in for the preview's configuration. */
public final class w0 {

    public w0(v0_2 options) {
    }
}
