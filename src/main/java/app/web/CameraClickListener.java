package app.web;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.VideoView;

import androidx.camera.lifecycle.LifecycleCamera;

import com.renvetor.app.CameraActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The camera screen's buttons chosen by kind: 0 flip camera, 1 gallery, 2 retake, 3 accept,
 * 4 back, 5 flash, 6 open the overlay.
 */
public final class CameraClickListener implements View.OnClickListener {

    public final CameraActivity activity;
    public final int kind;

    public CameraClickListener(CameraActivity cameraActivity, int kind) {
        this.activity = cameraActivity;
        this.kind = kind;
    }

    /** The media the gallery picker offers: what the screen's modes allow; null is images and videos. */
    public static String pickerType(CameraActivity activity) {
        // Any other value, including null, gives null, so both images and videos are offered.
        return Intrinsics.areEqual(activity.allowedModes, "image") ? "image/*" : Intrinsics.areEqual(activity.allowedModes, "video") ? "video/*" : null;
    }

    @Override
    public void onClick(View view) {
        CameraActivity activity = this.activity;
        switch (kind) {
            case 0:
                // The camera is rebound so the other lens takes over. Flash visibility follows,
                // since the torch never burns on the front camera.
                activity.isFrontCamera = !activity.isFrontCamera;
                activity.rebindCamera();
                activity.updateFlashVisibility();
                return;
            case 1: {
                // The read permission serves the button's thumbnail only; the picker needs none and
                // opens once the permission is answered.
                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
                // Without the permission it is asked first, and the answer's handler runs the
                // picker step.
                if (q0.e_2.a(activity, permission) != 0) {
                    activity.permissionLauncher.X(new String[]{permission});
                    return;
                }
                activity.pickerLauncher.X(pickerType(activity));
                return;
            }
            case 2:
                activity.discardVideo();
                return;
            case 3:
                ((VideoView) activity.findViewById(2131230864)).stopPlayback();
                activity.setResultUris(CollectionsKt.listOf(Uri.fromFile(activity.videoFile)));
                return;
            case 4:
                activity.onBackPressed();
                return;
            case 5: {
                // The choice is kept and shown on the button even when the torch cannot burn now.
                activity.torchEnabled = !activity.torchEnabled;
                activity.flashButton.setSelected(activity.torchEnabled);
                // The torch burns only while recording, and never on the front camera.
                LifecycleCamera camera = activity.boundCamera;
                if (activity.isRecording && camera != null) {
                    camera.U.i0.m(activity.torchEnabled && !activity.isFrontCamera);
                }
                return;
            }
            default:
                // Kind 6 and any other kind open the overlay.
                activity.findViewById(2131231163).setVisibility(View.VISIBLE);
        }
    }
}
