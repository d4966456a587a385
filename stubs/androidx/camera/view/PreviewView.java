package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import z.N_2;

/** Stand-in for the camera preview view: no light is captured, so its frames are blank. */
public final class PreviewView extends FrameLayout implements N_2 {

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public N_2 getSurfaceProvider() {
        return this;
    }

    public Bitmap getBitmap() {
        // Never null here, unlike the real view before the preview starts.
        return Bitmap.createBitmap(Math.max(getWidth(), 2), Math.max(getHeight(), 2), Bitmap.Config.ARGB_8888);
    }
}
