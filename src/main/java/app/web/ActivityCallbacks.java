/*
 * Serves as both the activity's window-insets listener and the shared result callback for its
 * launchers, with kind choosing which launcher's result is handled. The insets path converts pixel
 * insets to dp, stores them on MainActivity and calls pushSafeAreaInsets. Most result paths read a
 * pending field that MainActivity or WebChromeHandler set before the launch and clear it before
 * use, so each pending WebView request is answered at most once. The result object is cast without
 * checks, so kind must match what its launcher delivers: a Map for 0, 3, 9 and 10, a Boolean for 1
 * and 8, an ActivityResult for 2 and 5, a Uri for 4 and 7, and a List for 6.
 */
package app.web;

import B0.WindowInsetsCompat;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.renvetor.app.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import t0.Insets;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ActivityCallbacks implements androidx.activity.result.ActivityResultCallback, B0.OnApplyWindowInsetsListener {

    /**
     * Chooses the branch in onActivityResult; the insets listener ignores it.
     */
    public final int kind;
    public final MainActivity activity;

    public ActivityCallbacks(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // B0.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        MainActivity mainActivity = this.activity;
        MainActivity instance = MainActivity.instance;
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        // 135: status bars, navigation bars, caption bar and display cutout; 8: IME
        Insets systemInsets = windowInsetsCompat.a.f(135);
        Intrinsics.checkNotNullExpressionValue(systemInsets, "getInsets(...)");
        int imeBottom = windowInsetsCompat.a.f(8).d;
        float density = mainActivity.getResources().getDisplayMetrics().density;
        mainActivity.statusBarHeight = (int) (systemInsets.b / density);
        mainActivity.navBarHeight = (int) (systemInsets.d / density);
        // Removing the system inset from the IME value leaves only the keyboard's share; the clamp
        // keeps a closed keyboard at 0 instead of a negative height.
        int keyboardPx = imeBottom - systemInsets.d;
        if (keyboardPx < 0) {
            keyboardPx = 0;
        }
        // Example: 900 px IME and 126 px system inset at density 3 give 774 px, stored as 258.
        mainActivity.keyboardHeight = (int) (keyboardPx / density);
        mainActivity.pushSafeAreaInsets();
        // The insets are returned unchanged, not consumed.
        return windowInsetsCompat;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        switch (kind) {
            case 0: {
                Map map = (Map) obj;
                MainActivity mainActivity = this.activity;
                String captureType = mainActivity.pendingCaptureType;
                mainActivity.pendingCaptureType = null;
                // Continues if the map reports CAMERA as true, or if the separate check returns 0
                // even though the map did not grant it.
                if (Intrinsics.areEqual(map.get("android.permission.CAMERA"), Boolean.TRUE) || q0.e_2.a(mainActivity, "android.permission.CAMERA") == 0) {
                    if (captureType == null) {
                        // With no stored capture type, the chooser falls back to image capture.
                        captureType = "image";
                    }
                    mainActivity.launchChooser(captureType);
                    return;
                }
                ValueCallback<Uri[]> valueCallback = mainActivity.filePathCallback;
                if (valueCallback != null) {
                    // Answering null ends the page's pending file input instead of leaving it
                    // waiting.
                    valueCallback.onReceiveValue(null);
                }
                mainActivity.filePathCallback = null;
                return;
            }
            case 1: {
                Boolean bool = (Boolean) obj;
                MainActivity instance = MainActivity.instance;
                boolean granted = bool.booleanValue();
                MainActivity mainActivity = this.activity;
                if (granted) {
                    mainActivity.getClass();
                    // On grant, contacts load in LoadContactsTask on an IO coroutine; on denial
                    // only the page's denial hook runs.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadContactsTask(mainActivity, null));
                    return;
                } else {
                    WebView webView = mainActivity.webView;
                    if (webView != null) {
                        webView.evaluateJavascript("window.pkOnContactsPermDenied&&window.pkOnContactsPermDenied();", null);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                }
            }
            case 2: {
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
                MainActivity mainActivity = this.activity;
                ValueCallback<Uri[]> valueCallback = mainActivity.filePathCallback;
                if (valueCallback != null) {
                    // Cleared before any answer, so a later result cannot reach the same callback
                    // twice.
                    mainActivity.filePathCallback = null;
                    if (result.S == -1) {
                        Intent intent = result.T;
                        // Multi-select results come in clip data and take precedence; a single URI
                        // in getData is used only when there is no clip data.
                        if ((intent != null ? intent.getClipData() : null) != null) {
                            ClipData clipData = intent.getClipData();
                            Intrinsics.checkNotNull(clipData);
                            int itemCount = clipData.getItemCount();
                            Uri[] uriArr = new Uri[itemCount];
                            for (int i = 0; i < itemCount; i++) {
                                ClipData itemClipData = intent.getClipData();
                                Intrinsics.checkNotNull(itemClipData);
                                uriArr[i] = itemClipData.getItemAt(i).getUri();
                            }
                            mainActivity.prepareUploads(valueCallback, uriArr);
                            return;
                        }
                        if ((intent != null ? intent.getData() : null) != null) {
                            Uri data = intent.getData();
                            Intrinsics.checkNotNull(data);
                            mainActivity.prepareUploads(valueCallback, new Uri[]{data});
                            return;
                        } else {
                            // A result with neither clip data nor data still answers the callback,
                            // with null.
                            valueCallback.onReceiveValue(null);
                            return;
                        }
                    }
                    // Any S value other than -1 cancels the upload with null.
                    valueCallback.onReceiveValue(null);
                    return;
                }
                return;
            }
            case 3:
            default: {
                Map map = (Map) obj;
                MainActivity mainActivity = this.activity;
                // The parameters were stored by WebChromeHandler before it asked for storage
                // permissions; the chooser opens with them whether or not any permission was
                // granted.
                WebChromeClient.FileChooserParams fileChooserParams = mainActivity.chooserParams;
                mainActivity.chooserParams = null;
                mainActivity.openFileChooser(fileChooserParams);
                return;
            }
            case 4: {
                Uri uri = (Uri) obj;
                MainActivity mainActivity = this.activity;
                ValueCallback<Uri[]> valueCallback = mainActivity.filePathCallback;
                if (valueCallback != null) {
                    mainActivity.filePathCallback = null;
                    // A null Uri is passed on as a null array, and prepareUploads then answers the
                    // callback.
                    if (uri != null) {
                        mainActivity.prepareUploads(valueCallback, new Uri[]{uri});
                        return;
                    } else {
                        mainActivity.prepareUploads(valueCallback, null);
                        return;
                    }
                }
                return;
            }
            case 5: {
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
                MainActivity instance = MainActivity.instance;
                MainActivity mainActivity = this.activity;
                // S equal to 2 cancels the file input and asks the page to switch to its creator
                // view instead of delivering files.
                if (result.S == 2) {
                    ValueCallback<Uri[]> valueCallback = mainActivity.filePathCallback;
                    if (valueCallback != null) {
                        valueCallback.onReceiveValue(null);
                    }
                    mainActivity.filePathCallback = null;
                    WebView webView = mainActivity.webView;
                    if (webView != null) {
                        webView.evaluateJavascript("window.pkCamToCreator&&window.pkCamToCreator();", null);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                }
                ValueCallback<Uri[]> valueCallback = mainActivity.filePathCallback;
                if (valueCallback == null) {
                    // Without a stored callback there is nothing to answer, so the result is only
                    // logged and dropped.
                    Log.w("PK_CAM", "customCameraLauncher: fileUploadCallback fehlt (verloren?)");
                    return;
                }
                mainActivity.filePathCallback = null;
                ArrayList uris = new ArrayList();
                int resultCode = result.S;
                if (resultCode == -1) {
                    Intent intent = result.T;
                    ClipData clipData = intent != null ? intent.getClipData() : null;
                    if (clipData != null) {
                        int itemCount = clipData.getItemCount();
                        // Clip items with no URI are skipped, e.g. three items with one null URI
                        // yield two URIs.
                        for (int i = 0; i < itemCount; i++) {
                            ClipData.Item itemAt = clipData.getItemAt(i);
                            Uri itemUri = itemAt != null ? itemAt.getUri() : null;
                            if (itemUri != null) {
                                uris.add(itemUri);
                            }
                        }
                    }
                    // getData is used only when clip data gave nothing, so one URI is never
                    // delivered twice.
                    if (uris.isEmpty() && intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            uris.add(data);
                        }
                    }
                }
                int size = uris.size();
                StringBuilder sb = new StringBuilder("customCameraLauncher: resultCode=");
                sb.append(resultCode);
                sb.append(" uris=");
                sb.append(size);
                Log.d("PK_CAM", sb.toString());
                // Unlike the other upload paths, the URIs go straight to the callback without
                // prepareUploads, and an empty list becomes null.
                valueCallback.onReceiveValue(!uris.isEmpty() ? (Uri[]) uris.toArray(new Uri[0]) : null);
                return;
            }
            case 6: {
                List list = (List) obj;
                MainActivity mainActivity = this.activity;
                ValueCallback<Uri[]> valueCallback = mainActivity.filePathCallback;
                if (valueCallback != null) {
                    mainActivity.filePathCallback = null;
                    Intrinsics.checkNotNull(list);
                    // An empty pick list is delivered as null rather than as an empty array.
                    mainActivity.prepareUploads(valueCallback, !list.isEmpty() ? (Uri[]) list.toArray(new Uri[0]) : null);
                    return;
                }
                return;
            }
            case 7: {
                Uri uri = (Uri) obj;
                MainActivity instance = MainActivity.instance;
                // A null Uri means nothing was picked and is ignored; otherwise PickedUriTask
                // handles it on an IO coroutine.
                if (uri != null) {
                    MainActivity mainActivity = this.activity;
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PickedUriTask(mainActivity, uri, null));
                    return;
                }
                return;
            }
            case 8: {
                Boolean granted = (Boolean) obj;
                MainActivity mainActivity = this.activity;
                // Read before the fields are cleared, only for the log line.
                boolean hasPendingRequest = mainActivity.pendingPermissionRequest != null;
                Log.d("PK_AUDIO", "audioPermissionLauncher Callback: isGranted=" + granted + ", pendingReq=" + hasPendingRequest);
                PermissionRequest permissionRequest = mainActivity.pendingPermissionRequest;
                // The WebView request and the native recording id are both taken and cleared
                // together, so one permission answer settles both.
                mainActivity.pendingPermissionRequest = null;
                String recordingId = mainActivity.pendingRecordingId;
                mainActivity.pendingRecordingId = null;
                if (granted.booleanValue()) {
                    if (permissionRequest != null) {
                        Log.d("PK_AUDIO", "\u2192 req.grant(RESOURCE_AUDIO_CAPTURE)");
                        // Grants only AUDIO_CAPTURE, not the full resource list of the stored
                        // request.
                        permissionRequest.grant(new String[]{"android.webkit.resource.AUDIO_CAPTURE"});
                    } else {
                        Log.d("PK_AUDIO", "\u2192 isGranted=true aber kein pendingWebViewRequest (Pre-Grant, OK)");
                    }
                    if (recordingId != null) {
                        mainActivity.startNativeRecording(recordingId);
                        return;
                    }
                    return;
                }
                Log.w("PK_AUDIO", "\u2192 User hat RECORD_AUDIO ABGELEHNT");
                if (permissionRequest != null) {
                    permissionRequest.deny();
                }
                if (recordingId != null) {
                    // Escaping single quotes keeps the id inside the JavaScript string literal,
                    // e.g. a'b becomes a\'b.
                    String escapedId = StringsKt.replace(recordingId, "'", "\\'", false);
                    WebView webView = mainActivity.webView;
                    if (webView != null) {
                        webView.evaluateJavascript("window._pkNativeRecErr&&window._pkNativeRecErr('" + escapedId + "','Mikrofon-Berechtigung ben\u00f6tigt');", null);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                return;
            }
            case 9: {
                Map map = (Map) obj;
                MainActivity instance = MainActivity.instance;
                MainActivity mainActivity = this.activity;
                boolean fineGranted = Intrinsics.areEqual(map.get("android.permission.ACCESS_FINE_LOCATION"), Boolean.TRUE);
                Object coarseResult = map.get("android.permission.ACCESS_COARSE_LOCATION");
                Boolean isTrue = Boolean.TRUE;
                // Either fine or coarse location is enough to report the origin as allowed.
                boolean granted = fineGranted || Intrinsics.areEqual(coarseResult, isTrue);
                GeolocationPermissions.Callback callback = mainActivity.pendingGeoCallback;
                String origin = mainActivity.pendingGeoOrigin;
                mainActivity.pendingGeoCallback = null;
                mainActivity.pendingGeoOrigin = null;
                if (callback != null) {
                    // The third argument false asks WebView not to remember the decision, so the
                    // next prompt runs again.
                    callback.invoke(origin, granted, false);
                    return;
                }
                return;
            }
            case 10: {
                Map map = (Map) obj;
                MainActivity instance = MainActivity.instance;
                MainActivity mainActivity = this.activity;
                Collection values = map.values();
                // Any granted permission is enough to continue
                Iterator it = values.iterator();
                while (it.hasNext()) {
                    if (((Boolean) it.next()).booleanValue()) {
                        mainActivity.requestGalleryAccess();
                        return;
                    }
                }
                return;
            }
        }
    }
}
