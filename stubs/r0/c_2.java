package r0;

import android.os.Looper;

/** Stand-in for the main-thread check. */
public final class c_2 {

    public static void e() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Not in application's main thread");
    }
}
