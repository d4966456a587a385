package a;

import android.content.Context;

/** Stand-in for the lookup of the context that a recording keeps. */
public final class a_2 {

    public static Context l(Context context) {
        return context;
    }
}
