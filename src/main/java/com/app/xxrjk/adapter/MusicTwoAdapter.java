/*
 * Binds string-keyed map rows into ItemMusicTwoBinding views. The name field gets one value as
 * text, content gets a list value printed as a bracketed string, and image gets a Glide load from
 * a third value. Map keys come from stringDecrypt with key 17, and each row reports its position
 * as its view type.
 */
package com.app.xxrjk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemMusicTwoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class MusicTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

public MusicTwoAdapter(ArrayList<HashMap<String, Object>> data) {
    super(data);
}

@Override
public Class<? extends ViewBinding> itemBindingClass(ViewGroup parent, int viewType) {
    return ItemMusicTwoBinding.class;
}

@Override
public void onBindView(ViewBinding itemViewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
    final ItemMusicTwoBinding itemBinding = (ItemMusicTwoBinding) itemViewBinding;

            itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 17))));

            // Serialising the map value with Gson and parsing it back as ArrayList<String>
            // converts whatever list object the map holds into a string list in one step.
            ArrayList<String> contentList = new Gson().fromJson(new Gson().toJson(item.get(stringDecrypt("", 17))), new TypeToken<ArrayList<String>>(){}.getType());
            // Arrays.toString wraps the elements in brackets with comma-space separators, so a
            // list of "a" and "b" shows as [a, b].
            itemBinding.content.setText(Arrays.toString(contentList.toArray(new String[0])));

            // The image load runs last, at original size before centerCrop, with a 300 ms
            // cross-fade.
            Glide.with(context)
                    .load(String.valueOf(item.get(stringDecrypt("", 17))))
                    .centerCrop()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .priority(Priority.IMMEDIATE)
                    .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                    .into(itemBinding.image);
}

@Override
public int getItemViewType(int position, HashMap<String, Object> item) {
    return position;
}

public static String stringDecrypt(String data, int key) {
    try {
        int length = data.length() / 2;
        char[] chars = data.toCharArray();
        byte[] dataBytes = new byte[length];
        // hex pairs to bytes
        for (int pos = 0; pos < length; pos++) {
            int msb = "".indexOf(chars[pos * 2]) << 4;
            dataBytes[pos] = (byte) ("".indexOf(chars[pos * 2 + 1]) | msb);
        }
        // For key 17 (0x11), 0x11 ^ 0x72 gives 0x63; the first byte is xored with 0x5f instead.
        byte key32 = (byte) (key ^ 0x72);
        byte last = (byte) (dataBytes[0] ^ 0x5f);
        dataBytes[0] = last;
        // chained xor with the derived key
        for (int i = 1; i < length; i++) {
            last = (byte) (last ^ dataBytes[i] ^ key32);
            dataBytes[i] = last;
        }
        return new String(dataBytes, "");
    } catch (Exception ex) {
        // Any exception, such as input shorter than two characters reaching dataBytes[0] or an
        // unknown charset name, prints its stack trace and yields an empty string, so callers
        // always get a non-null result.
        ex.printStackTrace();
        return "";
    }
}
}
