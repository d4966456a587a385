/*
 * Turns the captured boom frames into a looping H.264 MP4 on a worker thread, then reports back on
 * the UI thread. run calls encode, which builds a forwards-then-backwards frame list, fixes one
 * even-sized output size from the first frame, and feeds each frame through nv12 into a MediaCodec
 * encoder whose output a MediaMuxer writes to file. Any exception in encode, including an empty
 * clip list failing at frames.get(0), becomes a toast instead of a preview.
 */
package app.web;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.renvetor.app.CameraActivity;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Background work of the camera screen chosen by kind: 23 joins the boom frames, forwards and then
 * backwards, into one H.264 video in the output file, which plays as a seamless loop, then shows it.
 */
public final class BoomEncoder implements Runnable {

    /** The longer side of the video in pixels. */
    public static final int MAX_SIZE = 640;

    public final List clips;
    public final File file;
    public final CameraActivity activity;
    public final int kind;

    public BoomEncoder(List clips, File file, CameraActivity cameraActivity, int kind) {
        this.clips = clips;
        this.file = file;
        this.activity = cameraActivity;
        this.kind = kind;
    }

    @Override
    public void run() {
        CameraActivity activity = this.activity;
        boolean written;
        try {
            // encode runs on whatever thread calls run; only the view and preview updates below go
            // to the UI thread.
            encode();
            written = true;
        } catch (Exception e) {
            Log.e("PK_CAM", "Boom: " + e);
            written = false;
        }
        // Copied into a second local because the lambda can only capture an effectively final
        // variable.
        boolean done = written;
        activity.runOnUiThread(() -> {
            activity.findViewById(2131231123).setVisibility(View.GONE);
            if (done) {
                activity.showPreview(file, "Boom", true);
            } else {
                Toast.makeText(activity, "Looper fehlgeschlagen", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void encode() throws Exception {
        // Forwards, then backwards without repeating the two turning frames.
        List<Bitmap> frames = new ArrayList<>(clips);
        // With 30 clips this adds indexes 28 down to 1, giving 58 frames; with 3 clips it adds
        // only index 1, giving 4.
        for (int i = clips.size() - 2; i > 0; i--) {
            frames.add((Bitmap) clips.get(i));
        }
        Bitmap first = frames.get(0);
        // Only scales down: a 1080x1920 first frame gives 640/1920 = 0.333, so 360x640; a 480x320
        // frame keeps scale 1.
        float scale = Math.min(1f, MAX_SIZE / (float) Math.max(first.getWidth(), first.getHeight()));
        // Clearing the low bit keeps both sides even, which the half-size chroma plane of nv12
        // requires.
        int width = Math.round(first.getWidth() * scale) & ~1;
        int height = Math.round(first.getHeight() * scale) & ~1;
        // With FRAME_MILLIS at 100 this is 100000 microseconds per frame, so the declared frame
        // rate is 10 fps.
        long frameMicros = CameraTickRunnable.FRAME_MILLIS * 1000L;

        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 4_000_000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, (int) (1_000_000 / frameMicros));
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        MediaMuxer muxer = new MediaMuxer(file.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int track = -1;
        int next = 0;
        boolean ended = false;
        while (true) {
            // After end of stream is queued no more input buffers are taken, but the loop keeps
            // draining output.
            int input = ended ? -1 : codec.dequeueInputBuffer(10_000);
            if (input >= 0 && next < frames.size()) {
                // Every frame is scaled to the first frame's size, so frames of another size still
                // fit the encoder.
                byte[] yuv = nv12(Bitmap.createScaledBitmap(frames.get(next), width, height, true), width, height);
                codec.getInputBuffer(input).put(yuv);
                codec.queueInputBuffer(input, 0, yuv.length, next * frameMicros, 0);
                next++;
            } else if (input >= 0) {
                codec.queueInputBuffer(input, 0, 0, next * frameMicros, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                ended = true;
            }
            int output = codec.dequeueOutputBuffer(info, 10_000);
            // The muxer can only start once the encoder reports its real output format, so no
            // sample is written before track is set.
            if (output == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (output >= 0) {
                // Codec config buffers are skipped because their data already travels in the
                // output format added as the track.
                if (track >= 0 && info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    muxer.writeSampleData(track, codec.getOutputBuffer(output), info);
                }
                codec.releaseOutputBuffer(output, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
        codec.stop();
        codec.release();
        muxer.stop();
        muxer.release();
    }

    /** The frame in the encoder's input layout: a full-size Y plane, then interleaved U and V at half size. */
    private static byte[] nv12(Bitmap frame, int width, int height) {
        int[] argb = new int[width * height];
        frame.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] yuv = new byte[width * height * 3 / 2];
        int uv = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                yuv[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((x & 1) == 0 && (y & 1) == 0) {
                    yuv[uv++] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    yuv[uv++] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        return yuv;
    }
}
