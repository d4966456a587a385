package app.web;

import android.widget.Toast;

import androidx.camera.lifecycle.LifecycleCamera;

import com.renvetor.app.CameraActivity;

import java.io.File;
import java.util.function.IntConsumer;

/**
 * Recorder events chosen by kind: 4 a recording's finalize event with its error code (0 none). The
 * recording UI is reset; the file is shown in the preview layer, or the failure is reported.
 */
public final class RecordingFinalizeListener implements IntConsumer {

    public final CameraActivity activity;
    public final int kind;
    public final File file;

    public RecordingFinalizeListener(CameraActivity cameraActivity, int kind, File file) {
        this.activity = cameraActivity;
        this.kind = kind;
        this.file = file;
    }

    @Override
    public void accept(int error) {
        CameraActivity activity = this.activity;
        // The reset runs on both success and failure.
        activity.isRecording = false;
        activity.activeRecording = null;
        // A pending timer tick is removed so it cannot run after this.
        activity.mainHandler.removeCallbacks(activity.recordTimerTick);
        activity.setRecordingUi(false);
        LifecycleCamera camera = activity.boundCamera;
        // This step runs only while a camera is bound.
        if (camera != null) {
            camera.U.i0.m(false);
        }
        // Any code other than 0 counts as failure.
        if (error != 0) {
            Toast.makeText(activity, "Aufnahme fehlgeschlagen", Toast.LENGTH_SHORT).show();
            // The failed file is removed, and the result of the delete is ignored.
            file.delete();
            return;
        }
        activity.showPreview(file, "Video", true);
    }
}
