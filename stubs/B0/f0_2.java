package B0;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/** Stand-in for the insets controller: light status (b) and navigation (a) bar icons. */
public final class f0_2 {
    private final Window window;

    public f0_2(Window window, View view) {
        this.window = window;
    }

    public void b(boolean light) {
        set(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light);
    }

    public void a(boolean light) {
        set(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light);
    }

    private void set(int flag, boolean on) {
        window.getInsetsController().setSystemBarsAppearance(on ? flag : 0, flag);
    }
}
