package P;

import java.util.concurrent.Executor;

/**
 * Stand-in for the video recorder, with the fields that startRecording drives: g lock,
 * o id counter, j state, m active and n pending recording, C media spec, d executor.
 */
public final class z_2 {
    public static final q.a_2 i0 = new q.a_2();

    public final Object g = new Object();
    public long o;
    public y_2 j = y_2.IDLING;
    public h m;
    public h n;
    public final e_2 C;
    public final Executor d;

    public z_2(e_2 mediaSpec, Executor executor, Executor sequentialExecutor) {
        C = mediaSpec;
        d = executor;
    }

    public static Object l(Object observable) {
        return observable;
    }

    public void C(y_2 state) {
        j = state;
    }

    /** Finalizes the recording: its listener gets the error code (0 none) on its executor. */
    public void j(h recording, int error) {
        recording.executor.execute(() -> recording.listener.accept(error));
    }
}
