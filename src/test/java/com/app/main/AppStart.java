/*
 * Drives the whole app from its launcher intent: opens the first activity, then polls the main
 * looper for a configurable number of seconds. Each new dialog is handled once, and each activity
 * the current one starts is followed. Every screen and dialog goes through show, which prints its
 * visible texts and draws its view tree to a numbered PNG. A shared counter keeps the files in the
 * order they appeared.
 */
package com.app.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Starts the app as a launcher would, under Robolectric: runs the main looper in real time, prints each
 * screen and dialog that opens with the texts it shows, answers dialogs with their positive button and
 * saves a screenshot of each under target/screens/. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Counts the screenshots taken so far; it prefixes each file name so that listings sort in
     * capture order.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity current = open(intent);
        Set<Dialog> seen = new HashSet<>();
        // The run length comes from the system property app.seconds, 30 by default;
        // -Dapp.seconds=60 runs for a minute.
        long end = System.currentTimeMillis() + Long.getLong("app.seconds", 30) * 1000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // seen.add returns false for a dialog already handled, so each dialog is captured and
            // answered only once, even while it stays the latest.
            if (dialog != null && dialog.isShowing() && seen.add(dialog)) {
                // A second idle lets the dialog's layout settle before it is drawn.
                shadowOf(Looper.getMainLooper()).idle();
                show("Dialog " + dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
                if (dialog instanceof AlertDialog) {
                    // Only AlertDialogs are answered; a dialog without a positive button is only
                    // captured.
                    Button button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                    if (button != null) {
                        System.out.println("  -> positive button");
                        button.performClick();
                    }
                }
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                // Only activities started by the current one are followed, and each new screen
                // pushes the deadline to at least five seconds after it opened.
                current = open(next);
                end = Math.max(end, System.currentTimeMillis() + 5000);
            }
        }
        show("Screen " + current.getClass().getSimpleName() + " (last)", current.getWindow().getDecorView());
    }

    private Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component, so the intent has to name an explicit
        // activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show("Screen " + type.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    private void show(String name, View root) throws Exception {
        System.out.println("== " + name);
        printTexts(root);
        // A view that has not been laid out reports width 0. It is then measured at 480 wide with
        // up to 800 high and laid out at its measured height, at least 1.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            height = Math.max(1, root.getMeasuredHeight());
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Runs of non-word characters become underscores: the third capture, named "Dialog
        // AlertDialog", is saved as 03-Dialog_AlertDialog.png.
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, name.replaceAll("\\W+", "_")));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot " + file);
    }

    private void printTexts(View view) {
        // Invisible and gone views, with everything under them, are skipped, so only what the
        // screen shows is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
