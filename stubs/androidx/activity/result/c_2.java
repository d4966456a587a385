package androidx.activity.result;

import android.app.Activity;

import androidx.fragment.app.E_2;

/** Stand-in for a registered result launcher; its request code routes the result back. */
public final class c_2 {
    public final Activity activity;
    public final int requestCode;
    public final E_2 contract;
    public final ActivityResultCallback callback;

    public c_2(Activity activity, int requestCode, E_2 contract, ActivityResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    /**
     * Unlike androidx, which answers at once without asking when every permission is already
     * granted, this stub always requests.
     */
    public void X(Object input) {
        if (contract.kind == E_2.PERMISSIONS || contract.kind == E_2.PERMISSION) {
            activity.requestPermissions(input instanceof String ? new String[]{(String) input} : (String[]) input, requestCode);
        } else {
            activity.startActivityForResult(contract.createIntent(input), requestCode);
        }
    }
}
