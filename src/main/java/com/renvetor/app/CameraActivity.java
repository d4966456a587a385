/*
 * Runs a camera screen with a live preview, mode tabs ("creator", "foto", "video", "boom"), video
 * recording, pinch zoom and a result that hands media URIs back to the caller. onCreate reads the
 * launch extras, looks up the views, installs the click and touch listeners and requests a camera
 * provider future, then registers a callback on it. rebindCamera needs cameraProvider to be set
 * before it does anything; it attaches the use cases built once in the constructor.
 * startRecording, stopRecording, onBackPressed and onDestroy share isRecording, stopRequested,
 * activeRecording and videoFile, and a timer runnable posted on mainHandler reads them.
 * finishRecording passes the collected clips to a background encoder thread, and setResultUris
 * returns the chosen URIs and finishes the activity.
 */
package com.renvetor.app;

import B.E0_2;
import B.F0_2;
import B.e0_2;
import B.g0_2;
import B.h;
import B.p0_2;
import B.v0_2;
import B.w0;

import B0.P_2;

import N.a_2;
import N.b_2;

import O.e_2;

import P.B_2;
import P.J_2;
import P.d_2;
import P.k_2;
import P.m_2;
import P.s_2;
import P.y_2;
import P.z_2;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.c_2;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.E_2;

import g.g_2;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

import m2.i;

import app.web.BoomEncoder;
import app.web.CameraCallbacks;
import app.web.CameraStartupRunnable;
import app.web.CameraTickRunnable;
import app.web.CaptureController;
import app.web.ModeIndicatorRunnable;
import app.web.PinchZoomListener;
import app.web.PreviewGestureListener;
import app.web.RecordingFinalizeListener;

import z.N_2;
import z.O_2;
import z.f0_2;
import z.o_2;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * All fields are public so the listener and runnable helpers built with this activity can read and
 * change them. View fields stay null until onCreate assigns them, and each method that reads a
 * null view throws through Intrinsics.throwUninitializedPropertyAccessException instead of
 * continuing.
 */
public final class CameraActivity extends g_2 {

    public static final int DEFAULT_FLAGS;

    public PreviewView previewView;
    public View overlayView;
    public ShutterView shutterView;
    public TextView recordTimerView;
    public TextView zoomBadgeView;
    public ImageButton flashButton;

    /**
     * Holds one of the keys of modeViews. The "video" default applies only until onCreate replaces
     * it based on allowedModes and startMode.
     */
    public String currentMode = "video";
    public Map<String, TextView> modeViews;
    /**
     * Comes from the "modes" extra. "image" hides the video and boom tabs, and "video" hides the
     * foto and boom tabs. Any other value, including the default "both", keeps those tabs and uses
     * startMode.
     */
    public String allowedModes = "both";
    public String startMode = "";
    public boolean isCreator = false;
    public boolean optionEnabled;
    /**
     * Comes from the "max_video_sec" extra and stays 60 when the extra is absent.
     */
    public int maxVideoSeconds = 60;

    // Camera
    public c_2 cameraProvider;
    public LifecycleCamera boundCamera;
    /**
     * Chooses the camera selector in rebindCamera. Together with currentMode it also decides
     * whether the flash button shows.
     */
    public boolean isFrontCamera = false;
    /**
     * Is applied to the camera only when the back camera is active, because every place that sets
     * the torch passes torchEnabled && !isFrontCamera.
     */
    public boolean torchEnabled = false;
    public float zoomState;
    public CaptureController captureController;
    /**
     * Caps the zoom ratio in applyZoom even when the camera reports a higher maximum.
     */
    private static final float MAX_ZOOM = 8.0f;

    /**
     * These four objects are created once in the constructor and reused by every rebind, so
     * switching cameras only changes the selector passed to the provider.
     */
    public final O_2 previewUseCase;
    public final z.B_2 imageCaptureUseCase;
    public final z_2 videoRecorder;
    public final J_2 videoCapture;

    // Capture/Recording State
    public boolean canRecord = true;
    /**
     * isReady starts as true; canRecord above is reset by rebindCamera, which sets it to false
     * when binding with video capture fails, and startRecording returns early while it is false.
     */
    public boolean isReady = true;
    public boolean isCapturingVideo = false;
    public B_2 activeRecording;
    public File videoFile;
    /**
     * Runs posted work on the main looper. onDestroy removes all of its callbacks, which covers
     * both tick runnables below.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The two tick runnables differ only in their int argument. startRecording posts
     * recordTimerTick once recording has started.
     */
    public final CameraTickRunnable recordTimerTick = new CameraTickRunnable(this, 1);
    public final CameraTickRunnable frameUpdateRunnable = new CameraTickRunnable(this, 0);
    /**
     * Holds the wall-clock time taken by startRecording right after the recording object is set
     * up.
     */
    public long recordStartMillis = 0;
    public boolean isRecording = false;
    public boolean shutterHeld;
    public boolean hasAudioPermission = false;
    /**
     * finishRecording replaces this list with a new one before it hands the old list to the
     * encoder thread. Clips added later therefore never reach a list that is being encoded.
     */
    public ArrayList recordedClips = new ArrayList<>();
    /**
     * Keeps stopRecording from closing the same recording twice. startRecording clears it for each
     * new recording.
     */
    public boolean stopRequested = false;

    // Permissions and Choosers
    public final androidx.activity.result.c_2 permissionLauncher;
    public final androidx.activity.result.c_2 pickerLauncher;
    public final androidx.activity.result.c_2 videoLauncher;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Builds the preview, image-capture, recorder and video-capture objects once, then registers
     * the result launchers. No camera is touched here; binding happens later in rebindCamera.
     */
    public CameraActivity() {
        // Preview use case
        e_2 previewBuilder = new e_2(6);
        w0 previewConfig = new w0(v0_2.b(previewBuilder.b));
        g0_2.r(previewConfig);
        O_2 preview = new O_2(previewConfig);
        preview.p = O_2.w;
        previewUseCase = preview;

        // Image capture use case
        e_2 captureBuilder = new e_2(5);
        B.c_2 captureModeOption = e0_2.T;
        // Stores the value 1 under the e0_2.T option, and the next lines add a resolution selector
        // under g0_2.q before c() builds the capture object.
        Integer captureMode = 1;
        p0_2 captureOptions = captureBuilder.b;
        captureOptions.m(captureModeOption, captureMode);
        a_2 aspectRatio = a_2.c;
        b_2 resolutionSelector = new b_2(aspectRatio, null, 0);
        captureOptions.m(g0_2.q, resolutionSelector);
        imageCaptureUseCase = captureBuilder.c();

        // Recorder and video capture use case
        q.a_2 recorderExecutor = z_2.i0;
        Integer aspectRatioDefault = -1;
        P.a_2 audioSpec = P.a_2.a().i();
        k_2 defaultVideoSpec = k_2.a().j();
        // The quality list is ordered f, e, d, and P.c_2.c is passed as the second argument.
        m2.c_2 qualitySelector = m2.c_2.h(CollectionsKt.listOf(P.g_2.f, P.g_2.e, P.g_2.d), P.c_2.c);
        i videoSpecBuilder = new i();
        // Copies the four fields of the default spec and then overwrites S with qualitySelector,
        // so the new spec differs from the default only in that field.
        videoSpecBuilder.S = defaultVideoSpec.a;
        videoSpecBuilder.T = defaultVideoSpec.b;
        videoSpecBuilder.U = defaultVideoSpec.c;
        videoSpecBuilder.V = defaultVideoSpec.d;
        videoSpecBuilder.S = qualitySelector;
        k_2 videoSpec = videoSpecBuilder.j();
        // The same executor is passed for both executor parameters of the recorder.
        videoRecorder = new z_2(new P.e_2(videoSpec, audioSpec, aspectRatioDefault), recorderExecutor, recorderExecutor);
        e_2 videoCaptureBuilder = new e_2(videoRecorder);
        videoCapture = new J_2(new Q.a_2(v0_2.b(videoCaptureBuilder.b)));

        // Activity result launchers
        E_2 permissionContract = new E_2(2);
        permissionLauncher = q(new app.web.ActivityResultHandler(this, 0), permissionContract);
        E_2 pickerContract = new E_2(1);
        pickerLauncher = q(new app.web.ActivityResultHandler(this, 1), pickerContract);
        E_2 videoContract = new E_2(5);
        videoLauncher = q(new app.web.ActivityResultHandler(this, 2), videoContract);
    }

    /**
     * Returns without doing anything while cameraProvider is still null. Otherwise it picks the
     * front or back selector, points the preview at previewView, unbinds everything, then binds
     * with video capture and falls back to preview plus image capture.
     */
    public final void rebindCamera() {
        z.B_2 imageCapture = imageCaptureUseCase;
        c_2 provider = this.cameraProvider;
        if (provider == null) return;

        o_2 cameraSelector = isFrontCamera ? o_2.b : o_2.c;
        Intrinsics.checkNotNull(cameraSelector);

        PreviewView currentPreviewView = this.previewView;
        if (currentPreviewView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previewView");
            throw null;
        }
        N_2 surfaceProvider = currentPreviewView.getSurfaceProvider();
        O_2 preview = previewUseCase;
        // The surface provider is set before binding so preview frames go to the current
        // previewView.
        preview.C(surfaceProvider);

        // Clears the earlier bindings so the same use-case instances can be bound again with a
        // possibly different selector.
        Trace.beginSection(E.i.C("CX:unbindAll"));
        try {
            r0.c_2.e();
            c_2.b(provider, 0);
            provider.c.i();
        } finally {
            Trace.endSection();
        }

        LifecycleCamera boundCamera = null;
        // Try binding with video support first
        try {
            // canRecord is set to true before each attempt and set back to false in the catch, so
            // its value always matches the latest bind result.
            canRecord = true;
            boundCamera = provider.c(this, cameraSelector, preview, imageCapture, videoCapture);
        } catch (Exception e) {
            canRecord = false;
            boundCamera = null;
            // Fallback to preview + image capture only
            try {
                // If this fallback also throws, only a toast is shown. boundCamera stays null, so
                // applyZoom and the torch updates do nothing until a later rebind succeeds.
                boundCamera = provider.c(this, cameraSelector, preview, imageCapture);
            } catch (Exception e2) {
                Toast.makeText(this, "Kamera fehlgeschlagen", Toast.LENGTH_SHORT).show();
            }
        }
        // The field is overwritten even with null, so after a failed rebind the previous camera is
        // no longer referenced.
        this.boundCamera = boundCamera;

        // While recording, the torch state is applied again to the newly bound camera, and it is
        // always off on the front camera.
        if (isRecording && boundCamera != null) {
            E0_2 cameraControl = boundCamera.U.i0;
            if (cameraControl != null) {
                cameraControl.m(torchEnabled && !isFrontCamera);
            }
        }

        // The zoom badge is hidden after each rebind.
        View zoomBadgeView = this.zoomBadgeView;
        if (zoomBadgeView != null) {
            zoomBadgeView.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("zoomBadge");
            throw null;
        }
    }

    /**
     * Clamps the requested ratio into [minimum, min(maximum, 8)], sends it to the camera and
     * updates the badge. Nothing happens until a camera with a zoom state is bound.
     */
    public final void applyZoom(float ratio) {
        LifecycleCamera cam = this.boundCamera;
        if (cam == null) return;
        F0_2 zoomSource = cam.U.j0;
        // getZoomState()
        if (zoomSource == null) return;
        androidx.lifecycle.B_2 zoomStateData = zoomSource.b.l();
        if (zoomStateData == null) return;
        f0_2 state = (f0_2) zoomStateData.d();
        if (state == null) return;

        // For example, a camera with range 1 to 10 and a requested ratio of 12 gives maxZ 8 and
        // target 8, while a requested ratio of 0.5 gives 1. The minimum is applied last, so it
        // wins if it is above the cap.
        float maxZ = Math.min(state.a(), MAX_ZOOM);
        float target = Math.min(ratio, maxZ);
        target = Math.max(target, state.d());

        LifecycleCamera cam2 = this.boundCamera;
        if (cam2 != null) {
            E0_2 cc = cam2.U.i0;
            if (cc != null) {
                cc.a(target);
            }
        }

        TextView zoomBadgeView = this.zoomBadgeView;
        if (zoomBadgeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zoomBadge");
            throw null;
        }
        // Locale.GERMAN formats with a decimal comma, so a target of 1.25 is shown as "1,3x".
        zoomBadgeView.setText(String.format(Locale.GERMAN, "%.1fx", target));

        View zoomBadgeView2 = this.zoomBadgeView;
        if (zoomBadgeView2 != null) {
            // The badge appears only above 1.02. A target of 1.0 hides it, and 1.1 shows it.
            zoomBadgeView2.setVisibility(target > 1.02f ? View.VISIBLE : View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("zoomBadge");
            throw null;
        }
    }

    // Recording
    public final void startRecording() {
        // Does nothing while a recording is active or when the last bind could not include video
        // capture.
        if (this.isRecording || !this.canRecord) return;

        // The output file is stored in videoFile before any recorder state changes.
        File outputFile = createOutputFile("mp4");
        this.videoFile = outputFile;
        z_2 recorder = this.videoRecorder;

        long fileSizeLimit = 0L;
        long durationLimit = 0L;
        // Required-properties check of the output options builder
        if (!"".isEmpty()) {
            String message = "Missing required properties:".concat("");
            throw new IllegalStateException(message);
        }
        d_2 fileOptions = new d_2(fileSizeLimit, durationLimit, outputFile);
        m_2 outputOptions = new m_2(fileOptions);

        Context context = a.a_2.l(this);

        boolean audioEnabled;
        // Audio is on only when hasAudioPermission is true and the RECORD_AUDIO check does not
        // return -1. A SecurityException leaves audio off and lets recording go on silently
        // instead of failing.
        if (this.hasAudioPermission) {
            try {
                if (q0.e_2.b(context, "android.permission.RECORD_AUDIO") == -1) {
                    throw new SecurityException("Attempted to enable audio for recording but application does not have RECORD_AUDIO permission granted.");
                }
                D.o_2.I("The Recorder this recording is associated to doesn't support audio.",
                        ((P.e_2) z_2.l(recorder.C)).b.e != 0);
                audioEnabled = true;
            } catch (SecurityException e) {
                audioEnabled = false;
            }
        } else {
            audioEnabled = false;
        }

        // Cleared here so stopRecording can act on the recording that is about to start.
        this.stopRequested = false;
        Executor finalizeExec = q0.d_2.a(this);
        // The finalize listener receives the same outputFile that the recording writes to.
        RecordingFinalizeListener finalizeListener = new RecordingFinalizeListener(this, 4, outputFile);
        D.o_2.H(finalizeExec, "Listener Executor can't be null.");

        // Start the recording on the recorder, unless one is already pending or active
        P.h existingRecording;
        long recordingId;
        IOException error;
        int errorCode;
        // The recording id is incremented under recorder.g, so two starts always get distinct ids.
        // For example, if o is 4, this start uses 5.
        synchronized (recorder.g) {
            recordingId = recorder.o + 1L;
            recorder.o = recordingId;
            existingRecording = null;
            error = null;
            errorCode = 0;
            switch (recorder.j.ordinal()) {
                case 0:
                case 3:
                case 6:
                case 7:
                // In states with ordinals 0, 3, 6, 7 and 8, a pending recording is created and
                // stored in recorder.n, and the state moves to PENDING_RECORDING.
                case 8: {
                    y_2 idling = y_2.IDLING;
                    if (recorder.j == idling) {
                        D.o_2.I("Expected recorder to be idle but a recording is either pending or in progress.",
                                recorder.m == null && recorder.n == null);
                    }
                    try {
                        // The pending recording setup can throw an IOException that is not declared
                        if (false) {
                            throw (IOException) null;
                        }
                        P.h pendingRecording = new P.h(outputOptions, finalizeExec, finalizeListener, audioEnabled, recordingId);
                        pendingRecording.c(context);
                        recorder.n = pendingRecording;
                        y_2 currentState = recorder.j;
                        // Only the IDLING and ERROR states also queue an s_2 task on recorder.d,
                        // with argument 0 and 1 respectively. The other states just change state.
                        if (currentState == idling) {
                            recorder.C(y_2.PENDING_RECORDING);
                            recorder.d.execute(new s_2(recorder, 0));
                        } else if (currentState == y_2.ERROR) {
                            recorder.C(y_2.PENDING_RECORDING);
                            recorder.d.execute(new s_2(recorder, 1));
                        } else {
                            recorder.C(y_2.PENDING_RECORDING);
                        }
                    } catch (IOException e) {
                        error = e;
                        errorCode = 5;
                    }
                    break;
                }
                // In states 1 and 2 the pending recording in recorder.n counts as existing, and in
                // states 4 and 5 the one in recorder.m does. Either case leads to the exception
                // below.
                case 1:
                case 2:
                    existingRecording = recorder.n;
                    existingRecording.getClass();
                    break;
                case 4:
                case 5:
                    existingRecording = recorder.m;
                    break;
                default:
                    break;
            }
        }
        // This is thrown after the synchronized block ends, so the lock is not held when the
        // exception leaves the method.
        if (existingRecording != null) {
            throw new IllegalStateException("A recording is already in progress. Previous recordings must be stopped before a new recording can be started.");
        }

        B_2 rec;
        // On the error path, recorder.j receives a fresh P.h with the error code, and the B_2 gets
        // true as its last argument. The normal path passes false.
        if (errorCode != 0) {
            J3.b_2.q("Recorder", "Recording was started when the Recorder had encountered error " + error);
            recorder.j(new P.h(outputOptions, finalizeExec, finalizeListener, audioEnabled, recordingId), errorCode);
            rec = new B_2(recorder, recordingId, outputOptions, true);
        } else {
            rec = new B_2(recorder, recordingId, outputOptions, false);
        }
        // activeRecording and isRecording are set on both paths, so a recording that failed to
        // start can still be stopped with stopRecording.
        this.activeRecording = rec;
        this.isRecording = true;

        long now = System.currentTimeMillis();
        this.recordStartMillis = now;

        setRecordingUi(true);

        LifecycleCamera boundCamera = this.boundCamera;
        if (boundCamera != null) {
            E0_2 cc = boundCamera.U.i0;
            if (cc != null) {
                // The torch follows torchEnabled only on the back camera and is forced off on the
                // front camera.
                boolean torchOn = this.torchEnabled && !this.isFrontCamera;
                cc.m(torchOn);
            }
        }

        // Posting the timer tick is the last step, so recordStartMillis and the recording UI are
        // already set when it first runs.
        this.mainHandler.post(this.recordTimerTick);
    }

    /**
     * Acts only once per recording. A second call returns because stopRequested is already true.
     * isRecording is not cleared in this method.
     */
    public final void stopRecording() {
        if (!this.isRecording || this.stopRequested) return;
        this.stopRequested = true;
        B_2 rec = this.activeRecording;
        if (rec != null) rec.close();
        this.activeRecording = null;
    }

    /**
     * createTempFile adds a unique part to the name, so two calls in the same second still get
     * different files. If getExternalFilesDir returns null, createTempFile falls back to the
     * default temporary directory.
     */
    public final File createOutputFile(String extension) {
        try {
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            File externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File file = File.createTempFile(h.g("PK_", timestamp, "_"), "." + extension, externalFilesDir);
            Intrinsics.checkNotNullExpressionValue(file, "createTempFile(...)");
            return file;
        } catch (IOException e) {
            // An IOException is rethrown unchecked through sneakyThrow, so callers need no throws
            // clause.
            throw sneakyThrow(e);
        }
    }

    /**
     * Stores the mode, colours each mode view (-1 for the matching key, -7697782 for the rest),
     * switches the shutter's boom flag and refreshes the flash button.
     */
    public final void setMode(String mode) {
        this.currentMode = mode;
        Map<String, TextView> modeViews = this.modeViews;
        if (modeViews == null) {
            Intrinsics.throwUninitializedPropertyAccessException("modeViews");
            throw null;
        }
        for (Map.Entry<String, TextView> entry : modeViews.entrySet()) {
            String key = entry.getKey();
            TextView view = entry.getValue();
            boolean active = Intrinsics.areEqual(key, mode);
            view.setTextColor(active ? -1 : -7697782);
        }

        ShutterView shutterView = this.shutterView;
        if (shutterView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shutter");
            throw null;
        }
        boolean boomMode = Intrinsics.areEqual(mode, "boom");
        shutterView.setBoomMode(boomMode);

        // This must run after currentMode is assigned, because the flash visibility reads it.
        updateFlashVisibility();

        View modeBar = findViewById(2131231023);
        View modeIndicator = findViewById(2131231027);
        View btnGallery = findViewById(2131230830);

        // The runnable is posted on the view, so it runs later on the UI thread and receives the
        // three looked-up views.
        modeIndicator.post(new ModeIndicatorRunnable(modeBar, modeIndicator, this, btnGallery, 3));
    }

    /**
     * Stores the file in videoFile, so a later discardVideo deletes this file. It shows either the
     * image view or the video view, never both.
     */
    public final void showPreview(File file, String label, boolean isVideo) {
        this.videoFile = file;
        ((TextView) findViewById(2131230861)).setText(label);

        ImageView img = (ImageView) findViewById(2131230860);
        VideoView vid = (VideoView) findViewById(2131230864);

        if (isVideo) {
            img.setVisibility(View.GONE);
            vid.setVisibility(View.VISIBLE);
            Uri outUri = Uri.fromFile(file);
            vid.setVideoURI(outUri);
            vid.setOnPreparedListener(new app.web.PreviewPreparedListener(vid));
        } else {
            vid.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            Uri outUri = Uri.fromFile(file);
            img.setImageURI(outUri);
        }
        // Making this container visible is what lets onBackPressed route the next back press to
        // discardVideo.
        findViewById(2131230862).setVisibility(View.VISIBLE);
    }

    /**
     * Stops playback, hides the preview container and deletes the shown file. The result of delete
     * is ignored.
     */
    public final void discardVideo() {
        ((VideoView) findViewById(2131230864)).stopPlayback();
        findViewById(2131230862).setVisibility(View.GONE);
        if (this.videoFile != null) {
            this.videoFile.delete();
        }
        // Clearing the field keeps a second discard from deleting anything again.
        this.videoFile = null;
    }

    /**
     * Returns unless isCapturingVideo is set and clears it first, so one batch of clips is
     * processed at most once. It resets the shutter and the zoom badge before checking the clip
     * count.
     */
    public final void finishRecording() {
        if (!this.isCapturingVideo) return;
        this.isCapturingVideo = false;
        ShutterView shutterView = this.shutterView;
        if (shutterView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shutter");
            throw null;
        }
        shutterView.setRecording(false);
        ShutterView shutterView2 = this.shutterView;
        if (shutterView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shutter");
            throw null;
        }
        shutterView2.setProgress(0.0f);
        View zoomBadgeView = this.zoomBadgeView;
        if (zoomBadgeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zoomBadge");
            throw null;
        }
        zoomBadgeView.setVisibility(View.GONE);

        // With fewer than 4 clips only a toast appears, and the clips stay in recordedClips. With
        // 4 or more, the encoder gets the whole list.
        if (this.recordedClips.size() < 4) {
            Toast.makeText(this, "Looper fehlgeschlagen", Toast.LENGTH_SHORT).show();
            return;
        }

        findViewById(2131231123).setVisibility(View.VISIBLE);

        ArrayList clips = this.recordedClips;
        this.recordedClips = new ArrayList();
        File outputFile = createOutputFile("mp4");

        // Encoding runs on a new background thread, so the UI thread is not blocked.
        new Thread(new BoomEncoder(clips, outputFile, this, 23)).start();
    }

    public final void setResultUris(List uris) {
        // An empty list returns without setting a result, and the activity stays open.
        if (uris.isEmpty()) return;
        // The flag grants the receiver read access to the URI. Additional URIs go into ClipData,
        // because the grant also covers ClipData entries, while the data URI holds only the first
        // one.
        Intent intent = new Intent().setData((Uri) uris.get(0)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intrinsics.checkNotNullExpressionValue(intent, "addFlags(...)");
        // For example, with three URIs the data URI is the first one and ClipData holds the first,
        // second and third, so the first URI appears in both places.
        if (uris.size() > 1) {
            ClipData clip = ClipData.newRawUri("", (Uri) uris.get(0));
            int count = uris.size();
            for (int i = 1; i < count; i++) {
                ClipData.Item item = new ClipData.Item((Uri) uris.get(i));
                clip.addItem(item);
            }
            intent.setClipData(clip);
        }
        // The result is set before finish so the caller receives it.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Switches the shutter, the timer text and the surrounding controls between the recording and
     * idle looks.
     */
    public final void setRecordingUi(boolean recording) {
        ShutterView shutterView = this.shutterView;
        if (shutterView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shutter");
            throw null;
        }
        shutterView.setRecording(recording);
        // Progress is reset only when recording stops, so an ongoing progress value is not cleared
        // at the start.
        if (!recording) {
            shutterView.setProgress(0.0f);
        }
        View recTimerView = this.recordTimerView;
        if (recTimerView != null) {
            recTimerView.setVisibility(recording ? View.VISIBLE : View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recTimer");
            throw null;
        }
        // The zoom badge is hidden only on stop. During recording applyZoom still controls it.
        if (!recording) {
            View zoomBadgeView = this.zoomBadgeView;
            if (zoomBadgeView != null) {
                zoomBadgeView.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("zoomBadge");
                throw null;
            }
        }
        findViewById(2131231023).setAlpha(recording ? 0.3f : 1.0f);
        // INVISIBLE rather than GONE keeps the view's space in the layout, so the other controls
        // do not shift while recording.
        findViewById(2131230830).setVisibility(recording ? View.INVISIBLE : View.VISIBLE);
    }

    public final void updateFlashVisibility() {
        View flashButton = this.flashButton;
        if (flashButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnFlash");
            throw null;
        }
        // The button is hidden only for the front camera outside "foto" mode. Front camera with
        // video gives GONE, front camera with foto gives VISIBLE, and the back camera always gives
        // VISIBLE.
        boolean unavailable = this.isFrontCamera && !Intrinsics.areEqual(this.currentMode, "foto");
        flashButton.setVisibility(unavailable ? View.GONE : View.VISIBLE);
    }

    /**
     * Each press handles only the first matching case: close the overlay, discard the shown
     * preview, stop the recording, otherwise the default back action.
     */
    @Override
    public final void onBackPressed() {
        if (findViewById(2131231163).getVisibility() == View.VISIBLE) {
            findViewById(2131231163).setVisibility(View.GONE);
        } else if (findViewById(2131230862).getVisibility() == View.VISIBLE) {
            discardVideo();
        } else if (this.isRecording) {
            stopRecording();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // enableEdgeToEdge
        P_2.a(getWindow(), false);
        // Bar colours of 0 make both system bars fully transparent over the edge-to-edge content.
        getWindow().setStatusBarColor(0);
        getWindow().setNavigationBarColor(0);

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        B0.f0_2 controller = new B0.f0_2(window, decorView);
        controller.b(false);
        controller.a(false);

        this.setContentView(2131427356);

        // getStringExtra returns null when the extra is missing, so both string extras fall back
        // to defaults here.
        this.allowedModes = getIntent().getStringExtra("modes");
        if (this.allowedModes == null) {
            this.allowedModes = "both";
        }

        this.maxVideoSeconds = getIntent().getIntExtra("max_video_sec", 60);

        this.startMode = getIntent().getStringExtra("start");
        if (this.startMode == null) {
            this.startMode = "";
        }

        this.isCreator = getIntent().getBooleanExtra("creator", false);

        this.previewView = (PreviewView) this.findViewById(2131231122);
        this.overlayView = this.findViewById(2131230944);
        this.shutterView = (ShutterView) this.findViewById(2131231170);
        this.recordTimerView = (TextView) this.findViewById(2131231128);
        this.zoomBadgeView = (TextView) this.findViewById(2131231279);
        this.flashButton = (ImageButton) this.findViewById(2131230828);
        this.captureController = new CaptureController(this);

        View focusRing = this.findViewById(2131231191);

        float density = this.getResources().getDisplayMetrics().density;
        // 22 dp is converted to pixels. On a screen with density 3 the radius is 66 px.
        float radius = 22.0f * density;
        app.web.RoundOutlineProvider outlineProvider = new app.web.RoundOutlineProvider(1, radius);
        focusRing.setOutlineProvider(outlineProvider);
        focusRing.setClipToOutline(true);

        View decorContainer = findViewById(android.R.id.content);
        CameraCallbacks insetsCallback = new CameraCallbacks(this, 19, focusRing);

        // The insets callback receives the activity and the focus ring view.
        B0.y_2.u(decorContainer, insetsCallback);

        ImageButton btnBack = (ImageButton) this.findViewById(2131230827);
        btnBack.setOnClickListener(new app.web.CameraClickListener(this, 4));

        ImageButton btnFlash = this.flashButton;
        if (btnFlash != null) {
            btnFlash.setOnClickListener(new app.web.CameraClickListener(this, 5));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnFlash");
            throw null;
        }

        ImageButton btnGalleryLook = this.findViewById(2131230831);
        btnGalleryLook.setOnClickListener(new app.web.CameraClickListener(this, 6));

        findViewById(2131231163).setOnClickListener(new app.web.OverlayClickListener());

        ((Switch) this.findViewById(2131231096)).setOnCheckedChangeListener(new app.web.SwitchChangeListener(this, 0));
        ((Switch) this.findViewById(2131231097)).setOnCheckedChangeListener(new app.web.SwitchChangeListener(this, 1));

        this.findViewById(2131230829).setOnClickListener(new app.web.CameraClickListener(this, 0));

        this.findViewById(2131230830).setOnClickListener(new app.web.CameraClickListener(this, 1));

        this.findViewById(2131230859).setOnClickListener(new app.web.CameraClickListener(this, 2));

        this.findViewById(2131230863).setOnClickListener(new app.web.CameraClickListener(this, 3));

        // Mode Views Initialization
        Pair[] views = new Pair[]{
            new Pair("creator", findViewById(2131231025)),
            new Pair("foto", findViewById(2131231026)),
            new Pair("video", findViewById(2131231028)),
            new Pair("boom", findViewById(2131231024))
        };
        // The map holds exactly these four keys. The checkNotNull calls below rely on that.
        this.modeViews = MapsKt.mapOf(views);

        if (Intrinsics.areEqual(this.allowedModes, "image")) {
            this.currentMode = "foto";
            Map<String, TextView> modeViews = this.modeViews;
            if (modeViews != null) {
                TextView videoView = modeViews.get("video");
                Intrinsics.checkNotNull(videoView);
                videoView.setVisibility(View.GONE);
                TextView boomView = modeViews.get("boom");
                Intrinsics.checkNotNull(boomView);
                boomView.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("modeViews");
                throw null;
            }
        } else if (Intrinsics.areEqual(this.allowedModes, "video")) {
            this.currentMode = "video";
            Map<String, TextView> modeViews = this.modeViews;
            if (modeViews != null) {
                TextView fotoView = modeViews.get("foto");
                Intrinsics.checkNotNull(fotoView);
                fotoView.setVisibility(View.GONE);
                TextView boomView = modeViews.get("boom");
                Intrinsics.checkNotNull(boomView);
                boomView.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("modeViews");
                throw null;
            }
        } else {
            // Only foto, video and boom are accepted as start modes. With "both", a start of
            // "boom" gives boom, while "creator" or an empty string gives foto.
            this.currentMode = CollectionsKt.listOf("foto", "video", "boom").contains(this.startMode) ? this.startMode : "foto";
        }

        Map<String, TextView> modeViews = this.modeViews;
        if (modeViews != null) {
            TextView creatorView = modeViews.get("creator");
            Intrinsics.checkNotNull(creatorView);
            // The creator tab shows only for creators when allowedModes is exactly "both". Any
            // other unrecognised modes value keeps the other tabs but hides this one.
            creatorView.setVisibility(this.isCreator && Intrinsics.areEqual(this.allowedModes, "both") ? View.VISIBLE : View.GONE);

            for (Map.Entry<String, TextView> entry : modeViews.entrySet()) {
                String key = entry.getKey();
                TextView view = entry.getValue();
                view.setOnClickListener(new app.web.ModeClickListener(this, key, 0));
            }

            // Called after the listeners are installed so the initial colours, shutter mode and
            // flash button match currentMode.
            setMode(currentMode);

            // Gallery thumbnail fetching from system gallery
            ArrayList permissionList = CollectionsKt.arrayListOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                permissionList.add("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
            }
            boolean anyPermissionGranted = false;
            if (!permissionList.isEmpty()) {
                Iterator it = permissionList.iterator();
                while (it.hasNext()) {
                    Object ele = it.next();
                    if (q0.e_2.a(this, (String) ele) == 0) {
                        anyPermissionGranted = true;
                        break;
                    }
                }
            }
            if (anyPermissionGranted) {
                ImageButton btnGallery = findViewById(2131230830);
                new Thread(new CameraStartupRunnable(this, 10, btnGallery)).start();
            }

            ShutterView shutterTouch = this.shutterView;
            if (shutterTouch == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shutter");
                throw null;
            }
            shutterTouch.setOnTouchListener(new app.web.ShutterTouchListener(0, this));

            ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this, new PinchZoomListener(this));
            GestureDetector gestureDetector = new GestureDetector(this, new PreviewGestureListener(1, this));
            View previewView2 = this.previewView;
            if (previewView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("previewView");
                throw null;
            }
            previewView2.setOnTouchListener(new app.web.PreviewTouchListener(scaleDetector, gestureDetector));

            // The audio permission is sampled here, and startRecording uses this value.
            this.hasAudioPermission = q0.e_2.a(this, "android.permission.RECORD_AUDIO") == 0;

            // Bind Camera Provider
            c_2 instance = c_2.g;
            f0.k_2 provider;
            synchronized (instance.a) {
                provider = instance.b;
                if (provider == null) {
                    z.r_2 context = new z.r_2(this);
                    provider = D.o_2.Z(new CameraCallbacks(instance, 11, context));
                    instance.b = provider;
                }
            }

            U7.g_2 mapper = new U7.g_2(4, this);
            Y.b_2 wrapper = new Y.b_2(1, mapper);
            E.c_2 executor = z.c_2.r();
            // The provider future is transformed and then a CameraStartupRunnable is attached as
            // its completion listener.
            F.d_2 transformed = F.l_2.j(provider, new g4.c_2(9, wrapper), executor);
            transformed.a(new CameraStartupRunnable(this, 9, transformed),
                    q0.d_2.a(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("modeViews");
            throw null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, including the timer ticks, so none runs
        // after destruction.
        mainHandler.removeCallbacksAndMessages(null);
        try {
            if (activeRecording != null) {
                // Any exception from closing the recording is swallowed so that destruction always
                // completes.
                activeRecording.close();
            }
        } catch (Exception e) { }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At a call site T is inferred as an unchecked type, so a checked exception passes without
        // a throws clause. The RuntimeException return type only lets callers write throw, and
        // nothing is ever returned.
        throw (T) thrown;
    }
}
