package app.web;

import com.renvetor.app.CameraActivity;

import java.util.Locale;

/**
 * A repeating tick of the camera screen chosen by kind: 1 the record timer, any other kind the boom
 * frame capture. Each tick posts itself again until its capture ends.
 */
public final class CameraTickRunnable implements Runnable {

    /** A boom holds at most this many frames, one taken every FRAME_MILLIS. */
    public static final int BOOM_FRAMES = 30;
    /**
     * 30 frames every 100 ms is 3 s of capture, which plays for 5.8 s once mirrored into 58
     * frames.
     */
    public static final int FRAME_MILLIS = 100;

    public final CameraActivity activity;
    public final int kind;

    public CameraTickRunnable(CameraActivity cameraActivity, int kind) {
        this.activity = cameraActivity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CameraActivity activity = this.activity;
        switch (kind) {
            case 1: {
                // The timer stops reposting once recording ends or a stop is asked for.
                if (!activity.isRecording || activity.stopRequested) {
                    return;
                }
                long elapsed = System.currentTimeMillis() - activity.recordStartMillis;
                long seconds = elapsed / 1000;
                // For example, 75 s shows "01:15". Locale.ROOT keeps the digits ASCII.
                activity.recordTimerView.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
                // A limit of 0 stops the recording at the first tick.
                long limit = activity.maxVideoSeconds * 1000L;
                activity.shutterView.setProgress(Math.min(1f, elapsed / (float) limit));
                // At the limit the recording stops; the finalize listener then resets the UI.
                if (elapsed >= limit) {
                    activity.stopRecording();
                    return;
                }
                // Ticking every 250 ms keeps the seconds display at most a quarter second behind.
                activity.mainHandler.postDelayed(this, 250);
                return;
            }
            default: {
                if (!activity.isCapturingVideo) {
                    return;
                }
                activity.recordedClips.add(activity.previewView.getBitmap());
                // For example, 15 frames show as 0.5.
                activity.shutterView.setProgress(activity.recordedClips.size() / (float) BOOM_FRAMES);
                // Capture ends at exactly BOOM_FRAMES frames.
                if (activity.recordedClips.size() >= BOOM_FRAMES) {
                    activity.finishRecording();
                    return;
                }
                activity.mainHandler.postDelayed(this, FRAME_MILLIS);
            }
        }
    }
}
