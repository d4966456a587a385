package app.web;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Clips a view to a rectangle with rounded corners of the given radius (kind 1, the focus ring). */
public final class RoundOutlineProvider extends ViewOutlineProvider {

    public final int kind;
    public final float radius;

    public RoundOutlineProvider(int kind, float radius) {
        this.kind = kind;
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Kind is not read here. Every instance rounds the view's full current bounds with the
        // same radius.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
