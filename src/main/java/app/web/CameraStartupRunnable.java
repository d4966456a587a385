package app.web;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageButton;

import androidx.camera.lifecycle.c_2;

import com.renvetor.app.CameraActivity;

/**
 * Camera screen work chosen by kind: 9 takes the ready camera provider from its future and binds the
 * camera; 10 (on its own thread) shows the newest gallery image as the gallery button's thumbnail.
 */
public final class CameraStartupRunnable implements Runnable {

    public final CameraActivity activity;
    public final int kind;
    public final Object target;

    public CameraStartupRunnable(CameraActivity cameraActivity, int kind, Object target) {
        this.activity = cameraActivity;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        CameraActivity activity = this.activity;
        switch (kind) {
            case 9:
                try {
                    // If the provider fails, cameraProvider stays as it was and nothing is bound.
                    activity.cameraProvider = (c_2) ((F.d_2) target).get();
                } catch (Exception e) {
                    Log.e("PK_CAM", "Kamera nicht verfügbar: " + e.getMessage());
                    return;
                }
                // Binding happens only after the provider is stored.
                activity.rebindCamera();
                return;
            default: {
                ImageButton button = (ImageButton) target;
                // The query and the decode run on this thread; only setting the image is posted to
                // the button's thread.
                android.net.Uri newest = PickedUriTask.newestImage(activity.getContentResolver());
                Bitmap thumbnail = newest != null ? PickedUriTask.thumbnail(activity.getContentResolver(), newest) : null;
                // With no image, or one that cannot be read, the button keeps its icon.
                if (thumbnail != null) {
                    button.post(() -> button.setImageBitmap(thumbnail));
                }
            }
        }
    }
}
