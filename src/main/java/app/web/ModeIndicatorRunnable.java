package app.web;

import android.view.View;
import android.widget.TextView;

import com.renvetor.app.CameraActivity;

/**
 * Posted layout work of the camera screen chosen by kind: 3 moves the mode indicator under the
 * text of the current mode in the mode bar, once the views have their sizes; it needs nothing of
 * the gallery button it is handed.
 */
public final class ModeIndicatorRunnable implements Runnable {

    public final View modeBar;
    public final View indicator;
    public final CameraActivity activity;
    public final int kind;

    public ModeIndicatorRunnable(View modeBar, View indicator, CameraActivity cameraActivity, View galleryButton, int kind) {
        this.modeBar = modeBar;
        this.indicator = indicator;
        this.activity = cameraActivity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // currentMode must have an entry in modeViews.
        TextView modeView = activity.modeViews.get(activity.currentMode);
        // For example, a bar at 0 with the mode text at 200 and 100 wide gives a center of 250.
        float center = modeBar.getLeft() + modeView.getLeft() + modeView.getWidth() / 2f;
        // Continuing the example, an indicator 40 wide laid out at 0 moves to 230.
        indicator.setTranslationX(center - indicator.getWidth() / 2f - indicator.getLeft());
    }
}
