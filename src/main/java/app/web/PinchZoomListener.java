package app.web;

import android.view.ScaleGestureDetector;

import androidx.camera.lifecycle.LifecycleCamera;

import com.renvetor.app.CameraActivity;

/** Pinch zoom on the camera preview: each step scales the camera's current zoom ratio. */
public final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final CameraActivity activity;

    public PinchZoomListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        LifecycleCamera camera = activity.boundCamera;
        if (camera == null) {
            // Without a bound camera the gesture is still consumed.
            return true;
        }
        // Starting from the applied ratio, so a pinch past the camera's range does not pile up.
        float current = ((z.f0_2) camera.U.j0.b.l().d()).b();
        // For example, a ratio of 2.0 pinched by 1.1 becomes 2.2.
        activity.zoomState = current * detector.getScaleFactor();
        activity.applyZoom(activity.zoomState);
        return true;
    }
}
