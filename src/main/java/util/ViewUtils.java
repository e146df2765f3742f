/*
 * Static helpers used across screens; most stand alone, and the only shared state is the three
 * dialog fields. Those fields start at a do-nothing dialog, so any of them can be dismissed before
 * anything has been shown. showLoading and showProgress overwrite their own field and lastDialog
 * on every call, so an earlier dialog stays on screen unless it was dismissed before the next
 * call.
 */
package util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.transition.TransitionManager;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.google.android.material.transition.MaterialContainerTransform;

import java.io.File;
import java.util.HashMap;

/** Static helpers shared by the screens: corners, markers, dialogs, transitions, sizes and paths. */
public final class ViewUtils {

    // Nothing shown yet: dismissing is a no-op until showLoading/showProgress puts a dialog here.
    private static final DialogInterface NONE = new DialogInterface() {
        @Override
        public void cancel() {
        }

        @Override
        public void dismiss() {
        }
    };

    public static DialogInterface loadingDialog = NONE;
    public static DialogInterface progressDialog = NONE;
    // The dialog shown last, by either method.
    public static DialogInterface lastDialog = NONE;

    // Rounds the view's corners: top-left, top-right, bottom-right, bottom-left, in dp; the colour is kept.
    public static void setCornerRadii(Context context, View view, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // Corner sizes arrive in dp and are multiplied by the screen density, so 8 dp on a
        // density-2 screen gives a 16 px radius.
        float density = context.getResources().getDisplayMetrics().density;
        ShapeAppearanceModel shape = ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, topLeft * density)
                .setTopRightCorner(CornerFamily.ROUNDED, topRight * density)
                .setBottomRightCorner(CornerFamily.ROUNDED, bottomRight * density)
                .setBottomLeftCorner(CornerFamily.ROUNDED, bottomLeft * density)
                .build();
        Drawable background = view.getBackground();
        // A Shapeable view takes the shape directly; otherwise an existing MaterialShapeDrawable
        // background is reshaped in place and keeps its fill.
        if (view instanceof Shapeable) {
            ((Shapeable) view).setShapeAppearanceModel(shape);
        } else if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setShapeAppearanceModel(shape);
        } else {
            MaterialShapeDrawable drawable = new MaterialShapeDrawable(shape);
            // Only a plain ColorDrawable passes its colour on; any other background, such as an
            // image or a gradient, is replaced by a transparent fill.
            drawable.setFillColor(ColorStateList.valueOf(background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.TRANSPARENT));
            view.setBackground(drawable);
        }
    }

    // The text between the first start marker and the next end marker; an empty end means to the end.
    // A missing marker throws StringIndexOutOfBoundsException.
    public static String extractBetween(String src, String start, String end) {
        // Example: src "a[b]c" with start "[" and end "]" finds from 1, moves to 2 past the
        // marker, and the end search from 2 finds 3, so the result is "b".
        int from = src.indexOf(start);
        if (from < 0) {
            throw new StringIndexOutOfBoundsException(from);
        }
        from += start.length();
        // Searching for the end only from after the start marker means an end marker that occurs
        // earlier in src is ignored.
        return end.isEmpty() ? src.substring(from) : src.substring(from, src.indexOf(end, from));
    }

    // showLoading and showProgress show the same dialog but each keeps it in its own field, so a screen
    // dismisses only the one it showed; lastDialog holds whichever came last.
    public static void showLoading(Context context) {
        // The dialog cannot be cancelled by back or by an outside tap, so it stays until code
        // dismisses the field that holds it.
        loadingDialog = lastDialog = new AlertDialog.Builder(context).setView(new ProgressBar(context)).setCancelable(false).show();
    }

    public static void showProgress(Context context) {
        progressDialog = lastDialog = new AlertDialog.Builder(context).setView(new ProgressBar(context)).setCancelable(false).show();
    }

    // Morphs the from view into the to view inside root.
    public static void transitionCards(View root, View from, View to) {
        MaterialContainerTransform transform = new MaterialContainerTransform();
        transform.setStartView(from);
        transform.setEndView(to);
        transform.addTarget(to);
        transform.setScrimColor(Color.TRANSPARENT);
        // The transition has to begin before the visibility changes so that it records the start
        // state; swapping visibility first would snap with no animation.
        TransitionManager.beginDelayedTransition((ViewGroup) root, transform);
        from.setVisibility(View.INVISIBLE);
        to.setVisibility(View.VISIBLE);
    }

    /**
     * Divides by 1024 until the value is below 1024 or GB is reached: 1536 gives "1.50 KB", and
     * anything past GB stays in GB, so 2048 GB prints as "2048.00 GB". Sizes under 1024, negatives
     * included, print as bytes.
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // String.format uses the default locale, so the decimal separator may be a comma.
        return String.format("%.2f %s", value, units[unit]);
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 1.3 dp at density 2 is 2.6, which becomes 3.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // A frame of the video at url, or null when it cannot be read.
    public static Bitmap createThumbnail(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<>());
            // getFrameAtTime with no time lets the retriever choose the frame, and it can return
            // null itself as well.
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Released in finally so the retriever is freed on both success and failure; a
                // failing release is only logged.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Night mode follows the system.
    public static void applyTheme(Context context) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public static String getDownloadDir() {
        // Ends with "/" so callers can append a file name directly.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/";
    }

    public static void makeDir(String path) {
        // Creates every missing parent; a directory that already exists is left unchanged.
        new File(path).mkdirs();
    }
}
