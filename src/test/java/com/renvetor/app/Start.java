package com.renvetor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import app.web.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app here, under Robolectric: the activity that the manifest names for the launcher
 * intent, then prints what stands on screen. Not a test: `mvn -q test -Dtest=Start` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.renvetor.app");
        // get(0) throws when the manifest names no activity for the launcher intent.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // The class is loaded by name, so whichever activity the manifest names is the one
        // started.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // Setting the class name makes the intent explicit, as the launcher's is.
        Activity activity = Robolectric.buildActivity(type, launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
        // findViewById gives null when no view has this id, and shadowOf below would then fail.
        WebView webView = activity.findViewById(2131231280);
        System.out.println("Started: " + info.activityInfo.name);
        System.out.println("Web view loads: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("Bridge added as: window." + JsBridge.NAME + (shadowOf(webView).getJavascriptInterface(JsBridge.NAME) != null ? "" : " (missing)"));
    }
}
