/*
 * Adapts WebChromeClient by kind: kind 0 shows page titles in a TextView target, kind 1 serves
 * MainActivity, and other kinds keep the default behaviour. Because target is cast per kind, kind
 * 0 needs a TextView and kind 1 needs a MainActivity. For kind 1, requests that need runtime
 * permissions are parked on MainActivity fields and launched through its permission launchers.
 * ActivityCallbacks later completes them: kind 9 for geolocation, kind 8 for audio, and kind 3 or
 * the default branch for storage.
 */
package app.web;

import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvetor.app.MainActivity;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WebChromeHandler extends WebChromeClient {

    public final int kind;
    /**
     * Its type depends on kind: a TextView for kind 0 and a MainActivity for kind 1.
     */
    public final KeyEvent.Callback target;

    public WebChromeHandler(KeyEvent.Callback callback, int kind) {
        super();
        this.kind = kind;
        this.target = callback;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (kind) {
            case 1:
                if (consoleMessage != null) {
                    String message = consoleMessage.message();
                    if (message != null) {
                        // Maps the console level to a log priority under the PK_JS tag; returning
                        // true marks the message as handled.
                        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                            Log.e("PK_JS", message);
                        } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
                            Log.w("PK_JS", message);
                        } else {
                            Log.d("PK_JS", message);
                        }
                        return true;
                    }
                }
                // A null message or null message text falls back to WebView's default console
                // handling.
                return false;
            default:
                return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        switch (kind) {
            case 1:
                if (callback != null) {
                    // Both checks must be non-zero before the prompt is deferred; either one
                    // returning 0 allows the origin at once.
                    boolean fineGranted = q0.e_2.a((MainActivity) target, "android.permission.ACCESS_FINE_LOCATION") == 0;
                    boolean coarseGranted = q0.e_2.a((MainActivity) target, "android.permission.ACCESS_COARSE_LOCATION") == 0;
                    if (fineGranted || coarseGranted) {
                        // The third argument false means WebView does not remember this decision
                        // between prompts.
                        callback.invoke(origin, true, false);
                        return;
                    }
                    ((MainActivity) target).pendingGeoCallback = callback;
                    ((MainActivity) target).pendingGeoOrigin = origin;
                    ((MainActivity) target).locationPermissionLauncher.X(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
                    return;
                }
                return;
            default:
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                return;
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        switch (kind) {
            case 1:
                if (permissionRequest == null) {
                    Log.e("PK_AUDIO", "onPermissionRequest: request ist NULL");
                    return;
                }
                String[] resources = permissionRequest.getResources();
                // The resource array is required to be non-null and throws otherwise.
                Intrinsics.checkNotNull(resources);
                StringBuilder sb = new StringBuilder("onPermissionRequest aufgerufen. Resources: ");
                String joined = ArraysKt.joinToString(resources, ", ", "", "", -1, "...", null);
                sb.append(joined);
                Log.d("PK_AUDIO", sb.toString());
                // Audio is tested first, so a request for both audio and video is settled by this
                // branch alone.
                if (ArraysKt.contains(resources, "android.webkit.resource.AUDIO_CAPTURE")) {
                    boolean audioGranted = q0.e_2.a((MainActivity) target, "android.permission.RECORD_AUDIO") == 0;
                    Log.d("PK_AUDIO", "RESOURCE_AUDIO_CAPTURE angefragt. RECORD_AUDIO granted=" + audioGranted);
                    if (audioGranted) {
                        Log.d("PK_AUDIO", "\u2192 permReq.grant() wird jetzt synchron aufgerufen");
                        // Grants the whole resource array, including any video resource in the
                        // same request.
                        permissionRequest.grant(resources);
                        Log.d("PK_AUDIO", "\u2192 permReq.grant() abgeschlossen");
                        return;
                    }
                    Log.w("PK_AUDIO", "\u2192 RECORD_AUDIO NICHT granted! Starte audioPermissionLauncher");
                    ((MainActivity) target).pendingPermissionRequest = permissionRequest;
                    ((MainActivity) target).audioPermissionLauncher.X("android.permission.RECORD_AUDIO");
                    return;
                }
                if (ArraysKt.contains(resources, "android.webkit.resource.VIDEO_CAPTURE")) {
                    Log.d("PK_AUDIO", "RESOURCE_VIDEO_CAPTURE angefragt");
                    boolean cameraGranted = q0.e_2.a((MainActivity) target, "android.permission.CAMERA") == 0;
                    if (cameraGranted) {
                        permissionRequest.grant(resources);
                        return;
                    } else {
                        // Video is denied outright rather than asking for CAMERA at this point.
                        permissionRequest.deny();
                        return;
                    }
                }
                Log.d("PK_AUDIO", "Andere Resource(n) angefragt \u2192 grant() direkt");
                // Any resource other than audio or video capture is granted without a check.
                permissionRequest.grant(resources);
                return;
            default:
                super.onPermissionRequest(permissionRequest);
                return;
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView webView, String title) {
        switch (kind) {
            case 0:
                TextView textView = (TextView) target;
                if (title == null) {
                    // A null title is shown as empty text.
                    title = "";
                }
                textView.setText(title);
                return;
            default:
                super.onReceivedTitle(webView, title);
                return;
        }
    }

    @Override // android.webkit.WebChromeClient
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        switch (kind) {
            case 1: {
                MainActivity mainActivity = (MainActivity) target;
                ValueCallback<Uri[]> previousCallback = mainActivity.filePathCallback;
                if (previousCallback != null) {
                    // A previous chooser that was never answered is cancelled with null before the
                    // new callback replaces it.
                    previousCallback.onReceiveValue(null);
                }
                // The stored callback is what ActivityCallbacks later answers with the chosen
                // URIs.
                mainActivity.filePathCallback = valueCallback;
                String[] acceptTypes;
                String accept;
                // With no params or accept types, accept stays empty, so no image or video type is
                // detected.
                if (fileChooserParams == null || (acceptTypes = fileChooserParams.getAcceptTypes()) == null || (accept = ArraysKt.joinToString(acceptTypes, ",", "", "", -1, "...", null)) == null) {
                    accept = "";
                }
                // Capture requests for image or video open the chooser at once, without any
                // storage permission step.
                if (fileChooserParams != null && fileChooserParams.isCaptureEnabled() && (StringsKt.contains(accept, "image", false) || StringsKt.contains(accept, "video", false))) {
                    mainActivity.openFileChooser(fileChooserParams);
                } else if (!(StringsKt.contains(accept, "image", false) || StringsKt.contains(accept, "video", false)) || !z.c_2.C(mainActivity)) {
                    // Ask only for the storage permissions that are still missing
                    Iterable permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            ? CollectionsKt.listOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
                            : D.o_2.m0("android.permission.READ_EXTERNAL_STORAGE");
                    ArrayList missing = new ArrayList();
                    for (Object permission : permissions) {
                        if (q0.e_2.a(mainActivity, (String) permission) != 0) {
                            missing.add(permission);
                        }
                    }
                    if (!missing.isEmpty()) {
                        // The params are kept for the storage result; ActivityCallbacks kind 3 or
                        // its default branch opens the chooser with them.
                        mainActivity.chooserParams = fileChooserParams;
                        String[] missingPermissions = (String[]) missing.toArray(new String[0]);
                        mainActivity.storagePermissionLauncher.X(missingPermissions);
                        return true;
                    }
                    mainActivity.openFileChooser(fileChooserParams);
                } else {
                    mainActivity.openFileChooser(fileChooserParams);
                }
                // Returning true tells WebView this client owns the callback and will answer it.
                return true;
            }
            default:
                return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
    }
}
