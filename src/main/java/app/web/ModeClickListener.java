package app.web;

import android.view.View;

import com.renvetor.app.CameraActivity;

import kotlin.jvm.internal.Intrinsics;

/** A tap on a mode text of the camera screen: "creator" ends the screen with result code 2, the others set the mode. */
public final class ModeClickListener implements View.OnClickListener {

    public final CameraActivity activity;
    public final String mode;
    public final int kind;

    public ModeClickListener(CameraActivity cameraActivity, String mode, int kind) {
        this.activity = cameraActivity;
        this.mode = mode;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (Intrinsics.areEqual(mode, "creator")) {
            // The web shell reads code 2 as a hand-over to the page's creator.
            activity.setResult(2);
            activity.finish();
            return;
        }
        // Any other mode name is passed on unchecked.
        activity.setMode(mode);
    }
}
