package q0;

import android.content.Context;

import java.util.concurrent.Executor;

/** Stand-in for the main-thread executor lookup. */
public final class d_2 {

    public static Executor a(Context context) {
        return context.getMainExecutor();
    }
}
