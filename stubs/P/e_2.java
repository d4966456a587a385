package P;

/** Stand-in for the recorder's media spec: b is its audio spec. */
public final class e_2 {
    public final a_2 b;

    public e_2(k_2 video, a_2 audio, int aspectRatio) {
        b = audio;
    }
}
