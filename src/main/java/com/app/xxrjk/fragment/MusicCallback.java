/*
 * Handles the reply to a request for one song's details from the second music list and turns it
 * into a playing bottom sheet. onSuccess parses the reply, builds and shows the sheet, points the
 * fragment's seekBar at the sheet's slider, then loads the song into the fragment's shared
 * MediaPlayer. The fragment's mediaPlayer, handler, progressUpdater, seekBar and updateSlider are
 * shared with its progress runnable, so the sheet's show, dismiss, prepared and completion hooks
 * all change that shared state.
 */
package com.app.xxrjk.fragment;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.app.main.MapTypeToken;
import com.app.main.R;
import com.app.xxrjk.databinding.DialogMusicPlayBinding;
import com.app.xxrjk.listener.SongCompletionListener;
import com.app.xxrjk.listener.PlaySheetCloseClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;

import util.ResponseCallback;
import util.ViewUtils;

/**
 * The address of a song chosen in the second music list: it plays in the play sheet, as
 * MusicOneFragment's songs do. Hides the progress indicator that TouchExplorationListener showed.
 */
public final class MusicCallback extends ResponseCallback {

    /**
     * The fragment whose player, handler and slider fields the sheet drives.
     */
    public final MusicTwoFragment fragment;
    /**
     * The list row that was chosen; its title and subtitle come from here, while the address to
     * play comes from the reply.
     */
    public final HashMap song;

    public MusicCallback(MusicTwoFragment fragment, HashMap song) {
        // With 1, HttpCall reads the whole body as a UTF-8 string, since it only reads type and
        // length when resultType is 0; that is why onSuccess casts body to String.
        super(1);
        this.fragment = fragment;
        this.song = song;
    }

    @Override
    public void onSuccess(int code, Object body) {
        String json = (String) body;
        // Dismissed before parsing, so the indicator goes away even when the reply cannot be
        // parsed.
        ViewUtils.lastDialog.dismiss();
        try {
            // A malformed reply throws JsonSyntaxException, and a null result makes the later
            // detail.get throw NullPointerException; both land in the outer catch, so no sheet is
            // shown.
            HashMap<String, Object> detail = new Gson().fromJson(json, new MapTypeToken().getType());
            DialogMusicPlayBinding musicDialogBinding = DialogMusicPlayBinding.inflate(LayoutInflater.from(fragment.context));
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.context, R.style.NoInputSheetDialog);
            bottomSheetDialog.setContentView(musicDialogBinding.getRoot());
            // Expanding and hooking the slider wait for the show event, when the sheet's behaviour
            // and views are attached.
            bottomSheetDialog.setOnShowListener(dialog -> {
                bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                musicDialogBinding.seekbar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                    @Override
                    public void onStartTrackingTouch(@NonNull Slider slider) {
                        // Cleared while the thumb is held, so the progress runnable does not pull
                        // it back during the drag.
                        fragment.updateSlider = false;
                    }

                    @Override
                    public void onStopTrackingTouch(@NonNull Slider slider) {
                        // The slider's range is set to the duration in milliseconds, so its value
                        // is a position in milliseconds; for example, 61500.0 seeks to 61500 ms.
                        fragment.mediaPlayer.seekTo((int) slider.getValue());
                        fragment.updateSlider = true;
                    }
                });
            });
            // Any way of closing the sheet, whether by button, song end or back, stops the sound
            // and drops pending progress posts, so the runnable no longer updates a slider that is
            // gone.
            bottomSheetDialog.setOnDismissListener(dialog -> {
                fragment.mediaPlayer.reset();
                fragment.handler.removeCallbacks(fragment.progressUpdater);
            });
            bottomSheetDialog.show();
            // Set after show(), because that is when the sheet's window is available here.
            bottomSheetDialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
            ViewUtils.setCornerRadii(fragment.context, musicDialogBinding.getRoot(), 24, 24, 0, 0);
            musicDialogBinding.title.setText(String.valueOf(song.get(MusicTwoFragment.stringDecrypt("", 21))));
            musicDialogBinding.subTitle.setText(String.valueOf(song.get(MusicTwoFragment.stringDecrypt("", 21))));
            // From here on the prepared listener and progressUpdater move this sheet's slider.
            fragment.seekBar = musicDialogBinding.seekbar;

            try {
                // reset() returns the player to the idle state that setDataSource requires, even
                // if another song was still playing.
                fragment.mediaPlayer.reset();
                fragment.mediaPlayer.setDataSource(String.valueOf(detail.get(MusicTwoFragment.stringDecrypt("", 21))));
                // Preparing happens off the main thread, and playback starts only in the prepared
                // listener.
                fragment.mediaPlayer.prepareAsync();
                fragment.mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                    mediaPlayer.start();
                    // The slider range becomes 0 to the song's length in milliseconds, so seeks
                    // line up with positions.
                    fragment.seekBar.setValueTo(mediaPlayer.getDuration());
                    fragment.handler.post(fragment.progressUpdater);
                });
                // At the song's end the sheet closes, and its dismiss listener then resets the
                // player.
                fragment.mediaPlayer.setOnCompletionListener(new SongCompletionListener(bottomSheetDialog));
            } catch (IOException e) {
                e.printStackTrace();
            }

            musicDialogBinding.button1.setOnClickListener(new PlaySheetCloseClickListener(bottomSheetDialog));

        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        // A failed request only hides the indicator: no sheet opens.
        ViewUtils.lastDialog.dismiss();
    }
}
