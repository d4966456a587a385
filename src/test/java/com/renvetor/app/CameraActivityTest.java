/*
 * Robolectric tests that drive CameraActivity the way a user would: they open it with the intent
 * extras MainActivity sends, dispatch hand-built MotionEvents, click views and idle the main
 * looper. After each step they check its fields, view visibility and the result it returns.
 * TestSupport supplies the permission answers, the finishing of started activities and the media
 * content provider. A few tests change shared fakes and put them back in finally blocks.
 */
package com.renvetor.app;

import static com.renvetor.app.TestSupport.answerPermissions;
import static com.renvetor.app.TestSupport.finishStarted;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Insets;
import android.media.MediaFormat;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.c_2;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * setup() runs the full create, start and resume sequence. Idling the looper afterwards lets
     * posted work such as camera binding and indicator placement finish before any assertion. The
     * 5-second max_video_sec gives the limit test a small number to step past.
     */
    private static CameraActivity open(String modes, String start, boolean creator) {
        Intent intent = new Intent().putExtra("modes", modes).putExtra("start", start).putExtra("creator", creator).putExtra("max_video_sec", 5);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Builds one MotionEvent with one pointer per x value, pointer ids 0 to n-1 and every y at 80.
     * Two xs plus ACTION_POINTER_DOWN with pointer index 1 shifted into the action give a second
     * finger.
     */
    private static void touch(View view, int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 80;
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * A press and a release; in foto mode the release is what takes the photo, and idling runs the
     * capture callback.
     */
    private static void tapShutter(CameraActivity activity) {
        touch(activity.shutterView, MotionEvent.ACTION_DOWN, 10);
        touch(activity.shutterView, MotionEvent.ACTION_UP, 10);
        ShadowLooper.idleMainLooper();
    }

    private static boolean torch(CameraActivity activity) {
        return activity.boundCamera.U.i0.torch;
    }

    private static boolean visible(CameraActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensWithItsExtras() {
        CameraActivity activity = open("video", "foto", true);
        // Modes "video" overrides the requested "foto" start. The other mode labels are hidden and
        // the active label is drawn in white.
        assertEquals("video", activity.currentMode);
        assertEquals(View.GONE, activity.modeViews.get("foto").getVisibility());
        assertEquals(View.GONE, activity.modeViews.get("boom").getVisibility());
        assertEquals(View.GONE, activity.modeViews.get("creator").getVisibility());
        assertEquals(0xFFFFFFFF, activity.modeViews.get("video").getCurrentTextColor());

        activity = open("both", "boom", true);
        assertEquals("boom", activity.currentMode);
        assertEquals(View.VISIBLE, activity.modeViews.get("creator").getVisibility());
        assertEquals(-7697782, activity.modeViews.get("foto").getCurrentTextColor());
        TextView boom = activity.modeViews.get("boom");
        View bar = activity.findViewById(2131231023), indicator = activity.findViewById(2131231027);
        assertTrue(boom.getLeft() > 0);
        // The indicator's centre, translation included, must fall within half a pixel of the boom
        // label's centre, measured as bar left plus label left plus half the label width.
        assertEquals(bar.getLeft() + boom.getLeft() + boom.getWidth() / 2f, indicator.getLeft() + indicator.getTranslationX() + indicator.getWidth() / 2f, 0.5f);

        View content = activity.findViewById(android.R.id.content);
        // A 40-pixel status bar inset sent to the content view must come back as 40 pixels of top
        // padding.
        content.dispatchApplyWindowInsets(new WindowInsets.Builder().setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 40, 0, 0)).build());
        assertEquals(40, content.getPaddingTop());
    }

    @Test
    public void modeTextsSwitchTheModeAndCreatorHandsBack() {
        CameraActivity activity = open("both", "foto", true);
        activity.findViewById(2131230829).performClick();
        activity.modeViews.get("video").performClick();
        assertEquals("video", activity.currentMode);
        assertEquals(View.GONE, activity.flashButton.getVisibility());
        activity.modeViews.get("foto").performClick();
        assertEquals(View.VISIBLE, activity.flashButton.getVisibility());

        activity.modeViews.get("creator").performClick();
        // The creator label returns result code 2, which differs from both RESULT_OK (-1) and
        // RESULT_CANCELED (0), and then finishes.
        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void livePreviewBindsAndFallsBackWithoutVideo() {
        CameraActivity activity = open("both", "foto", false);
        assertNotNull(activity.boundCamera);
        assertTrue(activity.canRecord);
        // Capping maxUseCases at 2 pushes rebindCamera onto its path without video: canRecord
        // turns false yet a camera is still bound. The finally block restores 3 so later tests see
        // the usual limit.
        c_2.g.maxUseCases = 2;
        try {
            activity.rebindCamera();
            assertFalse(activity.canRecord);
            assertNotNull(activity.boundCamera);
            assertEquals(1, c_2.g.c.size());
        } finally {
            c_2.g.maxUseCases = 3;
        }
    }

    @Test
    public void flipRebindsWithTheOtherCamera() {
        CameraActivity activity = open("both", "video", false);
        LifecycleCamera back = activity.boundCamera;
        activity.findViewById(2131230829).performClick();
        assertTrue(activity.isFrontCamera);
        // Flipping must bind a new LifecycleCamera object, not reuse the back one.
        assertNotSame(back, activity.boundCamera);
        assertEquals(View.GONE, activity.flashButton.getVisibility());
    }

    @Test
    public void pinchZoomsWithinTheCameraRangeAndTapsShowTheFocusRing() {
        CameraActivity activity = open("both", "foto", false);
        View preview = activity.previewView;
        touch(preview, MotionEvent.ACTION_DOWN, 100);
        // The second finger lands at 400 while the first is at 100, a span of 300. The moves widen
        // it to 500 and then 1000, and the last step doubles the span, matching the 2,0x badge.
        touch(preview, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 400);
        touch(preview, MotionEvent.ACTION_MOVE, 0, 500);
        touch(preview, MotionEvent.ACTION_MOVE, -250, 750);
        TextView badge = activity.zoomBadgeView;
        assertEquals("2,0x", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Requests outside the camera's range are clamped. 12 ends at 8,0x and 0.3 at 1,0x, where
        // the badge is hidden again.
        activity.applyZoom(12f);
        assertEquals("8,0x", badge.getText().toString());
        activity.applyZoom(0.3f);
        assertEquals("1,0x", badge.getText().toString());
        assertEquals(View.GONE, badge.getVisibility());

        touch(preview, MotionEvent.ACTION_DOWN, 60);
        touch(preview, MotionEvent.ACTION_UP, 60);
        View ring = activity.findViewById(2131231191);
        assertEquals(View.VISIBLE, ring.getVisibility());
        // A single tap at x 60 must centre the focus ring horizontally on 60, within half a pixel.
        assertEquals(60 - ring.getWidth() / 2f, ring.getX(), 0.5f);
    }

    @Test
    public void torchBurnsWhileRecordingOnTheBackCameraOnly() {
        CameraActivity activity = open("video", "video", false);
        activity.flashButton.performClick();
        assertTrue(activity.flashButton.isSelected());
        // With the flash selected, pressing the shutter in video mode turns the torch on. The next
        // click makes torch read false. Once flash is clicked again, torchEnabled reads false.
        touch(activity.shutterView, MotionEvent.ACTION_DOWN, 10);
        assertTrue(torch(activity));
        activity.findViewById(2131230829).performClick();
        assertFalse(torch(activity));
        activity.flashButton.performClick();
        assertFalse(activity.torchEnabled);
    }

    @Test
    public void overlayOpensClosesAndSetsItsOptions() {
        CameraActivity activity = open("both", "foto", false);
        activity.findViewById(2131230831).performClick();
        assertTrue(visible(activity, 2131231163));
        activity.findViewById(2131231096).performClick();
        activity.findViewById(2131231097).performClick();
        assertTrue(activity.optionEnabled);
        assertFalse(activity.hasAudioPermission);
        activity.findViewById(2131231163).performClick();
        assertFalse(visible(activity, 2131231163));
    }

    @Test
    public void backClosesTheLayersTopDown() {
        CameraActivity activity = open("both", "video", false);
        touch(activity.shutterView, MotionEvent.ACTION_DOWN, 10);
        File photo = activity.createOutputFile("jpg");
        activity.showPreview(photo, "Foto", false);
        activity.findViewById(2131230831).performClick();

        // This click must hide the overlay and leave the photo preview showing, so back starts
        // from the preview.
        activity.findViewById(2131230827).performClick();
        assertFalse(visible(activity, 2131231163));
        assertTrue(visible(activity, 2131230862));
        // Each back press removes one layer. The first drops the photo preview and deletes its
        // file. The second stops the recording, whose result brings a preview up again. The third
        // is consumed without finishing, and only the fourth finishes.
        activity.onBackPressed();
        assertFalse(photo.exists());
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isRecording);
        assertTrue(visible(activity, 2131230862));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapInFotoModeTakesAPhotoAndShowsIt() {
        CameraActivity activity = open("both", "foto", false);
        tapShutter(activity);
        assertTrue(visible(activity, 2131230862));
        assertTrue(visible(activity, 2131230860));
        assertEquals("Foto", ((TextView) activity.findViewById(2131230861)).getText().toString());
        // The photo is also kept in videoFile; its .jpg name and non-zero length show a photo was
        // written.
        assertTrue(activity.videoFile.getName().endsWith(".jpg"));
        assertTrue(activity.videoFile.length() > 0);
    }

    @Test
    public void holdingTheShutterRecordsUntilReleaseOrTheLimit() throws Exception {
        // The microphone grant must exist before open. The saved file's bytes ending with "with
        // audio" is how this test tells that sound was recorded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        CameraActivity activity = open("video", "video", false);
        touch(activity.shutterView, MotionEvent.ACTION_DOWN, 10);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isRecording);
        assertEquals("00:00", activity.recordTimerView.getText().toString());
        touch(activity.shutterView, MotionEvent.ACTION_UP, 10);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isRecording);
        assertEquals(View.GONE, activity.recordTimerView.getVisibility());
        assertTrue(visible(activity, 2131230864));
        assertTrue(new String(Files.readAllBytes(activity.videoFile.toPath())).endsWith("with audio"));

        // This click hides the preview, so the next press can start a second recording.
        activity.findViewById(2131230859).performClick();
        touch(activity.shutterView, MotionEvent.ACTION_DOWN, 10);
        // Shifting recordStartMillis back by 6000 ms makes the recording look 6 s old, past the
        // 5-second limit from open. The next timer tick within 300 ms then stops it on its own and
        // shows the preview.
        activity.recordStartMillis -= 6000;
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(activity.isRecording);
        assertTrue(visible(activity, 2131230862));
    }

    @Test
    public void failedRecordingIsReportedAndUnboundVideoUsesTheSystemCamera() {
        CameraActivity activity = open("video", "video", false);
        touch(activity.shutterView, MotionEvent.ACTION_DOWN, 10);
        // Replacing the output file with a directory makes finishing the recording fail. The
        // result is a toast, no preview and isRecording cleared.
        activity.videoFile.delete();
        activity.videoFile.mkdir();
        touch(activity.shutterView, MotionEvent.ACTION_UP, 10);
        ShadowLooper.idleMainLooper();
        assertEquals("Aufnahme fehlgeschlagen", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isRecording);
        assertFalse(visible(activity, 2131230862));

        // With canRecord false, a press starts the system video capture with the 5-second limit.
        // The video it returns is handed straight back as this activity's result data.
        activity.canRecord = false;
        touch(activity.shutterView, MotionEvent.ACTION_DOWN, 10);
        Uri video = Uri.parse("content://media/external/video/media/3");
        Intent started = finishStarted(activity, -1, new Intent().setData(video));
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, started.getAction());
        assertEquals(5, started.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
        assertEquals(video, shadowOf(activity).getResultIntent().getData());
    }

    @Test
    public void boomJoinsItsFramesIntoOneVideo() throws Exception {
        // Registers an AVC encoder that copies input to output, so boom frames can be encoded
        // under Robolectric.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(1 << 20, 1 << 20, (in, out) -> out.put(in)));
        CameraActivity activity = open("both", "boom", false);
        touch(activity.shutterView, MotionEvent.ACTION_DOWN, 10);
        touch(activity.shutterView, MotionEvent.ACTION_UP, 10);
        // Releasing right after pressing captures no frames, which is reported as failure by
        // toast.
        assertEquals("Looper fehlgeschlagen", ShadowToast.getTextOfLatestToast());

        touch(activity.shutterView, MotionEvent.ACTION_DOWN, 10);
        // Holding for 450 ms lets frameUpdateRunnable gather frames. After release the busy view
        // shows while the video is joined, and waitFor polls until the preview replaces it.
        ShadowLooper.idleMainLooper(450, TimeUnit.MILLISECONDS);
        touch(activity.shutterView, MotionEvent.ACTION_UP, 10);
        assertTrue(visible(activity, 2131231123));
        TestSupport.waitFor(() -> visible(activity, 2131230862));
        assertFalse(visible(activity, 2131231123));
        assertEquals("Boom", ((TextView) activity.findViewById(2131230861)).getText().toString());
        assertTrue(activity.videoFile.length() > 0);
    }

    @Test
    public void previewRetakeDiscardsAndAcceptHandsTheFileBack() {
        CameraActivity activity = open("both", "foto", false);
        tapShutter(activity);
        File first = activity.videoFile;
        // Retake deletes the first photo and closes the preview before the second tap.
        activity.findViewById(2131230859).performClick();
        assertFalse(first.exists());
        assertFalse(visible(activity, 2131230862));

        tapShutter(activity);
        // Accept returns RESULT_OK (-1) with a file Uri for the kept photo.
        activity.findViewById(2131230863).performClick();
        assertEquals(-1, shadowOf(activity).getResultCode());
        assertEquals(Uri.fromFile(activity.videoFile), shadowOf(activity).getResultIntent().getData());
    }

    @Test
    public void galleryPicksMediaAndShowsTheNewestImage() throws Exception {
        CameraActivity activity = open("image", "foto", false);
        activity.findViewById(2131230830).performClick();
        // Denied permissions still open the system photo picker for images, and cancelling it
        // leaves the camera screen open.
        answerPermissions(activity, false);
        Intent picker = finishStarted(activity, 0, null);
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.getAction());
        assertEquals("image/*", picker.getType());
        assertFalse(activity.isFinishing());

        activity.findViewById(2131230830).performClick();
        TestSupport.Provider.row = new Object[]{7L};
        TestSupport.Provider.file = TestSupport.image(activity.getCacheDir(), 64, 48);
        Robolectric.setupContentProvider(TestSupport.Provider.class, "media");
        // Once granted, the provider's single row (id 7) and its 64 by 48 image become the gallery
        // button's thumbnail. Loading happens off the main thread, hence waitFor.
        answerPermissions(activity, true);
        ImageButton button = activity.findViewById(2131230830);
        TestSupport.waitFor(() -> button.getDrawable() != null);
        assertNotNull(button.getDrawable());

        Uri one = Uri.parse("content://media/1"), two = Uri.parse("content://media/2");
        // Picking two items returns the first as data and keeps both in the clip data, the second
        // at index 1.
        finishStarted(activity, -1, TestSupport.picked(one, two));
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(one, result.getData());
        assertEquals(two, result.getClipData().getItemAt(1).getUri());
    }
}
