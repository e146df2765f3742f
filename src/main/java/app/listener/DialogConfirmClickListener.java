/*
 * Click listener that keeps an activity and a dialog under their base types. On click, it casts
 * both to the types the index selects and calls that screen's static handler.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.app.main.AppDetailsActivity;
import com.app.main.MainActivity;
import com.app.xxrjk.base.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Routes a click by index. 0 goes to the app-details dialog handler, and any other value goes to
 * the main bottom-sheet handler.
 */
public final class DialogConfirmClickListener implements View.OnClickListener {

    public final BaseActivity activity;

    public final AppCompatDialog dialog;

    public final int index;

    public DialogConfirmClickListener(BaseActivity activity, AppCompatDialog dialog, int index) {

        this.index = index;

        this.activity = activity;

        this.dialog = dialog;

    }

    @Override
    public void onClick(View view) {

        // The activity and dialog must match the index. A mismatched type throws
        // ClassCastException only when the button is clicked.
        switch (index) {
            case 0:
                // Case 0 needs an AppDetailsActivity together with an AlertDialog.
                AppDetailsActivity.handleStartDownload((AppDetailsActivity)activity, (AlertDialog)dialog, view);
                break;
            default:
                // Every index other than 0, not only 1, needs a MainActivity together with a
                // BottomSheetDialog.
                MainActivity.onSheetExitClick((MainActivity)activity, (BottomSheetDialog)dialog, view);
                break;
        }
    }
}
