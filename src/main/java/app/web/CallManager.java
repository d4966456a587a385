/*
 * Keeps one static incoming call with its ringtone and notification for the whole process. ring
 * replaces the current call, stops any earlier ringtone before playing the default one, posts an
 * ongoing high-importance call notification that opens MainActivity, and lets the activity show
 * over the lock screen. stopRinging and cancelNotification undo the sound and the notification
 * separately.
 */
package app.web;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;

import com.renvetor.app.MainActivity;

/** The site's incoming call: the current call, its ringtone and its notification. */
public final class CallManager {

    /**
     * Shared by ring and cancelNotification, so a new call replaces the earlier notification
     * instead of adding one.
     */
    public static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "calls";

    /**
     * A new ring overwrites this, so only the latest call id is kept.
     */
    public static CallState currentCall;
    private static Ringtone ringtone;

    /** Makes the call current, rings, posts the call notification and shows the shell over the lock screen. */
    public static void ring(Activity activity, String callId) {
        currentCall = new CallState(callId);
        // Stopping first means two rings in a row never leave an earlier ringtone playing with no
        // reference to stop it.
        stopRinging(activity);
        ringtone = RingtoneManager.getRingtone(activity, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        // getRingtone can return null when no ringtone is available; the call is then silent.
        if (ringtone != null) {
            ringtone.play();
        }
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Anrufe", NotificationManager.IMPORTANCE_HIGH));
        // An immutability flag is required for pending intents on recent Android versions.
        PendingIntent open = PendingIntent.getActivity(activity, 0, new Intent(activity, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        manager.notify(NOTIFICATION_ID, new Notification.Builder(activity, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.sym_call_incoming)
                .setContentTitle("Eingehender Anruf")
                .setCategory(Notification.CATEGORY_CALL)
                .setContentIntent(open)
                .setOngoing(true)
                .build());
        activity.setShowWhenLocked(true);
        activity.setTurnScreenOn(true);
    }

    public static void stopRinging(Context context) {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }

    public static void cancelNotification(Context context) {
        context.getSystemService(NotificationManager.class).cancel(NOTIFICATION_ID);
    }
}
