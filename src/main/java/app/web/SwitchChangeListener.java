package app.web;

import android.widget.CompoundButton;

import com.renvetor.app.CameraActivity;

/** The camera overlay's switches chosen by kind: 0 the option, 1 sound on videos. */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final CameraActivity activity;
    public final int kind;

    public SwitchChangeListener(CameraActivity cameraActivity, int kind) {
        this.activity = cameraActivity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Kind 0 sets optionEnabled, and every other kind sets hasAudioPermission, so only the
        // sound switch may use another kind.
        if (kind == 0) {
            activity.optionEnabled = checked;
        } else {
            // startRecording still checks the microphone grant before it records sound.
            activity.hasAudioPermission = checked;
        }
    }
}
