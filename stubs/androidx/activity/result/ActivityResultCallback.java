package androidx.activity.result;

/** Stand-in for the callback that a registered launcher hands its parsed result to. */
public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
