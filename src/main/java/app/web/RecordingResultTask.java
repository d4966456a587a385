/*
 * Reads the finished recording file, turns it into a script for the page and deletes the file. The
 * bytes are Base64-encoded into an audio/mp4 data URL and passed with the escaped recording id to
 * window._pkNativeRecDone. If reading fails, the script calls the page's error callback instead.
 * Either way the file is removed before the script is queued for the UI thread through
 * ActionRunnable.
 */
package app.web;

import android.util.Base64;
import android.util.Log;

import com.renvetor.app.MainActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/** Background work: hands a finished native recording to the page by its id as a data URL, then deletes the file. */
public final class RecordingResultTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final File file;
    public final String recordingId;
    public final MainActivity activity;

    public RecordingResultTask(File file, String recordingId, MainActivity mainActivity, Object continuation) {
        this.file = file;
        this.recordingId = recordingId;
        this.activity = mainActivity;
    }

    /** The page's error callback for the recording with that id. */
    public static String errorScript(String recordingId, String message) {
        // Only single quotes in the id are escaped, so an id a'b ends up as a\'b inside the quoted
        // argument. The message goes in unchanged. The && guard means a page without
        // _pkNativeRecErr simply runs nothing.
        return "window._pkNativeRecErr&&window._pkNativeRecErr('" + StringsKt.replace(recordingId, "'", "\\'", false) + "','" + message + "');";
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        String script;
        try {
            // NO_WRAP keeps the Base64 text on one line; a line break inside the single-quoted
            // JavaScript string would break the script.
            String data = Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
            script = "window._pkNativeRecDone&&window._pkNativeRecDone('" + StringsKt.replace(recordingId, "'", "\\'", false) + "','data:audio/mp4;base64," + data + "');";
        } catch (IOException e) {
            Log.e("PK_AUDIO", "Aufnahme nicht lesbar: " + e.getMessage());
            script = errorScript(recordingId, "Aufnahme nicht lesbar");
        } finally {
            // The finally block deletes the temp file on success and on failure alike, since by
            // now its content is either held in script or lost.
            file.delete();
        }
        // The script is not evaluated here because invoke runs as background coroutine work;
        // ActionRunnable kind 0 takes it onto the UI thread.
        activity.runOnUiThread(new ActionRunnable(activity, script, 0));
        return Unit.INSTANCE;
    }
}
