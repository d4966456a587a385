package app.web;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import com.renvetor.app.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Background work: sends an image to the page as a JPEG thumbnail; without a URI, the newest
 * image of the gallery.
 */
public final class PickedUriTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    /** The longer side of a thumbnail in pixels. */
    public static final int THUMBNAIL_SIZE = 320;

    public final MainActivity activity;
    public final Uri uri;

    public PickedUriTask(MainActivity mainActivity, Uri uri, Object continuation) {
        this.activity = mainActivity;
        this.uri = uri;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ContentResolver resolver = activity.getContentResolver();
        // A null URI falls back to the newest gallery image.
        Uri image = uri != null ? uri : newestImage(resolver);
        Bitmap thumbnail = image != null ? thumbnail(resolver, image) : null;
        // With nothing readable, the page receives no call at all.
        if (thumbnail == null) {
            return Unit.INSTANCE;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80; any transparency is lost.
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP gives a single line with no breaks.
        activity.runOnUiThread(new ActionRunnable(activity, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP), 1));
        return Unit.INSTANCE;
    }

    /** The newest image of the gallery, or null when there is none. */
    public static Uri newestImage(ContentResolver resolver) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Sorting by DATE_ADDED descending puts the newest first. Only the id is needed to build
        // its URI.
        try (Cursor cursor = resolver.query(images, new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null or empty cursor gives null.
            return cursor != null && cursor.moveToFirst() ? ContentUris.withAppendedId(images, cursor.getLong(0)) : null;
        }
    }

    /** The image scaled down to THUMBNAIL_SIZE on its longer side, or null when it cannot be read. */
    public static Bitmap thumbnail(ContentResolver resolver, Uri image) {
        try (InputStream in = resolver.openInputStream(image)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Data that is not an image decodes to null.
            if (bitmap == null) {
                return null;
            }
            // For example, 4000x3000 scales by 0.08 to 320x240. Smaller images keep their size.
            float scale = Math.min(1f, THUMBNAIL_SIZE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
            // The minimum of 1 keeps a thin side from rounding to 0. For example, 4000x5 gives
            // 320x1.
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        } catch (Exception e) {
            Log.w("PK_GALLERY", "Bild nicht lesbar: " + e.getMessage());
            return null;
        }
    }
}
