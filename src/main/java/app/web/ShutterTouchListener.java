/*
 * Turns touches on the shutter into capture steps on CameraActivity, reading currentMode afresh on
 * every event. A press sets shutterHeld and then starts what the mode needs. In video mode it
 * records, or opens the system camera when binding left canRecord false. In boom mode it marks
 * capturing, turns the shutter red and posts frameUpdateRunnable. A release or cancel acts only
 * while shutterHeld is set: it stops the video, finishes the boom, or takes a photo in any other
 * mode.
 */
package app.web;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.renvetor.app.CameraActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The camera screen's shutter (kind 0): in foto mode a tap takes a photo; in video and boom mode
 * holding the shutter captures and releasing it stops.
 */
public final class ShutterTouchListener implements View.OnTouchListener {

    public final int kind;
    public final CameraActivity activity;

    public ShutterTouchListener(int kind, CameraActivity cameraActivity) {
        this.kind = kind;
        this.activity = cameraActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        CameraActivity activity = this.activity;
        // The mode is read per event, so if currentMode changes between press and release, the
        // release acts on the new mode.
        String mode = activity.currentMode;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activity.shutterHeld = true;
                if (Intrinsics.areEqual(mode, "video")) {
                    if (activity.canRecord) {
                        activity.startRecording();
                    } else {
                        // Video could not be bound with the camera, so the system's camera app records it.
                        activity.videoLauncher.X(new Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_DURATION_LIMIT, activity.maxVideoSeconds));
                    }
                } else if (Intrinsics.areEqual(mode, "boom")) {
                    activity.isCapturingVideo = true;
                    activity.shutterView.setRecording(true);
                    activity.mainHandler.post(activity.frameUpdateRunnable);
                }
                // Returning true on ACTION_DOWN keeps this view as the gesture's target, which is
                // what lets it receive the later UP or CANCEL.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release that had no matching press is ignored, as is a CANCEL after UP has
                // already cleared the flag. This keeps stop and finish from running twice.
                if (!activity.shutterHeld) {
                    return true;
                }
                activity.shutterHeld = false;
                if (Intrinsics.areEqual(mode, "video")) {
                    activity.stopRecording();
                } else if (Intrinsics.areEqual(mode, "boom")) {
                    activity.finishRecording();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    activity.captureController.takePhoto();
                }
                return true;
            default:
                return true;
        }
    }
}
