package z;

import android.content.Context;
import android.os.Build;

/** Stand-in for the camera executors and the photo picker availability check. */
public final class c_2 {

    public static E.c_2 r() {
        return new E.c_2();
    }

    public static boolean C(Context context) {
        return Build.VERSION.SDK_INT >= 33;
    }
}
