/*
 * Lists detected video entries, each with a name, a fixed label, a formatted size and a thumbnail.
 * The thumbnail is built from a source read from the item map on a fresh cached-pool worker. The
 * bitmap comes back to the UI thread through the Activity, where setThumbnail applies it. Text is
 * set at once, so rows appear before their thumbnail arrives.
 */
package com.app.xxrjk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemVideoSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import util.ViewUtils;

public class VideoSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    public VideoSniffAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }
    /**
     * Must run on the UI thread; decodeThumbnail posts it there.
     */
    public static void setThumbnail(ItemVideoSniffBinding itemBinding, Bitmap thumbnail) {
        itemBinding.image.setImageBitmap(thumbnail);
    }

    /**
     * Blocks its worker while ViewUtils.createThumbnail runs. The context must be an Activity for
     * the cast to work.
     */
    private void decodeThumbnail(HashMap<String, Object> item, ItemVideoSniffBinding itemBinding) {
        Bitmap thumbnail = ViewUtils.createThumbnail(String.valueOf(item.get(stringDecrypt("",26))));
        ((Activity) context).runOnUiThread(() -> setThumbnail(itemBinding, thumbnail));
    }

    @Override
    @SuppressLint("CheckResult")
    public void onBindView(ViewBinding itemViewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        var itemBinding = (ItemVideoSniffBinding) itemViewBinding;

        // Thumbnail is decoded off the UI thread
        Executors.newCachedThreadPool().execute(() -> decodeThumbnail(item, itemBinding));

        itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("",26))));
        itemBinding.content.setText(stringDecrypt("",26));
        // The size goes through substring replacement, parseDouble, rounding to a long and
        // formatting. A non-numeric value throws NumberFormatException during bind.
        itemBinding.size.setText(ViewUtils.formatSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("",26))).replace(stringDecrypt("",26),stringDecrypt("",26))))));
    }

    @Override
    public Class<? extends ViewBinding> itemBindingClass(ViewGroup parent, int viewType) {
        return ItemVideoSniffBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // A distinct view type value for every position.
        return position;
    }


    // Decodes a hex-encoded, XOR-chained string with the given key
    public static String stringDecrypt(String value, int key) {
        try {
            int len = value.length() / 2;
            char[] ch = value.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                // Each character pair yields one byte from the index string.
                data[i] = (byte)(("".indexOf(ch[i * 2]) << 4) | "".indexOf(ch[i * 2 + 1]));
            }
            byte b = (byte)(12 ^ key);
            data[0] ^= 85;
            for (int i = 1; i < len; i++) {
                // The chain XORs each byte with its decoded predecessor and b.
                data[i] ^= data[i - 1] ^ b;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any error is logged, and an empty string replaces the result.
            return "";
        }
    }
}
