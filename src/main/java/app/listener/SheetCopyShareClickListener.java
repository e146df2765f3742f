/*
 * Click listener that holds a BaseActivity and a BottomSheetDialog. On click, it casts the
 * activity by index and forwards the activity, the dialog and the view to a static handler.
 */
package app.listener;

import android.view.View;

import com.app.main.LanzouFolderActivity;
import com.app.main.MainActivity;
import com.app.xxrjk.base.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Index 0 sends the click to the folder copy handler. Every other index goes to the main sheet
 * item handler.
 */
public final class SheetCopyShareClickListener implements View.OnClickListener {

    public final BaseActivity activity;

    public final BottomSheetDialog dialog;

    public final int index;

    public SheetCopyShareClickListener(BaseActivity activity, BottomSheetDialog dialog, int index) {

        this.index = index;

        this.activity = activity;

        this.dialog = dialog;

    }

    @Override
    public void onClick(View view) {

        // The activity's runtime type must fit the chosen case, or the cast throws on click.
        switch (index) {
            case 0:
                // Case 0 needs a LanzouFolderActivity; the dialog is passed on uncast.
                LanzouFolderActivity.onCopyClick((LanzouFolderActivity)activity, dialog, view);
                break;
            default:
                // Every non-zero index needs a MainActivity.
                MainActivity.onSheetShareClick((MainActivity)activity, dialog, view);
                break;
        }
    }
}
