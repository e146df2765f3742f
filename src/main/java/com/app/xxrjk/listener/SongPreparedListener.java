/*
 * Prepared hook of MusicOneFragment's shared player: it links playback to the fragment's slider
 * and progress runnable.
 */
package com.app.xxrjk.listener;

import android.media.MediaPlayer;

import com.app.xxrjk.fragment.MusicOneFragment;

/**
 * Starts playback once the song is prepared, sets the slider's range to its length and starts the
 * progress runnable.
 */
public final class SongPreparedListener implements MediaPlayer.OnPreparedListener {

    public final MusicOneFragment fragment;

    public SongPreparedListener(MusicOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Playback is only started here, because prepareAsync has to finish first.
        mediaPlayer.start();
        // Needs fragment.seekBar to already point at the open sheet's slider.
        fragment.seekBar.setValueTo(mediaPlayer.getDuration());
        // Posting starts the fragment's progress loop on its handler.
        fragment.handler.post(fragment.progressUpdater);
    }
}
