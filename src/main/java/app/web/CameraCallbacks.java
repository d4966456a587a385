package app.web;

import android.view.View;

import B0.OnApplyWindowInsetsListener;
import B0.WindowInsetsCompat;

import java.util.function.Consumer;

import t0.Insets;

/**
 * Camera screen set-up chosen by kind: 11 resolves the camera provider's future with the provider;
 * 19 pads the screen's content inside the system bars and the display cutout.
 */
public final class CameraCallbacks implements Consumer<f0.k_2>, OnApplyWindowInsetsListener {

    public final Object owner;
    public final int kind;
    public final Object extra;

    public CameraCallbacks(Object owner, int kind, Object extra) {
        this.owner = owner;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void accept(f0.k_2 completer) {
        // The future completes with the object passed in as owner.
        completer.complete(owner);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // 135: status bars, navigation bars, caption bar and display cutout
        Insets bars = insets.a.f(135);
        // This replaces any padding from the layout and is applied again whenever the insets
        // change.
        view.setPadding(bars.a, bars.b, bars.c, bars.d);
        // The insets are passed on unchanged.
        return insets;
    }
}
