package B0;

import android.view.View;

/** Stand-in for setting a view's insets listener on the platform. */
public final class y_2 {

    public static void u(View view, OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets)).a.platform);
    }
}
