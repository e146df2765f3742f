/*
 * Binds sticker grid cells. Each image URL is a decoded prefix joined to one map value, and Glide
 * loads it at a target width and height read from numeric fields of the same map. A static decoder
 * supplies the prefix and the keys.
 */
package com.app.xxrjk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemImageBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class StickerAdapter extends BaseAdapter<HashMap<String, Object>> {
    @Override
    public void onBindView(ViewBinding itemViewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        var itemBinding = (ItemImageBinding) itemViewBinding;
        // Concatenation turns a missing value into the text "null" inside the URL. Each override
        // dimension is parsed as a double and rounded to a long, then cast to int, so a
        // non-numeric field throws and an out-of-range value keeps only its low 32 bits.
        Glide.with(context)
                .load(stringDecrypt("",16)+item.get(stringDecrypt("",16)))
                .centerCrop()
                .override((int) Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("",16))))), (int) Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("",16))))))
                .priority(Priority.IMMEDIATE)
                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(itemBinding.image);
    }

    @Override
    public Class<? extends ViewBinding> itemBindingClass(ViewGroup parent, int viewType) {
        return ItemImageBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every position gets a distinct view type value.
        return position;
    }

    public StickerAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }
    // Decodes a hex-encoded, XOR-chained string with the given key
    public static String stringDecrypt(String value, int key) {
        try {
            int len = value.length() / 2;
            char[] ch = value.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                // Two characters form one byte through their positions in the index string. Only
                // the first half-length pairs are read.
                data[i] = (byte)(("".indexOf(ch[i * 2]) << 4) | "".indexOf(ch[i * 2 + 1]));
            }
            byte b = (byte)(61 ^ key);
            data[0] ^= 92;
            for (int i = 1; i < len; i++) {
                // The XOR chain uses the previous output byte, so order matters.
                data[i] ^= data[i - 1] ^ b;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are logged and turned into an empty string.
            return "";
        }
    }
}
