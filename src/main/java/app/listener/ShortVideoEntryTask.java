/*
 * Runnable with two uses picked by index, and the index also fixes how owner, url and extra are
 * cast. Case 0 builds a HashMap entry from a link and a two-string array. It adds that entry to
 * the adapter held by the callback's activity. Any other index has the ShortVideoAdapter decode a
 * thumbnail into an item binding.
 */
package app.listener;

import com.app.main.AtlasFormLinkCallback;
import com.app.xxrjk.adapter.ShortVideoAdapter;
import com.app.xxrjk.databinding.ItemShortVideoBinding;

import java.io.Serializable;
import java.util.HashMap;

import codec.StringCodec;

/**
 * Two jobs chosen by index. Case 0 adds one video entry to the list adapter, and the default loads
 * a thumbnail into an item binding.
 */
public final class ShortVideoEntryTask implements Runnable {
    public final int index;
    public final Object owner;
    /**
     * Typed Serializable because it holds a String in case 0 and a HashMap otherwise, and both
     * implement it.
     */
    public final Serializable url;
    public final Object extra;

    public ShortVideoEntryTask(Object owner, Serializable url, Object extra, int index) {
        this.index = index;
        this.owner = owner;
        this.url = url;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (index) {
            case 0:
                AtlasFormLinkCallback callback = (AtlasFormLinkCallback) owner;
                String link = (String) url;
                // extra must hold at least two strings. A shorter array throws, which is logged,
                // and the entry is skipped.
                String[] pair = (String[]) extra;
                try {
                    HashMap entry = new HashMap<>();
                    // Before it is stored, the link has one decoded fragment removed and another
                    // put in front, and the result is percent-encoded by StringCodec.encode.
                    entry.put(AtlasFormLinkCallback.decodeText("437168"), StringCodec.encode(AtlasFormLinkCallback.decodeText("5e6a7672") + link.replace(AtlasFormLinkCallback.decodeText("6a"), "")));
                    entry.put(AtlasFormLinkCallback.decodeText("427b7f63"), pair[0]);
                    entry.put(AtlasFormLinkCallback.decodeText("456c6569"), pair[1]);
                    // The map is filled before addItem, so a failure in any put leaves the adapter
                    // unchanged.
                    callback.activity.shortVideoAdapter.addItem(entry);
                    // Both exits of case 0 return, so case 0 never falls into default.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Here url carries a HashMap and extra the item binding, not a string and an
                // array.
                ((ShortVideoAdapter) owner).decodeThumbnail((HashMap) url, (ItemShortVideoBinding) extra);
                return;
        }

    }
}
