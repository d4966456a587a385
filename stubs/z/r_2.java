package z;

import android.content.Context;

/** Stand-in for the context that the camera provider is created with. */
public final class r_2 {
    public final Context context;

    public r_2(Context context) {
        this.context = context;
    }
}
