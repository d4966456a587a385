package app.web;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.renvetor.app.CameraActivity;

/** Gestures on the camera screen chosen by kind: 1 a tap on the preview shows the round focus ring there. */
public final class PreviewGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final int kind;
    public final CameraActivity activity;

    public PreviewGestureListener(int kind, CameraActivity cameraActivity) {
        this.kind = kind;
        this.activity = cameraActivity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // Other kinds leave the tap unhandled.
        if (kind != 1) {
            return false;
        }
        View ring = activity.findViewById(2131231191);
        // The ring is centred on the tap, measured from the touched view's origin.
        ring.setX(event.getX() - ring.getWidth() / 2f);
        ring.setY(event.getY() - ring.getHeight() / 2f);
        // The previous tap's fade leaves alpha at 0, so it is reset before showing the ring again.
        ring.setAlpha(1f);
        ring.setVisibility(View.VISIBLE);
        // The ring fades out on its own after a moment.
        ring.animate().alpha(0f).setStartDelay(600).setDuration(300);
        return true;
    }
}
