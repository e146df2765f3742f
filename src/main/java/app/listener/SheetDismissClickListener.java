/*
 * Click listener that hands its BottomSheetDialog and the clicked view to one of two static
 * handlers chosen by kind.
 */
package app.listener;

import android.view.View;

import com.app.main.MainActivity;
import com.app.xxrjk.fragment.SniffAudioFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Closes a bottom sheet: kind 0 is the main screen's stay item, any other kind the button of
 * SniffAudioFragment's player sheet.
 */
public final class SheetDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomSheetDialog dialog;

    /**
     * Arguments come dialog first, then kind, the reverse of the other listeners.
     */
    public SheetDismissClickListener(BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to MainActivity; every other value goes to SniffAudioFragment.
        switch (kind) {
            case 0:
                // Neither handler receives an activity, only the dialog and the view, so this
                // listener keeps no screen reference.
                MainActivity.onSheetStayClick(dialog, view);
                break;
            default:
                SniffAudioFragment.onCloseClick(dialog, view);
                break;
        }
    }
}
