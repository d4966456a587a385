package androidx.fragment.app;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the activity result contracts, chosen by kind. Inputs: a mime type (or null
 * for images and videos) to pick or get content, permission names, or the Intent to start.
 */
public final class E_2 {
    public static final int PICK_ONE = 0, PICK_SEVERAL = 1, PERMISSIONS = 2, PERMISSION = 3, GET_CONTENT = 4, START = 5;

    public final int kind;

    public E_2(int kind) {
        this.kind = kind;
    }

    public Intent createIntent(Object input) {
        if (kind == START) return (Intent) input;
        Intent intent;
        if (kind == GET_CONTENT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            if (kind == PICK_SEVERAL) intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, MediaStore.getPickImagesMaxLimit());
        }
        return input == null ? intent : intent.setType((String) input);
    }

    /** Parses a started activity's result into the contract's output. */
    public Object parseResult(int resultCode, Intent data) {
        if (kind == START) return new ActivityResult(resultCode, data);
        boolean ok = resultCode == -1 && data != null;
        if (kind != PICK_SEVERAL) return ok ? data.getData() : null;
        List<Uri> uris = new ArrayList<>();
        if (ok && data.getClipData() != null) {
            for (int n = 0; n < data.getClipData().getItemCount(); n++) uris.add(data.getClipData().getItemAt(n).getUri());
        } else if (ok && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Parses a permission request's answer: one Boolean, or a map of each permission to its grant. */
    public Object parsePermissions(String[] permissions, int[] grants) {
        Map<String, Boolean> map = new LinkedHashMap<>();
        for (int n = 0; n < permissions.length && n < grants.length; n++) map.put(permissions[n], grants[n] == 0);
        return kind == PERMISSION ? map.containsValue(true) : map;
    }
}
