/*
 * Plays the system's part in activity tests under Robolectric. Permission requests and activities
 * started for a result are answered through the activity's shadow, and the latest request or
 * started intent is the one answered. Picked results are built as intents with data and clip data.
 * A content provider answers queries with one static row and opens one static file. A decoder
 * shadow lets file descriptor images decode, and waitFor polls while idling the main looper so
 * work posted from background threads can run.
 */
package com.renvetor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowLooper;

/** Plays the system's part: answers permission requests and started activities, waits for background work. */
final class TestSupport {

    /**
     * Needs a pending permission request, since the last request is read without a null check;
     * returns the permission names that were asked for.
     */
    static String[] answerPermissions(Activity activity, boolean granted) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        int[] grants = new int[request.requestedPermissions.length];
        // 0 and -1 are the platform's granted and denied results.
        Arrays.fill(grants, granted ? 0 : -1);
        if (granted) {
            // Granting in the shadow application makes later permission checks see the grant as
            // well.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", grants);
        // The permission dialog is itself an activity started for a result; it answers with
        // RESULT_OK, and the outcome travels in the extras.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
        return request.requestedPermissions;
    }

    /**
     * Answers the latest activity started for a result and returns its intent, so tests can check
     * what was launched.
     */
    static Intent finishStarted(Activity activity, int resultCode, Intent data) {
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, resultCode, data);
        return started;
    }

    /** A picker's answer: the first URI as data, all of them as clip data. */
    static Intent picked(Uri... uris) {
        // Needs at least one URI. For picked(ONE, TWO), the data is ONE and the clip holds ONE,
        // then TWO.
        Intent data = new Intent().setData(uris[0]);
        data.setClipData(ClipData.newRawUri("", uris[0]));
        for (int i = 1; i < uris.length; i++) {
            data.getClipData().addItem(new ClipData.Item(uris[i]));
        }
        return data;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; on timeout it returns quietly and the
        // caller's assertion then fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A JPEG file of the given size. */
    static File image(File dir, int width, int height) throws IOException {
        File file = new File(dir, "image.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB_8888 bitmap compressed as JPEG at quality 90.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The system's media store or contacts: every query answers one row, every file is one image. */
    public static final class Provider extends ContentProvider {
        /**
         * Static, so they are shared by every provider instance and test and must be set before
         * the provider is registered; the row's length must match the projection, or
         * MatrixCursor.addRow throws.
         */
        static Object[] row;
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the same file read-only for any URI and mode.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Robolectric decodes images from streams only, while ImageView.setImageURI hands the decoder a file descriptor. */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {

        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) {
            // Wraps the descriptor in a stream with an 8192 byte buffer, so the stream decoding
            // path handles it.
            return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, source);
        }
    }
}
