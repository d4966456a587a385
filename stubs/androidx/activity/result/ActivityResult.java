package androidx.activity.result;

import android.content.Intent;

/** Stand-in for a started activity's result: S result code, T data. */
public final class ActivityResult {
    public final int S;
    public final Intent T;

    public ActivityResult(int resultCode, Intent data) {
        S = resultCode;
        T = data;
    }
}
