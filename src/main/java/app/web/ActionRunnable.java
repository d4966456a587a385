/*
 * Runs one of several actions against MainActivity, chosen by the integer kind fixed at
 * construction, with the string payload as its only argument. Kinds 0, 1 and any unlisted value
 * hand script to the activity's WebView. Kind 2 opens an http or https link in another app, and
 * kinds 3 and 5 update CallManager's current call. Kind 4 stops the activity's MediaRecorder and
 * passes the file to a coroutine on the IO dispatcher. Kind 6 starts native recording or parks its
 * id until ActivityCallbacks kind 8 receives the RECORD_AUDIO result.
 */
package app.web;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.renvetor.app.MainActivity;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run: 0 to 6 have their own branches, and every other value reaches the
     * contacts branch in default.
     */
    public final int kind;

    /**
     * Its meaning depends on kind: raw script, base64 JPEG data, a URL, a call id, a recording id
     * or base64 contacts text.
     */
    public final String payload;
    public final MainActivity activity;

    /**
     * Always builds the kind 2 open-in-browser action.
     */
    public ActionRunnable(MainActivity mainActivity, String payload) {
        this.kind = 2;
        this.payload = payload;
        this.activity = mainActivity;
    }

    public ActionRunnable(MainActivity mainActivity, String payload, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.payload = payload;
    }

    /**
     * Always builds the kind 4 stop-recording action; the bridge argument is not stored and only
     * selects this overload.
     */
    public ActionRunnable(MainActivity mainActivity, JsBridge bridge, String payload) {
        this.kind = 4;
        this.activity = mainActivity;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                WebView webView = this.activity.webView;
                if (webView != null) {
                    // Evaluates the payload as-is as script, passing no result callback.
                    webView.evaluateJavascript(this.payload, null);
                    return;
                } else {
                    // The Kotlin helper always throws when the activity's webView was never
                    // assigned, so the statement after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
            }
            case 1: {
                WebView webView = this.activity.webView;
                if (webView != null) {
                    // Splices the payload into a JPEG data URL; the && guard makes the call do
                    // nothing if the page has not defined the function.
                    webView.evaluateJavascript("window.pkGalleryThumbSet&&window.pkGalleryThumbSet('data:image/jpeg;base64," + this.payload + "');", null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
            }
            case 2: {
                try {
                    String url = StringsKt.trim(this.payload).toString();
                    if (StringsKt.startsWith(url, "http://", false) || url.startsWith("https://")) {
                        MainActivity mainActivity = this.activity;
                        // Raised on the activity before the launch, so it is already true if
                        // startActivity then throws.
                        mainActivity.resumePending = true;
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        // Needed for the view intent to run as its own task, separate from this
                        // activity's task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mainActivity.startActivity(intent);
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    // Any exception while parsing or starting the intent, such as no app to handle
                    // the URL, ends in a short toast.
                    Toast.makeText(this.activity, "Browser konnte nicht ge\u00f6ffnet werden.", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 3: {
                MainActivity mainActivity = this.activity;
                CallState callState = CallManager.currentCall;
                Intrinsics.checkNotNullParameter(mainActivity, "ctx");
                Intrinsics.checkNotNullParameter(this.payload, "call");
                // An empty payload matches whatever call is current; otherwise the ids must be
                // equal, e.g. payload "abc" against callId "xyz" skips the answer.
                if (callState != null && (this.payload.length() <= 0 || Intrinsics.areEqual(callState.callId, this.payload))) {
                    CallManager.stopRinging(mainActivity);
                    callState.setActive();
                }
                // Runs in every case, even when no call matched.
                CallManager.cancelNotification(mainActivity);
                return;
            }
            case 4: {
                MainActivity mainActivity = this.activity;
                String recordingId = this.payload;
                try {
                    MediaRecorder mediaRecorder = mainActivity.recorder;
                    if (mediaRecorder == null) {
                        Log.w("PK_AUDIO", "stopNativeRecording: kein aktiver Recorder");
                        return;
                    }
                    // Cleared before stopping, so a second stop request finds null and returns at
                    // the check above.
                    mainActivity.recorder = null;
                    try {
                        // MediaRecorder.stop can throw, for example when no data was recorded; it
                        // is only logged, so release still runs.
                        mediaRecorder.stop();
                    } catch (Exception e) {
                        Log.e("PK_AUDIO", "rec.stop() Fehler: " + e.getMessage());
                    }
                    mediaRecorder.release();
                    File file = mainActivity.recordingFile;
                    if (file != null) {
                        // The file reference is cleared before RecordingResultTask receives it
                        // together with the recording id on an IO coroutine.
                        mainActivity.recordingFile = null;
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecordingResultTask(file, recordingId, mainActivity, null));
                        return;
                    } else {
                        Log.w("PK_AUDIO", "stopNativeRecording: keine Datei");
                        return;
                    }
                } catch (Exception e) {
                    // Catches failures from release or the launch; the recorder field may already
                    // be null by then.
                    Log.e("PK_AUDIO", "stopNativeRecording EXCEPTION: " + e.getMessage());
                    return;
                }
            }
            case 5: {
                Activity activity = this.activity;
                String callId = this.payload;
                CallState callState = CallManager.currentCall;
                Intrinsics.checkNotNullParameter(activity, "ctx");
                Intrinsics.checkNotNullParameter(callId, "call");
                // Uses the same id-matching rule as kind 3, but calls setState(2) on the call
                // instead of setActive.
                if (callState != null && (callId.length() <= 0 || Intrinsics.areEqual(callState.callId, callId))) {
                    callState.setState(2);
                }
                // Notification and ringing are stopped even when no call matched.
                CallManager.cancelNotification(activity);
                CallManager.stopRinging(activity);
                try {
                    // Clears the lock-screen and screen-on flags; an exception here is ignored
                    // because the call handling above has already finished.
                    activity.setShowWhenLocked(false);
                    activity.setTurnScreenOn(false);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 6: {
                MainActivity mainActivity = this.activity;
                String recordingId = this.payload;
                // When this check returns non-zero, the id waits in pendingRecordingId until
                // ActivityCallbacks kind 8 reads it back and clears it.
                if (q0.e_2.a(mainActivity, "android.permission.RECORD_AUDIO") != 0) {
                    mainActivity.pendingRecordingId = recordingId;
                    mainActivity.audioPermissionLauncher.X("android.permission.RECORD_AUDIO");
                    return;
                } else {
                    mainActivity.startNativeRecording(recordingId);
                    return;
                }
            }
            default: {
                WebView webView = this.activity.webView;
                if (webView != null) {
                    // The payload is base64; atob decodes it, and escape plus decodeURIComponent
                    // turn the UTF-8 bytes into a proper JavaScript string.
                    webView.evaluateJavascript("window.pkOnContactsRead&&window.pkOnContactsRead(decodeURIComponent(escape(atob('" + this.payload + "'))));", null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
            }
        }
    }
}
