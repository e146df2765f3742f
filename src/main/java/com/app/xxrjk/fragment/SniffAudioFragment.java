/*
 * Lists the audio links found by the web tab and plays a chosen one in a bottom sheet. One
 * MediaPlayer, created with the view, is reused for every item: each play resets it, loads the new
 * address and starts it once prepared. Closing the sheet resets the player, so sound never
 * outlives its sheet.
 */
package com.app.xxrjk.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;

import androidx.fragment.app.FragmentActivity;

import com.app.main.R;
import com.app.xxrjk.adapter.AudioSniffAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.DialogMusicPlayBinding;
import com.app.xxrjk.databinding.FragmentSniffListBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.listener.CompositeCallbacks;
import app.listener.SheetDismissClickListener;
import util.ViewUtils;

/**
 * The audio that SniffWebFragment finds on the searched page; a chosen item plays in the play sheet.
 */
public class SniffAudioFragment extends BaseFragment<FragmentSniffListBinding> {

    /**
     * This same list is handed to the adapter, so items the web tab adds through adapter.addItem
     * live here.
     */
    public ArrayList<HashMap<String, Object>> audios = new ArrayList<>();
    public AudioSniffAdapter adapter = new AudioSniffAdapter(audios);
    /**
     * Null until onInitView runs, so playAudio must not be called before the view exists.
     */
    public MediaPlayer mediaPlayer;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffListBinding binding, FragmentActivity activity) {
        mediaPlayer = new MediaPlayer();
        adapter.setOnItemClickListener(new CompositeCallbacks(this));
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
    }

    /**
     * Static, taking the fragment explicitly. The item's address becomes both the played source
     * and the subtitle.
     */
    public static void playAudio(SniffAudioFragment fragment, View view, HashMap item, int position) {
        String url = String.valueOf(item.get(AudioSniffAdapter.stringDecrypt("", 36)));
        DialogMusicPlayBinding dialogBinding = DialogMusicPlayBinding.inflate(LayoutInflater.from(fragment.context));
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.context, R.style.NoInputSheetDialog);
        bottomSheetDialog.setContentView(dialogBinding.getRoot());
        // Resetting on dismiss stops playback whether the sheet is closed by its button or by
        // back.
        bottomSheetDialog.setOnDismissListener(dialog -> fragment.mediaPlayer.reset());
        bottomSheetDialog.show();
        bottomSheetDialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
        ViewUtils.setCornerRadii(fragment.context, dialogBinding.getRoot(), 24, 24, 0, 0);
        dialogBinding.title.setText(URLUtil.guessFileName(url, null, null));
        dialogBinding.subTitle.setText(url);
        dialogBinding.button1.setOnClickListener(new SheetDismissClickListener(bottomSheetDialog, 1));
        try {
            // reset() comes first because setDataSource is only allowed in the idle state, and the
            // player may still hold the previous item.
            fragment.mediaPlayer.reset();
            fragment.mediaPlayer.setDataSource(url);
            // Registered before prepareAsync, so the prepared event cannot arrive with no listener
            // in place.
            fragment.mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            fragment.mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void onCloseClick(BottomSheetDialog dialog, View view) {
        // Closing the sheet also fires its dismiss listener, which resets the player.
        dialog.dismiss();
    }
}
