/*
 * Stateless item click listener. It reads a link from the item map using WallFragment's key and
 * starts BrowserActivity with that link as an extra.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.app.main.BrowserActivity;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.fragment.WallFragment;

import java.util.HashMap;

/**
 * Item click of the wallpaper grids (WallAdapter), the two-column and the three-column one: opens
 * the clicked wallpaper's image in BrowserActivity, as the other link lists do
 * (ThreeFragment.openBrowser). Data must be the item's HashMap.
 */
public final class WallItemClickListener implements BaseAdapter.OnItemClickListener {

    @Override
    public final void onItemClick(View view, int position, Object data) {
        HashMap item = (HashMap) data;
        Intent intent = new Intent(view.getContext(), BrowserActivity.class);
        // String.valueOf makes a missing key arrive as the text "null" rather than a null extra.
        intent.putExtra(BrowserActivity.stringDecrypt("", 57), String.valueOf(item.get(WallFragment.stringDecrypt("", 16))));
        view.getContext().startActivity(intent);
    }
}
