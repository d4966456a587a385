package J3;

import android.util.Log;

/** Stand-in for the camera library's logger: q logs a warning. */
public final class b_2 {

    public static void q(String tag, String message) {
        Log.w(tag, message);
    }
}
