package com.app.xxrjk.listener;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The play sheet's close button.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public DismissClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
