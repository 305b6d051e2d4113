package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric against the backend stand-in: the manifest's launcher, or the
 * activity named by app.activity with the extras of app.extras ("name=value,name:int=1,
 * name:bool=true"), on the data folder named by app.data (its prefs.json, if any, holds the saved
 * settings: {"file": {"key": value}}). Follows the activities that each one starts, and prints
 * the texts that each shows and the requests that it sent.
 *
 * mvn -q test -Dtest=AppRun -Dapp.data=DIR [-Dapp.activity=CLASS] [-Dapp.extras=...]
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        String data = System.getProperty("app.data");
        // Skips rather than fails when run with the rest of the suite and no app.data set.
        Assume.assumeTrue("no app.data given", data != null);
        Backend backend = Backend.start(new File(data));
        System.out.println("stand-in at " + backend.address() + " serving " + data);
        // Saved settings are written before the first activity starts, so its onCreate reads them.
        loadPrefs(new File(data, "prefs.json"));
        // At most 8 screens are followed, and following stops sooner when a screen starts nothing.
        Activity last = follow(launchIntent(System.getProperty("app.activity"), System.getProperty("app.extras")), 8,
                activity -> {
                    System.out.println("== " + activity.getClass().getName());
                    for (String text : texts(activity)) {
                        System.out.println("   " + text);
                    }
                });
        System.out.println("== requests sent");
        for (Backend.Request request : backend.requests()) {
            System.out.println("   " + request);
        }
        System.out.println("== last screen " + (last == null ? "none" : last.getClass().getName()));
    }

    /** Something to do with each screen once it has settled. */
    public interface OnScreen {
        void shown(Activity activity);
    }

    /**
     * Starts the intent's activity and, up to max times, the one it starts next; returns the last
     * one.
     */
    public static Activity follow(Intent intent, int max, OnScreen onScreen) throws Exception {
        Activity current = null;
        for (int i = 0; i < max && intent != null; i++) {
            // The intent must name its class. launchIntent always sets one, and a started intent
            // is used as the screen built it.
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup();
            current = controller.get();
            intent = settle(current);
            onScreen.shown(current);
        }
        return current;
    }

    /**
     * Runs the main looper and its clock (5 s at most) while the screen waits for the stand-in,
     * and returns the intent of the activity that the screen started, if any.
     */
    public static Intent settle(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int step = 0; step < 50 && next == null; step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
        }
        // let the last answers arrive
        for (int step = 0; step < 10; step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }

    /** The texts that the activity's window and its open dialogs show, top to bottom. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree. Blank texts are dropped and the
        // others trimmed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses count too, and a parent's text comes before its
        // children's.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The intent for the named activity (or the manifest's launcher) with the given extras. */
    public static Intent launchIntent(String activity, String extras) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent();
        if (activity != null && !activity.isEmpty()) {
            intent.setClassName(context, activity);
        } else {
            // With no launcher activity in the manifest, get(0) throws; with several, the first
            // one the package manager lists wins.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(main, 0);
            intent.setClassName(context, launchers.get(0).activityInfo.name);
        }
        if (extras != null && !extras.isEmpty()) {
            // Extras are split on commas, so a value cannot hold one. Only the first = splits, so
            // "id:int=7,t=a=b" gives int id 7 and string t "a=b". A name with no = gets "", which
            // :int and :long reject with NumberFormatException.
            for (String extra : extras.split(",")) {
                String[] kv = extra.split("=", 2);
                // Only the name is trimmed, so spaces in a value stay; with :bool, anything but
                // "true" in any case is false.
                String name = kv[0].trim();
                String value = kv.length > 1 ? kv[1] : "";
                if (name.endsWith(":int")) {
                    intent.putExtra(name.substring(0, name.length() - 4), Integer.parseInt(value));
                } else if (name.endsWith(":long")) {
                    intent.putExtra(name.substring(0, name.length() - 5), Long.parseLong(value));
                } else if (name.endsWith(":bool")) {
                    intent.putExtra(name.substring(0, name.length() - 5), Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(name, value);
                }
            }
        }
        return intent;
    }

    /**
     * Writes the saved settings of prefs.json ({"file": {"key": value}}) when there is one; a key
     * "name:long" saves its number as a long.
     */
    public static void loadPrefs(File file) throws Exception {
        // With no prefs.json, nothing is written.
        if (!file.isFile()) {
            return;
        }
        Context context = RuntimeEnvironment.getApplication();
        JSONObject all = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        for (Iterator<String> names = all.keys(); names.hasNext(); ) {
            String name = names.next();
            JSONObject values = all.getJSONObject(name);
            // Each top-level key names a SharedPreferences file.
            SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = values.get(key);
                // org.json reads a small whole number as Integer, so without the suffix it would
                // be saved with putInt, and getLong on it throws ClassCastException. For example,
                // "last:long": 5 saves long 5 under "last"; a non-number there throws.
                if (key.endsWith(":long")) {
                    editor.putLong(key.substring(0, key.length() - 5), ((Number) value).longValue());
                } else if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long) value);
                } else {
                    // Decimals and anything else are saved as their string form, e.g. 1.5 as
                    // "1.5".
                    editor.putString(key, String.valueOf(value));
                }
            }
            // commit writes before returning, so the values are there when the first activity
            // reads them.
            editor.commit();
        }
    }
}
