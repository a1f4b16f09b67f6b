/*
 * Drives a scripted session of the launcher activity. The session alternates between letting time
 * run on the main looper and clicking views looked up by resource entry name. After each wait, it
 * prints the differences between two screen snapshots. A snapshot is a sorted map from view entry
 * names to their visibility, selected state and text or image size, plus the latest toast, an open
 * dialog's items and the files in the photo, video and panorama folders.
 */
package com.calnerix.rxdrone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fh.hdutil.PathUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The app's start (README): the launcher activity of the manifest, run under Robolectric for
 * -Dseconds, tapping the view ids of -Dtaps in order and printing what each tap changed on the screen,
 * the toasts and the files written.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Only onCreate runs here, so the baseline snapshot is taken before start and resume. The
        // first printed diff then shows what those steps changed.
        ActivityController<Activity> controller = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).create();
        Activity activity = controller.get();
        Map<String, String> screen = snapshot(activity);
        controller.start().postCreate(null).resume().visible();
        System.out.println("started " + launch.getComponent().getShortClassName());
        String[] taps = System.getProperty("taps", "").split(",");
        // Example: 20 seconds and taps "a,b" give 20000 / 3 = 6666 ms before each tap and after
        // the last. An empty taps property splits into one empty entry, giving two 10 s waits.
        long gap = Long.getLong("seconds", 20) * 1000 / (taps.length + 1);
        for (String tap : taps) {
            screen = runFor(gap, activity, screen);
            // Empty entries only wait, so a trailing comma adds an extra pause.
            if (tap.isEmpty()) continue;
            System.out.println("tap " + tap);
            // getIdentifier turns the entry name into the generated id of the view to click.
            activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName())).performClick();
        }
        runFor(gap, activity, screen);
        controller.pause().stop().destroy();
    }

    /** runs the main looper as the time passes, then prints the changes */
    private static Map<String, String> runFor(long ms, Activity activity, Map<String, String> before) throws Exception {
        // Both real time and looper time pass in 20 ms steps. Background threads need real time to
        // run, and the looper steps run the main-thread work they post.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        Map<String, String> after = snapshot(activity);
        for (Map.Entry<String, String> e : after.entrySet()) {
            // Objects.equals also handles keys that first appear in the later snapshot.
            if (!Objects.equals(e.getValue(), before.get(e.getKey()))) {
                System.out.println("  " + e.getKey() + ": " + before.get(e.getKey()) + " -> " + e.getValue());
            }
        }
        return after;
    }

    private static Map<String, String> snapshot(Activity activity) {
        Map<String, String> state = new TreeMap<>();
        walk(activity.getWindow().getDecorView(), state);
        // A null toast means none has been shown yet.
        state.put("toast", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog that has been closed is left out of the snapshot.
        if (dialog != null && dialog.isShowing()) state.put("dialog", Arrays.toString(shadowOf(dialog).getItems()));
        for (String dir : new String[]{PathUtil.PHOTO_PATH, PathUtil.VIDEO_PATH, PathUtil.PANORAMA_PATH}) {
            File[] files = new File(dir).listFiles();
            // Files are keyed by path, so a file that grows shows up as a size change.
            if (files != null) for (File f : files) state.put("file " + f, f.length() + " bytes");
        }
        return state;
    }

    private static void walk(View v, Map<String, String> state) {
        // Only ids from the app's own resources, whose top byte is 0x7f, are recorded; framework
        // views are skipped.
        if (v.getId() > 0 && v.getId() >>> 24 == 0x7f) {
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            Drawable image = v instanceof ImageView ? ((ImageView) v).getDrawable() : null;
            // For an image view, the drawable's size replaces the text.
            if (image != null) text = " image " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight();
            state.put(v.getResources().getResourceEntryName(v.getId()), (v.getVisibility() == View.VISIBLE ? "shown" : "hidden")
                    + (v.isSelected() ? " on" : "") + text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), state);
        }
    }
}
