/*
 * Builds one list entry from a link and a two-element pair, then appends it to the short-video
 * adapter of the activity that the holder carries. The mode picks two things: which string decoder
 * supplies the three map keys, and which callback type the holder is cast to. Apart from that,
 * both branches take the same steps. Every occurrence of a decoded substring is removed from the
 * link, a decoded prefix is added, and the result goes through StringCodec.encode. pair[0] and
 * pair[1] fill the other two keys.
 */
package app.listener;

import com.app.main.AtlasLinkCallback;
import com.app.main.ShortVideoLinkCallback;
import com.app.main.ShortVideoFormLinkCallback;

import java.util.HashMap;

import util.ResponseCallback;
import codec.StringCodec;

/**
 * Mode 0 needs an AtlasLinkCallback holder; every other mode needs a ShortVideoLinkCallback or a ShortVideoFormLinkCallback.
 */
public final class LoadVideoTask implements Runnable {

    /**
     * Only 0 is singled out; any other value, negative ones included, takes the default branch.
     */
    public final int mode;
    public final ResponseCallback holder;
    public final String link;
    public final String[] pair;

    public LoadVideoTask(ResponseCallback holder, String link, String[] pair, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.link = link;
        this.pair = pair;
    }

    @Override
    public final void run() {
        // Modes differ only in the decoder class used for keys and prefixes and in the holder
        // cast.
        switch (mode) {
            case 0: {
                // A wrong holder type, a null link or a pair shorter than two is caught and
                // printed. Because addItem is the last step, no entry is added on failure.
                try {
                    HashMap entry = new HashMap();
                    entry.put(AtlasLinkCallback.stringDecrypt("36253c"), StringCodec.encode(AtlasLinkCallback.stringDecrypt("2b3e2226") + link.replace(AtlasLinkCallback.stringDecrypt("1f"), "")));
                    entry.put(AtlasLinkCallback.stringDecrypt("372f2b37"), pair[0]);
                    entry.put(AtlasLinkCallback.stringDecrypt("3038313d"), pair[1]);
                    ((AtlasLinkCallback) holder).activity.shortVideoAdapter.addItem(entry);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // A holder that is not a ShortVideoLinkCallback is cast to ShortVideoFormLinkCallback.
            // If it is neither type, that cast throws, the exception is printed and no entry is
            // added. A null holder fails on the activity access and is also caught.
            default: {
                try {
                    HashMap entry = new HashMap();
                    entry.put(ShortVideoFormLinkCallback.decodeText("1b6970"), StringCodec.encode(ShortVideoFormLinkCallback.decodeText("06726e6a") + link.replace(ShortVideoFormLinkCallback.decodeText("32"), "")));
                    entry.put(ShortVideoFormLinkCallback.decodeText("1a63677b"), pair[0]);
                    entry.put(ShortVideoFormLinkCallback.decodeText("1d747d71"), pair[1]);
                    (holder instanceof ShortVideoLinkCallback ? ((ShortVideoLinkCallback) holder).activity : ((ShortVideoFormLinkCallback) holder).activity).shortVideoAdapter.addItem(entry);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
