/*
 * Adapter item click that passes the fragment, the clicked view, the item map and the position to
 * OneFragment.openBrowser.
 */
package action;

import android.view.View;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.fragment.OneFragment;

import java.util.HashMap;

/**
 * Item click of the home tools list (OneFragment): hands the clicked entry to OneFragment.openBrowser.
 */
public final class HomeToolClickListener implements BaseAdapter.OnItemClickListener {

    public final OneFragment fragment;

    public HomeToolClickListener(OneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // The cast is unchecked, so data of another type throws ClassCastException inside the
        // handler.
        OneFragment.openBrowser(fragment, view, (HashMap<String, Object>) data, position);
    }
}
