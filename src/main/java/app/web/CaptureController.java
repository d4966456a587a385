package app.web;

import android.widget.Toast;

import com.renvetor.app.CameraActivity;

import java.io.File;

/** The camera screen's photo capture: one picture at a time into a new file, then shown in the preview layer. */
public final class CaptureController {

    public final CameraActivity activity;

    public CaptureController(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    public final void takePhoto() {
        CameraActivity activity = this.activity;
        // isReady is cleared while a picture is being written, so a second tap waits for the first.
        if (!activity.isReady) {
            return;
        }
        activity.isReady = false;
        // Each picture goes into its own new file.
        File file = activity.createOutputFile("jpg");
        // The callback clears the lock on failure too, so a failed shot never blocks the shutter.
        activity.imageCaptureUseCase.takePicture(file, q0.d_2.a(activity), error -> {
            activity.isReady = true;
            if (error != null) {
                Toast.makeText(activity, "Foto fehlgeschlagen", Toast.LENGTH_SHORT).show();
                return;
            }
            // The preview opens only after a successful write.
            activity.showPreview(file, "Foto", false);
        });
    }
}
