package g;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.c_2;
import androidx.fragment.app.E_2;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the component activity: registers result launchers and routes results to them. */
public class g_2 extends Activity {
    private final List<c_2> launchers = new ArrayList<>();

    /**
     * Unlike androidx, which throws when a launcher is registered after the activity has started,
     * this stub registers at any time and numbers request codes 1, 2, 3 in order.
     */
    public final c_2 q(ActivityResultCallback callback, E_2 contract) {
        c_2 launcher = new c_2(this, launchers.size() + 1, contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        c_2 launcher = launcher(requestCode);
        if (launcher != null) launcher.callback.onActivityResult(launcher.contract.parseResult(resultCode, data));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        c_2 launcher = launcher(requestCode);
        if (launcher != null) launcher.callback.onActivityResult(launcher.contract.parsePermissions(permissions, grantResults));
    }

    private c_2 launcher(int requestCode) {
        return requestCode > 0 && requestCode <= launchers.size() ? launchers.get(requestCode - 1) : null;
    }
}
