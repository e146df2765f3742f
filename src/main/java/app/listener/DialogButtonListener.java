/*
 * Download-dialog click listener that, for index 0, passes the activity, the dialog and the URL to
 * BrowserActivity.handleOpenInBrowser.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.main.BrowserActivity;

/**
 * Negative button of the browser's download dialog: index 0 closes the dialog and opens the URL
 * outside the app.
 */
public final class DialogButtonListener implements View.OnClickListener {

    public final BrowserActivity activity;

    public final AlertDialog dialog;

    public final String url;

    public final int index;

    public DialogButtonListener(BrowserActivity activity, AlertDialog dialog, String url, int index) {

        this.activity = activity;

        this.dialog = dialog;

        this.url = url;

        this.index = index;

    }

    @Override
    public void onClick(View view) {

        // Only index 0 has a handler; with any other index the click does nothing.
        switch (index) {
            case 0:
                BrowserActivity.handleOpenInBrowser(activity, dialog, url, view);
                break;
        }
    }
}
