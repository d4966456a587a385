package app.web;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.renvetor.app.CameraActivity;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * The camera screen's launcher results chosen by kind: 0 the gallery's read permission, 1 the
 * picked media, 2 the system camera's video. Media goes back to the caller through setResultUris.
 */
public final class ActivityResultHandler implements ActivityResultCallback {

    public final CameraActivity activity;
    public final int kind;

    public ActivityResultHandler(CameraActivity cameraActivity, int kind) {
        this.activity = cameraActivity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object obj) {
        CameraActivity activity = this.activity;
        switch (kind) {
            case 0:
                // The map holds one entry per asked permission; any grant starts the thumbnail
                // read.
                if (((Map) obj).containsValue(Boolean.TRUE)) {
                    // Kind 10 queries the media store and decodes a bitmap, so it runs on its own
                    // thread rather than the UI thread.
                    new Thread(new CameraStartupRunnable(activity, 10, activity.findViewById(2131230830))).start();
                }
                // The picker step follows either answer, because the permission only feeds the
                // thumbnail.
                activity.pickerLauncher.X(CameraClickListener.pickerType(activity));
                return;
            case 1:
                // An empty pick leaves the screen open.
                activity.setResultUris((List) obj);
                return;
            // Kind 2 and any other kind land here.
            default: {
                ActivityResult result = (ActivityResult) obj;
                Intent data = result.T;
                // Only a result of -1 that carries a URI is passed on; otherwise nothing is passed
                // on.
                if (result.S == -1 && data != null && data.getData() != null) {
                    activity.setResultUris(CollectionsKt.listOf(data.getData()));
                }
            }
        }
    }
}
