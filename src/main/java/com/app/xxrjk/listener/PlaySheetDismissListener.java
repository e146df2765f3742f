/*
 * Tears down a MusicOneFragment play sheet's playback when the sheet closes, by acting on the
 * fragment's shared player and handler.
 */
package com.app.xxrjk.listener;

import android.content.DialogInterface;

import com.app.xxrjk.fragment.MusicOneFragment;

/**
 * Closing the play sheet stops the player and the progress runnable.
 */
public final class PlaySheetDismissListener implements DialogInterface.OnDismissListener {

    public final MusicOneFragment fragment;

    public PlaySheetDismissListener(MusicOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Back to idle, so the next song can call setDataSource.
        fragment.mediaPlayer.reset();
        // Drops pending posts, so the runnable stops touching a slider that has closed.
        fragment.handler.removeCallbacks(fragment.progressUpdater);
    }
}
