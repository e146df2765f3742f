/*
 * Item click of MusicOneFragment's list, which starts the fragment's play request.
 */
package com.app.xxrjk.listener;

import android.view.View;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.fragment.MusicOneFragment;

import java.util.HashMap;

import util.ViewUtils;

/**
 * A chosen song of the first music list: the progress indicator is shown, and hiding it is left to
 * the play request's callback. data must be a HashMap.
 */
public final class SongClickListener implements BaseAdapter.OnItemClickListener {

    public final MusicOneFragment fragment;

    public SongClickListener(MusicOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // Shown before the request starts; the request's callback hides it.
        ViewUtils.showProgress(fragment.context);
        // An unchecked cast, so a row that is not a HashMap throws ClassCastException.
        fragment.playMusic((HashMap<String, Object>) data);
    }
}
