package B0;

import android.view.WindowInsets;

import t0.Insets;

/** Stand-in for window insets built from the platform's; the type masks are the platform's. */
public final class WindowInsetsCompat {
    public final Impl a;

    public WindowInsetsCompat(WindowInsets insets) {
        a = new Impl(insets);
    }

    public static final class Impl {
        public final WindowInsets platform;

        Impl(WindowInsets insets) {
            platform = insets;
        }

        public Insets f(int typeMask) {
            return new Insets(platform.getInsets(typeMask));
        }
    }
}
