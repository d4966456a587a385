package t0;

/** Stand-in for inset sizes in pixels: a left, b top, c right, d bottom. */
public final class Insets {
    public final int a, b, c, d;

    public Insets(android.graphics.Insets insets) {
        a = insets.left;
        b = insets.top;
        c = insets.right;
        d = insets.bottom;
    }
}
