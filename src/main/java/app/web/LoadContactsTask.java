/*
 * Reads every phone entry of the contacts provider on a background coroutine, sorted by display
 * name, as a JSON array of name and phone objects. The array is encoded as UTF-8, then base64
 * without line breaks, and handed to the activity on the UI thread as an action of kind 7.
 */
package app.web;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.Base64;

import com.renvetor.app.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Background work: reads the contacts' names and numbers and hands them to the page as base64 UTF-8 JSON. */
public final class LoadContactsTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final MainActivity activity;

    public LoadContactsTask(MainActivity mainActivity, Object continuation) {
        this.activity = mainActivity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        JSONArray contacts = new JSONArray();
        String[] columns = {Phone.DISPLAY_NAME, Phone.NUMBER};
        // The phone table has one row per number, so a contact with two numbers appears twice.
        try (Cursor cursor = activity.getContentResolver().query(Phone.CONTENT_URI, columns, null, null, Phone.DISPLAY_NAME + " ASC")) {
            // A null cursor leaves the array empty, and "[]" is still sent to the page.
            while (cursor != null && cursor.moveToNext()) {
                contacts.put(new JSONObject().put("name", cursor.getString(0)).put("phone", cursor.getString(1)));
            }
        } catch (JSONException e) {
            // Wrapped because invoke cannot declare the checked exception.
            throw new IllegalStateException(e);
        }
        String payload = Base64.encodeToString(contacts.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        activity.runOnUiThread(new ActionRunnable(activity, payload, 7));
        return Unit.INSTANCE;
    }
}
