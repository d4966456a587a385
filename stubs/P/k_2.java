package P;

/** Stand-in for the video spec: a quality selector, b frame rate, c bit rate, d aspect ratio. */
public final class k_2 {
    public final m2.c_2 a;
    public final Object b, c, d;

    public k_2(m2.c_2 quality, Object frameRate, Object bitRate, Object aspectRatio) {
        a = quality;
        b = frameRate;
        c = bitRate;
        d = aspectRatio;
    }

    public static k_2 a() {
        return new k_2(null, null, null, null);
    }

    public k_2 j() {
        return this;
    }
}
