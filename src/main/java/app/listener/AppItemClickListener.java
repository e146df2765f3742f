/*
 * Item click for the app lists. The index fixed at construction picks which fragment's key is used
 * to read the link from the item map. The link is put into an Intent extra, and BrowserActivity is
 * started from the clicked view's context.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.app.main.BrowserActivity;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.fragment.HlxAppFragment;
import com.app.xxrjk.fragment.HlxSqAppFragment;
import com.app.xxrjk.fragment.VxatAppFragment;

import java.util.HashMap;

/**
 * Item click of the app-source lists: index 0 is VxatAppAdapter's, 1 HlxSqAppAdapter's and every
 * other value HlxAppAdapter's. Each opens the clicked entry's link in BrowserActivity, as the other
 * link lists do (ThreeFragment.openBrowser). Data must be the item's HashMap.
 */
public final class AppItemClickListener implements BaseAdapter.OnItemClickListener {

    public final int index;

    public AppItemClickListener(int index) {
        this.index = index;
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        HashMap item = (HashMap) data;
        Intent intent = new Intent(view.getContext(), BrowserActivity.class);
        // Only the map key differs between the cases; the extra name is the same in all three.
        switch (index) {
            case 0:
                // String.valueOf turns a missing key into the text "null" instead of throwing, so
                // BrowserActivity still starts.
                intent.putExtra(BrowserActivity.stringDecrypt("", 57), String.valueOf(item.get(VxatAppFragment.stringDecrypt("", 119))));
                break;
            case 1:
                intent.putExtra(BrowserActivity.stringDecrypt("", 57), String.valueOf(item.get(HlxSqAppFragment.stringDecrypt("", 2))));
                break;
            default:
                intent.putExtra(BrowserActivity.stringDecrypt("", 57), String.valueOf(item.get(HlxAppFragment.stringDecrypt("", 98))));
                break;
        }
        view.getContext().startActivity(intent);
    }
}
