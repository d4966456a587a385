package P;

/** Stand-in for the audio spec: e is the channel count, 0 when the device has no audio. */
public final class a_2 {
    public int e = 1;

    public static a_2 a() {
        return new a_2();
    }

    public a_2 i() {
        return this;
    }
}
