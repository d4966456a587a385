package com.renvetor.app;

import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.c_2;
import androidx.fragment.app.E_2;

import app.web.ActionRunnable;
import app.web.ActivityCallbacks;
import app.web.JsBridge;
import app.web.PickedUriTask;
import app.web.RecordingResultTask;
import app.web.WebChromeHandler;

import g.g_2;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The web shell: one full-screen WebView that loads the start address and reaches the phone through
 * JsBridge. The app.web helpers read and call the members below; each launcher hands its result to
 * the ActivityCallbacks kind of the same number.
 */
public final class MainActivity extends g_2 {

    /**
     * This holds the most recently created shell and is set in onCreate after super.onCreate.
     */
    public static MainActivity instance;

    public WebView webView;
    /** Set when a link was opened in the browser, so the return to the shell can be told apart. */
    public boolean resumePending;

    // Native audio recording
    public MediaRecorder recorder;
    public File recordingFile;
    /** The id of the recording that waits for the microphone permission. */
    public String pendingRecordingId;

    // File chooser
    public ValueCallback<Uri[]> filePathCallback;
    public WebChromeClient.FileChooserParams chooserParams;
    /** "image", "video" or "both": what the camera screen captures once the camera is granted. */
    public String pendingCaptureType;

    // Page permissions
    public PermissionRequest pendingPermissionRequest;
    public GeolocationPermissions.Callback pendingGeoCallback;
    /** The origin whose geolocation request waits for the location permissions. */
    public String pendingGeoOrigin;

    // Safe area in dp
    public int statusBarHeight;
    public int navBarHeight;
    public int keyboardHeight;

    /**
     * Each launcher's number must match its ActivityCallbacks kind, because that kind decides how
     * the result is handled.
     */
    public final c_2 cameraPermissionLauncher = q(new ActivityCallbacks(this, 0), new E_2(E_2.PERMISSIONS));
    public final c_2 contactsPermissionLauncher = q(new ActivityCallbacks(this, 1), new E_2(E_2.PERMISSION));
    public final c_2 fileChooserLauncher = q(new ActivityCallbacks(this, 2), new E_2(E_2.START));
    public final c_2 storagePermissionLauncher = q(new ActivityCallbacks(this, 3), new E_2(E_2.PERMISSIONS));
    public final c_2 mediaPickerLauncher = q(new ActivityCallbacks(this, 4), new E_2(E_2.PICK_ONE));
    public final c_2 cameraLauncher = q(new ActivityCallbacks(this, 5), new E_2(E_2.START));
    public final c_2 multiMediaPickerLauncher = q(new ActivityCallbacks(this, 6), new E_2(E_2.PICK_SEVERAL));
    public final c_2 imagePickerLauncher = q(new ActivityCallbacks(this, 7), new E_2(E_2.GET_CONTENT));
    public final c_2 audioPermissionLauncher = q(new ActivityCallbacks(this, 8), new E_2(E_2.PERMISSION));
    public final c_2 locationPermissionLauncher = q(new ActivityCallbacks(this, 9), new E_2(E_2.PERMISSIONS));
    public final c_2 galleryPermissionLauncher = q(new ActivityCallbacks(this, 10), new E_2(E_2.PERMISSIONS));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Edge to edge: the page keeps clear of the system bars through pushSafeAreaInsets.
        B0.P_2.a(getWindow(), false);
        this.setContentView(2131427357);
        webView = findViewById(2131231280);
        WebSettings settings = webView.getSettings();
        // Both the bridge and every script evaluated by the helpers need JavaScript on.
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeHandler(this, 1));
        // The bridge is added before loadUrl, because an interface only reaches pages loaded after
        // it is added.
        webView.addJavascriptInterface(new JsBridge(this), JsBridge.NAME);
        B0.y_2.u(webView, new ActivityCallbacks(this, 0));
        webView.loadUrl(getString(2131689472));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the browser: the page is handed its safe area again.
        if (resumePending) {
            // The flag is cleared first, so each return from the browser pushes the insets only
            // once.
            resumePending = false;
            pushSafeAreaInsets();
        }
    }

    public final void pushSafeAreaInsets() {
        // The values are ints in dp. The && guard lets a page without pkSafeAreaInsets ignore the
        // call.
        runOnUiThread(new ActionRunnable(this, "window.pkSafeAreaInsets&&window.pkSafeAreaInsets(" + statusBarHeight + "," + navBarHeight + "," + keyboardHeight + ");", 0));
    }

    public final void startNativeRecording(String recordingId) {
        try {
            // createTempFile gives each recording its own name in the cache directory.
            File file = File.createTempFile("rec_", ".m4a", getCacheDir());
            MediaRecorder mediaRecorder = new MediaRecorder(this);
            // MediaRecorder needs this order: source, format, encoder, output, prepare, start.
            // Other orders throw IllegalStateException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(file);
            mediaRecorder.prepare();
            mediaRecorder.start();
            // These fields are set only after start succeeded.
            recorder = mediaRecorder;
            recordingFile = file;
        } catch (Exception e) {
            Log.e("PK_AUDIO", "startNativeRecording: " + e.getMessage());
            // The WebView is called directly here, so this method must run on the UI thread.
            webView.evaluateJavascript(RecordingResultTask.errorScript(recordingId, "Aufnahme nicht m\u00f6glich"), null);
        }
    }

    /** Opens what the page's file input asks for: the camera screen, the photo picker or the system chooser. */
    public final void openFileChooser(WebChromeClient.FileChooserParams params) {
        String accept = params != null ? String.join(",", params.getAcceptTypes()) : "";
        boolean image = accept.contains("image");
        boolean video = accept.contains("video");
        if (params != null && params.isCaptureEnabled() && (image || video)) {
            pendingCaptureType = image && video ? "both" : image ? "image" : "video";
            cameraPermissionLauncher.X(new String[]{"android.permission.CAMERA"});
        } else if ((image || video) && z.c_2.C(this)) {
            // Image or video can only be true with non-null params, so params.getMode below has
            // params. Null means both kinds are accepted.
            String type = image && video ? null : image ? "image/*" : "video/*";
            (params.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE ? multiMediaPickerLauncher : mediaPickerLauncher).X(type);
        } else {
            fileChooserLauncher.X(params != null ? params.createIntent() : new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"));
        }
    }

    /** Opens the camera screen for "image", "video" or "both"; only "both" offers the creator mode. */
    public final void launchChooser(String captureType) {
        // Only "video" starts in video mode; "image" and "both" start in foto mode. Videos are
        // limited to 60 seconds.
        Intent intent = new Intent(this, CameraActivity.class)
                .putExtra("modes", captureType)
                .putExtra("start", Intrinsics.areEqual(captureType, "video") ? "video" : "foto")
                .putExtra("creator", Intrinsics.areEqual(captureType, "both"))
                .putExtra("max_video_sec", 60);
        cameraLauncher.X(intent);
    }

    /** Answers the page's file input; no files answer null, which the page reads as cancelled. */
    public final void prepareUploads(ValueCallback<Uri[]> callback, Uri[] uris) {
        // An empty array is answered as null too.
        callback.onReceiveValue(uris != null && uris.length > 0 ? uris : null);
    }

    /** Sends the newest gallery image to the page, once one of the media read permissions is held. */
    public final void requestGalleryAccess() {
        // From TIRAMISU on, the two media permissions are checked; before it, only external
        // storage read is checked.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"}
                : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        for (String permission : permissions) {
            if (q0.e_2.a(this, permission) == 0) {
                // The first permission that passes starts the load once on the IO dispatcher, then
                // the method returns.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PickedUriTask(this, null, null));
                return;
            }
        }
        // Only when none passes are all of them requested together.
        galleryPermissionLauncher.X(permissions);
    }
}
