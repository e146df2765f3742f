package app.listener;

import com.app.main.ShortVideoListCallback;
import com.app.xxrjk.adapter.ShortVideoAdapter;
import com.app.xxrjk.databinding.ItemShortVideoBinding;

import java.io.Serializable;
import java.util.HashMap;

import codec.StringCodec;

/**
 * Two jobs chosen by index. Case 0 adds one video entry to the list adapter, and the default loads
 * a thumbnail into an item binding.
 */
public final class ShortVideoSaveTask implements Runnable {
    public final int index;
    public final Object owner;
    public final Serializable url;
    public final Object extra;

    public ShortVideoSaveTask(Object owner, Serializable url, Object extra, int i) {
        this.index = i;
        this.owner = owner;
        this.url = url;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (index) {
            case 0:
                ShortVideoListCallback callback = (ShortVideoListCallback) owner;
                String str = (String) url;
                // extra must hold at least two strings. A shorter array throws, which is logged,
                // and the entry is skipped.
                String[] strArr = (String[]) extra;
                try {
                    HashMap map = new HashMap<>();
                    map.put(ShortVideoListCallback.decodeText("437168"), StringCodec.convert(ShortVideoListCallback.decodeText("5e6a7672") + str.replace(ShortVideoListCallback.decodeText("6a"), "")));
                    map.put(ShortVideoListCallback.decodeText("427b7f63"), strArr[0]);
                    map.put(ShortVideoListCallback.decodeText("456c6569"), strArr[1]);
                    // The map is filled before addData, so a failure in any put leaves the adapter
                    // unchanged.
                    callback.owner.this$0.shortVideoAdapter.addData(map);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Here url carries a HashMap and extra the item binding, not a string and an
                // array.
                ShortVideoAdapter.loadThumbnail((ShortVideoAdapter) owner, (HashMap) url, (ItemShortVideoBinding) extra);
                return;
        }

    }
}
