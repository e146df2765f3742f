/*
 * Click listener that passes its AppDetailsActivity, its AlertDialog and the clicked view to
 * AppDetailsActivity.handleOpenInBrowser.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.main.AppDetailsActivity;

/**
 * The negative button of the details screen's download dialog: sends the click to the handler that
 * dismisses the dialog and opens the link outside the app.
 */
public final class DialogDismissClickListener implements View.OnClickListener {

    public final AppDetailsActivity activity;

    public final AlertDialog dialog;

    public DialogDismissClickListener(AppDetailsActivity activity, AlertDialog dialog) {

        this.activity = activity;

        this.dialog = dialog;

    }

    @Override
    public void onClick(View view) {

        // No URL is carried here, unlike the browser's dialog listener. The handler gets only the
        // activity, the dialog and the view.
        AppDetailsActivity.handleOpenInBrowser(activity, dialog, view);
    }
}
