package app.web;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/** Hands the preview's touches to the pinch detector and, while no pinch runs, to the tap detector. */
public final class PreviewTouchListener implements View.OnTouchListener {

    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public PreviewTouchListener(ScaleGestureDetector scaleDetector, GestureDetector gestureDetector) {
        this.scaleDetector = scaleDetector;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The scale detector sees every event, so it notices the second finger.
        scaleDetector.onTouchEvent(event);
        // Taps are held back during a pinch, so a pinch does not also place the focus ring.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Returning true keeps the rest of the gesture coming.
        return true;
    }
}
