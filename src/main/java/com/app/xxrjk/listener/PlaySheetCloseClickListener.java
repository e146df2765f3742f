/*
 * Closes the bottom sheet it was given when the button is clicked, which fires whatever dismiss
 * listener that sheet has.
 */
package com.app.xxrjk.listener;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The play sheet's close button.
 */
public final class PlaySheetCloseClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public PlaySheetCloseClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The sheet's dismiss listener, where one is set, does the player cleanup.
        dialog.dismiss();
    }
}
