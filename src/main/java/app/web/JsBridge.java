package app.web;

import android.webkit.JavascriptInterface;

import com.renvetor.app.MainActivity;

/**
 * The object the page calls, added to the web view under NAME. The page's calls arrive on a
 * background thread, so each method posts its action to the UI thread.
 */
public final class JsBridge {

    /**
     * The page reaches this object by this name, so renaming it breaks the page's calls.
     */
    public static final String NAME = "PkNative";

    public final MainActivity activity;

    public JsBridge(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * The kind number picks the action, and the page's id travels as the payload.
     */
    private void post(String payload, int kind) {
        activity.runOnUiThread(new ActionRunnable(activity, payload, kind));
    }

    @JavascriptInterface
    public void openExternal(String url) {
        activity.runOnUiThread(new ActionRunnable(activity, url));
    }

    @JavascriptInterface
    public void startNativeRecording(String recordingId) {
        post(recordingId, 6);
    }

    @JavascriptInterface
    public void stopNativeRecording(String recordingId) {
        activity.runOnUiThread(new ActionRunnable(activity, this, recordingId));
    }

    @JavascriptInterface
    public void incomingCall(String callId) {
        // Every incoming call replaces the current one in CallManager.
        activity.runOnUiThread(() -> CallManager.ring(activity, callId));
    }

    @JavascriptInterface
    public void acceptCall(String callId) {
        post(callId, 3);
    }

    @JavascriptInterface
    public void declineCall(String callId) {
        post(callId, 5);
    }

    /** Asks for the contacts; the system answers at once when they are already granted. */
    @JavascriptInterface
    public void readContacts() {
        activity.runOnUiThread(() -> activity.contactsPermissionLauncher.X("android.permission.READ_CONTACTS"));
    }

    @JavascriptInterface
    public void requestGalleryAccess() {
        activity.runOnUiThread(activity::requestGalleryAccess);
    }

    @JavascriptInterface
    public void pickImage() {
        // Only images are offered here.
        activity.runOnUiThread(() -> activity.imagePickerLauncher.X("image/*"));
    }
}
