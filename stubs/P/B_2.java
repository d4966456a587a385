package P;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for a started recording. close() stops it: no light or sound is captured, so
 * the file gets a short text standing for the video, then the listener gets the finalize event.
 */
public final class B_2 {
    /** The finalize error codes of this stand-in. */
    public static final int ERROR_NONE = 0, ERROR_FILE = 1;

    private final z_2 recorder;
    private final long id;
    private final m_2 options;
    private final boolean failed;

    public B_2(z_2 recorder, long id, m_2 options, boolean failed) {
        this.recorder = recorder;
        this.id = id;
        this.options = options;
        this.failed = failed;
    }

    public void close() {
        if (failed) return;
        h recording;
        synchronized (recorder.g) {
            recording = recorder.m;
            if (recording == null || recording.id != id) return;
            recorder.m = null;
            recorder.C(y_2.IDLING);
        }
        int error = ERROR_NONE;
        try (FileOutputStream out = new FileOutputStream(options.fileOptions.file)) {
            out.write(("video " + id + (recording.audio ? " with audio" : " without audio")).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            error = ERROR_FILE;
        }
        recorder.j(recording, error);
    }
}
