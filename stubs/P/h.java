package P;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

/** Stand-in for a pending or active recording; its listener gets the finalize event's error code (0 none). */
public final class h {
    public final m_2 options;
    public final Executor executor;
    public final IntConsumer listener;
    public final boolean audio;
    public final long id;
    public Context context;

    public h(m_2 options, Executor executor, IntConsumer listener, boolean audio, long id) {
        this.options = options;
        this.executor = executor;
        this.listener = listener;
        this.audio = audio;
        this.id = id;
    }

    public void c(Context context) {
        this.context = context;
    }
}
