/*
 * Copies a fixed string to the system clipboard when a dialog button is clicked, using the context
 * held statically on DialogOwner.
 */
package com;

import android.content.ClipboardManager;
import android.content.DialogInterface;

final class CopyTextClickListener implements DialogInterface.OnClickListener {
    final DialogOwner owner;
    final String text;

    CopyTextClickListener(DialogOwner owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    /**
     * Ignores which button was clicked.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((ClipboardManager) DialogOwner.context.getSystemService("clipboard")).setText(this.text);
    }
}
