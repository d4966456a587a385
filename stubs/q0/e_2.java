package q0;

import android.content.Context;

/** Stand-in for the permission checks: 0 granted, -1 denied, from the platform. */
public final class e_2 {

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static int b(Context context, String permission) {
        return a(context, permission);
    }
}
