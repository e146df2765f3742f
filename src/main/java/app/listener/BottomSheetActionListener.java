/*
 * Forwards a click inside a bottom sheet to a static handler that receives the dialog and the
 * clicked view. Index 0 picks the folder-screen handler and any other value picks the main-screen
 * one.
 */
package app.listener;

import android.view.View;

import com.app.main.LanzouFolderActivity;
import com.app.main.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetActionListener implements View.OnClickListener {

    /**
     * Passed through without a cast to either handler, so the same field suits both branches.
     */
    public final BottomSheetDialog dialog;

    public final int index;

    public BottomSheetActionListener(BottomSheetDialog dialog, int index) {

        this.index = index;

        this.dialog = dialog;

    }

    @Override
    public void onClick(View view) {

        switch (index) {
            case 0:
                LanzouFolderActivity.onDismissClick(dialog, view);
                break;
            default:
                MainActivity.onSheetDismissClick(dialog, view);
                break;
        }
    }
}
