/*
 * Checks under Robolectric how the main activity joins its web view to the page: the asset it
 * loads, the JavaScript bridge, and the chrome client's handling of console lines, permissions,
 * file inputs and titles. Each test starts from the activity that start() sets up, drives the
 * bridge or chrome client, and plays the system through TestSupport. answerPermissions answers the
 * last permission request and finishStarted answers the last activity started for a result.
 * Outcomes are read from the shadow web view's last evaluated script, the shadow log, started
 * intents and the activity's fields. Background work is awaited with TestSupport.waitFor before
 * asserting.
 */
package com.renvetor.app;

import static com.renvetor.app.TestSupport.answerPermissions;
import static com.renvetor.app.TestSupport.finishStarted;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Insets;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import app.web.CallManager;
import app.web.CallState;
import app.web.JsBridge;
import app.web.WebChromeHandler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Two media URIs that stand as picker results; ONE is also the origin of every Request.
     */
    private static final Uri ONE = Uri.parse("content://media/1"), TWO = Uri.parse("content://media/2");

    /**
     * Kept so a test can drive the lifecycle, as the pause and resume in the first test do.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowWebView web;
    /**
     * The URIs last passed to a chooser callback; null after a cancel or a refusal.
     */
    private Uri[] chosen;
    /**
     * Needed beside chosen, because a null chosen alone cannot tell an answer of null from no
     * answer at all.
     */
    private boolean answered;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the page is already loaded and the bridge
        // added when a test begins.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.renvetor.app");
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        activity = controller.get();
        web = shadowOf(activity.webView);
    }

    private JsBridge bridge() {
        // Looked up by the same name the page uses as window.NAME; the cast throws if another
        // object sits under that name.
        return (JsBridge) web.getJavascriptInterface(JsBridge.NAME);
    }

    private WebChromeHandler chrome() {
        return (WebChromeHandler) web.getWebChromeClient();
    }

    private String js() {
        // Only the latest script is kept, so each assertion sees the most recent call into the
        // page and earlier ones are lost.
        return web.getLastEvaluatedJavascript();
    }

    /** Plays the page's file input. */
    private void choose(String accept, boolean capture, int mode) {
        // Reset so that an answer to an earlier chooser is not mistaken for an answer to this one.
        answered = false;
        chrome().onShowFileChooser(activity.webView, uris -> {
            answered = true;
            chosen = uris;
        }, new WebChromeClient.FileChooserParams() {
            public int getMode() {
                return mode;
            }

            public String[] getAcceptTypes() {
                return accept.split(",");
            }

            public boolean isCaptureEnabled() {
                return capture;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            // A generic request for any content, which the other-inputs test expects back as
            // ACTION_GET_CONTENT.
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
            }
        });
    }

    /** A page's request for device resources. */
    private static final class Request extends PermissionRequest {
        final String[] resources;
        String[] granted;
        boolean denied;

        Request(String resource) {
            resources = new String[]{resource};
        }

        public Uri getOrigin() {
            return ONE;
        }

        public String[] getResources() {
            return resources;
        }

        public void grant(String[] grant) {
            granted = grant;
        }

        public void deny() {
            denied = true;
        }
    }

    @Test
    public void startLoadsThePageWithItsBridgeAndSafeArea() {
        assertSame(activity, MainActivity.instance);
        assertEquals("file:///android_asset/index.html", web.getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertNotNull(bridge());
        assertEquals(1, chrome().kind);
        // Status bar 48 on top, navigation bar 24 and keyboard 124 at the bottom; the expected
        // third value 100 is the keyboard's 124 less the navigation bar's 24.
        activity.webView.dispatchApplyWindowInsets(new android.view.WindowInsets.Builder()
                .setInsets(android.view.WindowInsets.Type.statusBars(), Insets.of(0, 48, 0, 0))
                .setInsets(android.view.WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 24))
                .setInsets(android.view.WindowInsets.Type.ime(), Insets.of(0, 0, 0, 124)).build());
        assertEquals("window.pkSafeAreaInsets&&window.pkSafeAreaInsets(48,24,100);", js());

        // After a resume with resumePending set, the insets are sent again with the stored status
        // bar height (30 here) and the flag is cleared.
        activity.statusBarHeight = 30;
        activity.resumePending = true;
        controller.pause().resume();
        assertFalse(activity.resumePending);
        assertEquals("window.pkSafeAreaInsets&&window.pkSafeAreaInsets(30,24,100);", js());
    }

    @Test
    public void consoleMessagesGoToTheLogAtTheirLevel() {
        // An ERROR line is logged as Log.ERROR and a LOG line as DEBUG under the tag PK_JS; a null
        // message returns false.
        assertTrue(chrome().onConsoleMessage(new ConsoleMessage("kaputt", "page", 1, ConsoleMessage.MessageLevel.ERROR)));
        assertTrue(chrome().onConsoleMessage(new ConsoleMessage("hallo", "page", 2, ConsoleMessage.MessageLevel.LOG)));
        assertFalse(chrome().onConsoleMessage(null));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PK_JS");
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("hallo", logs.get(1).msg);
        assertEquals(Log.DEBUG, logs.get(1).type);
    }

    @Test
    public void geolocationIsAnsweredAtOnceOrAfterAsking() {
        List<String> answers = new ArrayList<>();
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain);
        // The first prompt waits for the location permission request; once granted, it is
        // answered, and the second origin is answered at once. Each answer allows the origin and
        // does not retain the choice.
        chrome().onGeolocationPermissionsShowPrompt("https://a.example", callback);
        assertTrue(answers.isEmpty());
        answerPermissions(activity, true);
        chrome().onGeolocationPermissionsShowPrompt("https://b.example", callback);
        assertEquals(List.of("https://a.example true false", "https://b.example true false"), answers);
    }

    @Test
    public void pagePermissionRequestsFollowTheAppsGrants() {
        // While the app lacks RECORD_AUDIO and CAMERA, microphone and camera requests are denied;
        // the camera request is checked with no permission answer given. Protected media is
        // granted as asked.
        Request microphone = new Request(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        chrome().onPermissionRequest(microphone);
        answerPermissions(activity, false);
        assertTrue(microphone.denied);
        Request camera = new Request(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        chrome().onPermissionRequest(camera);
        assertTrue(camera.denied);
        Request media = new Request(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID);
        chrome().onPermissionRequest(media);
        assertArrayEquals(media.resources, media.granted);

        // Once the app holds both permissions, each request is granted exactly the resources it
        // asked for.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.CAMERA");
        microphone = new Request(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        chrome().onPermissionRequest(microphone);
        assertArrayEquals(microphone.resources, microphone.granted);
        camera = new Request(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        chrome().onPermissionRequest(camera);
        assertArrayEquals(camera.resources, camera.granted);
    }

    @Test
    public void bridgeOpensOnlyWebLinksInTheBrowser() {
        // Surrounding spaces are trimmed before the link opens in an ACTION_VIEW intent, and
        // resumePending is set so the next resume sends the insets again.
        bridge().openExternal(" https://example.org/a ");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/a", browser.getDataString());
        assertTrue(activity.resumePending);
        // A mailto link starts no activity.
        bridge().openExternal("mailto:a@example.org");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void titleHandlerShowsPageTitles() {
        // A separate handler built with kind 0 and its own TextView; the main page's handler has
        // kind 1.
        TextView title = new TextView(activity);
        WebView page = new WebView(activity);
        page.setWebChromeClient(new WebChromeHandler(title, 0));
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Startseite");
        assertEquals("Startseite", title.getText().toString());
        // A null title shows as empty text.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, null);
        assertEquals("", title.getText().toString());
    }

    @Test
    public void captureInputsOpenTheCameraScreen() {
        // A capture input for images asks for CAMERA only, then starts CameraActivity in photo
        // mode without creator and with a 60 second video limit. RESULT_OK (-1) with two picked
        // URIs hands both to the page.
        choose("image/*", true, WebChromeClient.FileChooserParams.MODE_OPEN);
        assertArrayEquals(new String[]{"android.permission.CAMERA"}, answerPermissions(activity, true));
        Intent camera = finishStarted(activity, -1, TestSupport.picked(ONE, TWO));
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("image", camera.getStringExtra("modes"));
        assertEquals("foto", camera.getStringExtra("start"));
        assertFalse(camera.getBooleanExtra("creator", true));
        assertEquals(60, camera.getIntExtra("max_video_sec", 0));
        assertArrayEquals(new Uri[]{ONE, TWO}, chosen);

        // Accepting video as well turns creator on; result code 2 answers the chooser with null
        // and calls pkCamToCreator in the page.
        choose("image/*,video/*", true, WebChromeClient.FileChooserParams.MODE_OPEN);
        answerPermissions(activity, true);
        camera = finishStarted(activity, 2, null);
        assertTrue(camera.getBooleanExtra("creator", false));
        assertTrue(answered);
        assertNull(chosen);
        assertEquals("window.pkCamToCreator&&window.pkCamToCreator();", js());

        // With CAMERA refused, the chooser is answered with null.
        shadowOf(activity.getApplication()).denyPermissions("android.permission.CAMERA");
        choose("video/*", true, WebChromeClient.FileChooserParams.MODE_OPEN);
        answerPermissions(activity, false);
        assertTrue(answered);
        assertNull(chosen);
    }

    @Test
    public void imageAndVideoInputsUseThePhotoPicker() {
        // Without capture, image and video inputs open the system photo picker with the accept
        // type. Several picks come back through clip data, a single pick through the data URI.
        choose("image/*", false, WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE);
        Intent picker = finishStarted(activity, -1, TestSupport.picked(ONE, TWO));
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.getAction());
        assertEquals("image/*", picker.getType());
        assertArrayEquals(new Uri[]{ONE, TWO}, chosen);

        choose("video/*", false, WebChromeClient.FileChooserParams.MODE_OPEN);
        assertEquals("video/*", finishStarted(activity, -1, new Intent().setData(TWO)).getType());
        assertArrayEquals(new Uri[]{TWO}, chosen);
        choose("image/*", false, WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE);
        // RESULT_CANCELED (0) answers with null, not with an empty array.
        finishStarted(activity, 0, null);
        assertTrue(answered);
        assertNull(chosen);
    }

    @Test
    public void otherInputsAskForStorageThenUseTheSystemChooser() {
        // A non-media type first asks for storage permissions, yet the system chooser opens even
        // when they are refused.
        choose(".pdf", false, WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE);
        answerPermissions(activity, false);
        Intent chooser = finishStarted(activity, -1, TestSupport.picked(ONE, TWO));
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        assertArrayEquals(new Uri[]{ONE, TWO}, chosen);

        // With READ_MEDIA_IMAGES and READ_MEDIA_VIDEO held, no request is made, so the next
        // started activity is the chooser itself.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        choose(".pdf", false, WebChromeClient.FileChooserParams.MODE_OPEN);
        finishStarted(activity, -1, new Intent().setData(ONE));
        assertArrayEquals(new Uri[]{ONE}, chosen);
        choose(".pdf", false, WebChromeClient.FileChooserParams.MODE_OPEN);
        finishStarted(activity, 0, null);
        assertTrue(answered);
        assertNull(chosen);
    }

    @Test
    public void aSecondChooserAnswersTheFirstWithNull() {
        // The pending callback is swapped for one that records a null answer; opening a second
        // chooser must answer it with null before taking over.
        choose("image/*", false, WebChromeClient.FileChooserParams.MODE_OPEN);
        boolean[] first = {false};
        activity.filePathCallback = uris -> first[0] = uris == null;
        choose("image/*", false, WebChromeClient.FileChooserParams.MODE_OPEN);
        assertTrue(first[0]);
    }

    @Test
    public void nativeRecordingAsksForTheMicrophoneAndHandsTheRecordingBack() throws Exception {
        // The apostrophe in the id is escaped as \' inside the JavaScript string, and a refused
        // microphone reports the error to the page.
        bridge().startNativeRecording("r'1");
        answerPermissions(activity, false);
        assertEquals("window._pkNativeRecErr&&window._pkNativeRecErr('r\\'1','Mikrofon-Berechtigung ben\u00f6tigt');", js());

        // Once granted, a recorder writes to recordingFile; stopping clears the recorder, the page
        // later gets a base64 audio/mp4 data URL, and the file is deleted.
        bridge().startNativeRecording("r2");
        answerPermissions(activity, true);
        File file = activity.recordingFile;
        assertNotNull(activity.recorder);
        bridge().stopNativeRecording("r2");
        assertNull(activity.recorder);
        TestSupport.waitFor(() -> js().startsWith("window._pkNativeRecDone"));
        assertTrue(js().startsWith("window._pkNativeRecDone&&window._pkNativeRecDone('r2','data:audio/mp4;base64,"));
        assertFalse(file.exists());

        // Stopping while no recorder is active only logs under PK_AUDIO.
        bridge().stopNativeRecording("r3");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PK_AUDIO");
        assertEquals("stopNativeRecording: kein aktiver Recorder", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void contactsReachThePageAfterTheGrant() throws Exception {
        // The provider answers with one row of name and phone; a refused contacts permission calls
        // pkOnContactsPermDenied.
        TestSupport.Provider.row = new Object[]{"Zo\u00eb", "+49 30 1"};
        Robolectric.setupContentProvider(TestSupport.Provider.class, ContactsContract.AUTHORITY);
        bridge().readContacts();
        answerPermissions(activity, false);
        assertEquals("window.pkOnContactsPermDenied&&window.pkOnContactsPermDenied();", js());

        bridge().readContacts();
        answerPermissions(activity, true);
        TestSupport.waitFor(() -> js().startsWith("window.pkOnContactsRead"));
        // The payload sits inside atob('...'); the offset 6 skips the six characters of "atob('".
        // It decodes as UTF-8 to a JSON array with one entry.
        String payload = js().substring(js().indexOf("atob('") + 6, js().indexOf("')"));
        assertEquals("[{\"name\":\"Zo\u00eb\",\"phone\":\"+49 30 1\"}]", new String(Base64.decode(payload, 0), StandardCharsets.UTF_8));
    }

    @Test
    public void galleryImagesReachThePageAsThumbnails() throws Exception {
        // One row with id 7, and a 640 by 480 JPEG as the file the media provider opens.
        TestSupport.Provider.row = new Object[]{7L};
        TestSupport.Provider.file = TestSupport.image(activity.getCacheDir(), 640, 480);
        Robolectric.setupContentProvider(TestSupport.Provider.class, "media");
        bridge().requestGalleryAccess();
        answerPermissions(activity, true);
        TestSupport.waitFor(() -> js().startsWith("window.pkGalleryThumbSet"));
        assertTrue(js().startsWith("window.pkGalleryThumbSet&&window.pkGalleryThumbSet('data:image/jpeg;base64,"));

        // Overwrites the last script, so the waitFor below does not match the thumbnail already
        // delivered.
        activity.webView.evaluateJavascript("", null);
        bridge().pickImage();
        // Picking an image from the image picker also ends in a thumbnail sent to the page.
        Intent picker = finishStarted(activity, -1, new Intent().setData(Uri.fromFile(TestSupport.Provider.file)));
        assertEquals("image/*", picker.getType());
        TestSupport.waitFor(() -> js().startsWith("window.pkGalleryThumbSet"));
        assertTrue(js().startsWith("window.pkGalleryThumbSet"));
    }

    @Test
    public void incomingCallsRingAndAreAcceptedOrDeclinedById() {
        // An incoming call becomes the current call, posts one notification and lets the activity
        // show over the lock screen.
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        bridge().incomingCall("c1");
        assertEquals("c1", CallManager.currentCall.callId);
        assertEquals(1, shadowOf(notifications).size());
        assertTrue(shadowOf(activity).getShowWhenLocked());

        // Accepting another id leaves the call ringing but removes the notification; accepting the
        // current id makes it active.
        bridge().acceptCall("c2");
        assertEquals(CallState.RINGING, CallManager.currentCall.state);
        assertEquals(0, shadowOf(notifications).size());
        bridge().acceptCall("c1");
        assertEquals(CallState.ACTIVE, CallManager.currentCall.state);
        // Declining ends in DECLINED and stops showing over the lock screen.
        bridge().declineCall("");
        assertEquals(CallState.DECLINED, CallManager.currentCall.state);
        assertFalse(shadowOf(activity).getShowWhenLocked());
    }
}
