/*
 * Item click of the sticker grid: it opens BrowserActivity with a link built from a fixed prefix
 * and one value of the clicked row.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.app.main.BrowserActivity;
import com.app.xxrjk.adapter.StickerAdapter;
import com.app.xxrjk.base.BaseAdapter;

import java.util.HashMap;

/**
 * Item click of the sticker grid (StickerFragment): opens the clicked sticker's image, built as
 * StickerAdapter loads it, in BrowserActivity, as the other link lists do. Data must be the item's
 * HashMap.
 */
public final class StickerClickListener implements BaseAdapter.OnItemClickListener {

    @Override
    public final void onItemClick(View view, int position, Object data) {
        HashMap item = (HashMap) data;
        // Uses the clicked view's context, so the listener needs no reference to its host.
        Intent intent = new Intent(view.getContext(), BrowserActivity.class);
        // The extra is the fixed prefix joined to the row's value; a missing value would add the
        // text "null".
        intent.putExtra(BrowserActivity.stringDecrypt("", 57), StickerAdapter.stringDecrypt("", 16) + item.get(StickerAdapter.stringDecrypt("", 16)));
        view.getContext().startActivity(intent);
    }
}
