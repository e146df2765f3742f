/*
 * Binds task rows: Glide loads an image source from one map field, and two other fields fill the
 * name and content text. No size override is set, so Glide sizes the decode to the target view. A
 * static decoder supplies the map keys.
 */
package com.app.xxrjk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemTaskBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskAdapter extends BaseAdapter<HashMap<String, Object>> {
    @Override
    @SuppressLint("CheckResult")
    public void onBindView(ViewBinding itemViewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        var itemBinding = (ItemTaskBinding) itemViewBinding;
        // centerCrop fills the view and crops the overflow. IMMEDIATE moves this request ahead of
        // lower-priority loads, and the 300 ms cross-fade also fades out the previous drawable.
        Glide.with(context)
                .load(String.valueOf(item.get(stringDecrypt("",54))))
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(itemBinding.image);
        // A missing value shows as the text "null" rather than throwing.
        itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("",54))));
        itemBinding.content.setText(String.valueOf(item.get(stringDecrypt("",54))));
    }


    @Override
    public Class<? extends ViewBinding> itemBindingClass(ViewGroup parent, int viewType) {
        return ItemTaskBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // The position doubles as a unique view type per row.
        return position;
    }

    public TaskAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }
    // Decodes a hex-encoded, XOR-chained string with the given key
    public static String stringDecrypt(String value, int key) {
        try {
            int len = value.length() / 2;
            char[] ch = value.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                // Two characters are combined into one byte, high nibble first.
                data[i] = (byte)(("".indexOf(ch[i * 2]) << 4) | "".indexOf(ch[i * 2 + 1]));
            }
            byte b = (byte)(104 ^ key);
            data[0] ^= 30;
            for (int i = 1; i < len; i++) {
                // Each step XORs with the prior decoded byte and b.
                data[i] ^= data[i - 1] ^ b;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions are logged and an empty string is returned.
            return "";
        }
    }
}
