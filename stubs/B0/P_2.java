package B0;

import android.view.Window;

/** Stand-in for whether the decor view fits the system windows. */
public final class P_2 {

    public static void a(Window window, boolean fits) {
        window.setDecorFitsSystemWindows(fits);
    }
}
