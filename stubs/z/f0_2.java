package z;

/** Stand-in for a camera's zoom state: a() max, b() current, d() min ratio. */
public final class f0_2 {
    private final float ratio, min, max;

    public f0_2(float ratio, float min, float max) {
        this.ratio = ratio;
        this.min = min;
        this.max = max;
    }

    public float a() {
        return max;
    }

    public float b() {
        return ratio;
    }

    public float d() {
        return min;
    }
}
