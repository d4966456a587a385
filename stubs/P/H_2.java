package P;

/** Stand-in for the video capture's defaults. */
public final class H_2 {
}
