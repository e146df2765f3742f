/*
 * Show hook of a MusicOneFragment play sheet. Once the sheet is on screen it expands the sheet and
 * attaches a touch listener to its slider. That listener toggles the fragment's updateSlider flag
 * around a drag and seeks the fragment's shared player when the drag ends.
 */
package com.app.xxrjk.listener;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.app.xxrjk.databinding.DialogMusicPlayBinding;
import com.app.xxrjk.fragment.MusicOneFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;

/**
 * Expands the play sheet and lets the slider seek: while it is dragged the progress runnable stops
 * moving it.
 */
public final class PlaySheetShowListener implements DialogInterface.OnShowListener {

    public final MusicOneFragment fragment;
    public final BottomSheetDialog dialog;
    /**
     * The sheet's views, whose seekbar gets the touch listener.
     */
    public final DialogMusicPlayBinding binding;

    public PlaySheetShowListener(MusicOneFragment fragment, BottomSheetDialog dialog, DialogMusicPlayBinding binding) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Opened fully, not at the peek height.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // Added on each show event, so the listener is attached once the slider is laid out in the
        // sheet.
        binding.seekbar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
                fragment.updateSlider = false;
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                // The range is 0 to the duration in milliseconds, so the value maps straight to a
                // position; for example, 30000.0 seeks to 30 s.
                fragment.mediaPlayer.seekTo((int) slider.getValue());
                // Set back only after the seek, so the runnable resumes from the new position.
                fragment.updateSlider = true;
            }
        });
    }
}
