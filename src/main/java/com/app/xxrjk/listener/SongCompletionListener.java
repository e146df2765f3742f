/*
 * Closes the bottom sheet it holds when the MediaPlayer finishes a song.
 */
package com.app.xxrjk.listener;

import android.media.MediaPlayer;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The end of the song closes the play sheet.
 */
public final class SongCompletionListener implements MediaPlayer.OnCompletionListener {

    public final BottomSheetDialog dialog;

    public SongCompletionListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Dismissing fires the sheet's dismiss listener, which resets the player.
        dialog.dismiss();
    }
}
