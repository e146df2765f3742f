/*
 * Binds each app entry, held as a string-keyed map, into one row: name, size and description text,
 * an icon loaded through Glide, a button whose visibility follows how the icon address was formed,
 * and a coloured status label. Every map key and literal comes from stringDecrypt, so each branch
 * compares field values against decoded constants rather than visible strings. onBindView decides
 * everything from the current item alone.
 */
package com.app.xxrjk.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.main.R;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemAppListBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class AppListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AppListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public Class<? extends ViewBinding> itemBindingClass(ViewGroup parent, int viewType) {
        // Every row inflates the same layout whatever viewType is passed.
        return ItemAppListBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // One view type for all rows, matching the single layout returned above.
        return 0;
    }

    @Override
    public void onBindView(ViewBinding itemViewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemAppListBinding binding = (ItemAppListBinding) itemViewBinding;
        // The displayed name is a field with one decoded substring removed.
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 4))).replace(stringDecrypt("", 4), ""));
        // The cast requires the stored value to be a CharSequence; any other type throws
        // ClassCastException here.
        binding.size.setText((CharSequence) item.get(stringDecrypt("", 4)));
        // Description text is written only when the field differs from a decoded marker; the else
        // path leaves content untouched.
        if (!String.valueOf(item.get(stringDecrypt("", 4))).equals(stringDecrypt("", 4))) {
            binding.content.setText(String.valueOf(item.get(stringDecrypt("", 4))));

            // A field containing a decoded token is loaded as-is and the button is hidden;
            // otherwise a decoded prefix is prepended to build the load address and the button is
            // shown.
            if (String.valueOf(item.get(stringDecrypt("", 4))).contains(stringDecrypt("", 4))) {

                // Every load here uses the same options: centre crop at original size, immediate
                // priority and a 300 ms cross-fade.
                Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 4)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.imageview1);
                binding.materialbutton1.setVisibility(View.GONE);
            } else {
                Glide.with(context).load(stringDecrypt("", 4) + item.get(stringDecrypt("", 4))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.imageview1);
                binding.materialbutton1.setVisibility(View.VISIBLE);
            }

        } else {
            Glide.with(context).load(stringDecrypt("", 4) + item.get(stringDecrypt("", 4))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.imageview1);
            binding.materialbutton1.setVisibility(View.VISIBLE);
        }

        // When this test holds, the icon is loaded again into the same view; Glide replaces the
        // earlier request for that target, so this load is the one shown, and the label turns
        // yellow.
        if (String.valueOf(item.get(stringDecrypt("", 4))).equals(stringDecrypt("", 4)) && !String.valueOf(item.get(stringDecrypt("", 4))).contains(stringDecrypt("", 4))) {

            Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 4)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.imageview1);

            binding.materialbutton1.setVisibility(View.VISIBLE);
            binding.st.setVisibility(View.VISIBLE);

            binding.st.setText(stringDecrypt("", 4));

            // Asks for a redraw so the new label text is painted.
            binding.st.postInvalidate();

            binding.st.setLabelColor(ContextCompat.getColor(context, R.color.yellow));
        } else {
            // Either of two substring matches shows the label in dark green; if neither matches,
            // the label is hidden.
            if (String.valueOf(item.get(stringDecrypt("", 4))).contains(stringDecrypt("", 4)) || String.valueOf(item.get(stringDecrypt("", 4))).contains(stringDecrypt("", 4))) {

                binding.st.setVisibility(View.VISIBLE);

                binding.st.setText(stringDecrypt("", 4));

                binding.st.postInvalidate();

                binding.st.setLabelColor(ContextCompat.getColor(context, R.color.green_dark));

            } else {

                binding.st.setVisibility(View.GONE);

            }
        }


    }

    // 将十六进制字符串还原为字节，再逐字节链式异或得到原文
    public static String stringDecrypt(String obscured, int offset) {

        try {

            // Each pair of characters becomes one byte, so an odd trailing character is ignored; a
            // character's position in table supplies each nibble.
            byte[] bytes = new byte[obscured.length() / 2];
            char[] charArray = obscured.toCharArray();
            String table = "";

            for (int i = 0, len = bytes.length; i < len; i++) {

                bytes[i] = (byte) ((table.indexOf(charArray[i << 1]) << 4) | table.indexOf(charArray[(i << 1) + 1]));

            }

            // With offset 4 the chaining key is 0x6F ^ 0x04 = 0x6B.
            byte keyByte = (byte) (0x6F ^ offset);

            // The first byte uses a fixed key; each later byte is XORed with the already decoded
            // previous byte and the key, so the bytes must be processed in order.
            bytes[0] ^= 0x6B;

            for (int i = 1, len = bytes.length; i < len; i++) {

                bytes[i] ^= bytes[i - 1] ^ keyByte;

            }

            return new String(bytes, "");

        } catch (Exception e) {
            // Any exception, such as an input under two characters leaving bytes[0] out of range,
            // is printed and an empty string returned.
            e.printStackTrace();
            return "";
        }
    }
}
