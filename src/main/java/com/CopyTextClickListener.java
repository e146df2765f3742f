package com;

import android.content.ClipboardManager;
import android.content.DialogInterface;

final class CopyTextClickListener implements DialogInterface.OnClickListener {
    final DialogOwner context;
    final String text;

    CopyTextClickListener(DialogOwner context2, String str) {
        this.context = context2;
        this.text = str;
    }

    /**
     * Copies the stored text to the system clipboard whichever dialog button was pressed.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((ClipboardManager) DialogOwner.context.getSystemService("clipboard")).setText(this.text);
    }
}
