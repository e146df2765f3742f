/*
 * Binds rows of string-keyed maps into ItemImageVxatBinding views: onBindView loads an image from
 * one map value into image with Glide, and fills name and content with text from the same map.
 * Every map key and every literal separator is produced at bind time by stringDecrypt with key 75,
 * so what each row shows depends on what that method returns.
 */
package com.app.xxrjk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemImageVxatBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class HlxAppAdapter extends BaseAdapter<HashMap<String, Object>> {

public HlxAppAdapter(ArrayList<HashMap<String, Object>> data) {
    super(data);
}

@Override
public Class<? extends ViewBinding> itemBindingClass(ViewGroup parent, int viewType) {
    return ItemImageVxatBinding.class;
}

    @SuppressLint("CheckResult")
@Override
public void onBindView(ViewBinding itemViewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
    final ItemImageVxatBinding itemBinding = (ItemImageVxatBinding) itemViewBinding;

            // String.valueOf turns a missing entry into the text "null", which Glide then receives
            // as the load string. The override with SIZE_ORIGINAL asks for the source dimensions
            // before centerCrop fits the image, and the cross-fade lasts 300 ms.
            Glide.with(context)
                    .load(String.valueOf(item.get(stringDecrypt("", 75))))
                    .centerCrop()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .priority(Priority.IMMEDIATE)
                    .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                    .into(itemBinding.image);

            itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 75))));
            // String concatenation also writes a missing value as "null", so the text always reads
            // value, separator, value, separator in that order.
            itemBinding.content.setText(item.get(stringDecrypt("", 75)) + stringDecrypt("", 75) + item.get(stringDecrypt("", 75)) + stringDecrypt("", 75));
}

@Override
public int getItemViewType(int position, HashMap<String, Object> item) {
    // Returns the position itself, so each row reports its own view type.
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
        // Only the low byte of key survives the cast; for key 75 (0x4B), 0x4B ^ 0x75 gives 0x3E.
        byte key32 = (byte) (key ^ 0x75);
        byte last = (byte) (dataBytes[0] ^ 0x22);
        dataBytes[0] = last;
        // chained xor with the derived key
        for (int i = 1; i < length; i++) {
            last = (byte) (last ^ dataBytes[i] ^ key32);
            dataBytes[i] = last;
        }
        return new String(dataBytes, "");
    } catch (Exception ex) {
        ex.printStackTrace();
        return "";
    }
}
}
