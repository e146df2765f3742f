/*
 * Shows string-keyed map rows in ItemMusicOneBinding views. The song field gets one map value as
 * text, and the singer field gets another value read as a millisecond count and rendered through a
 * SimpleDateFormat. The map keys and the date pattern all come from stringDecrypt with key 116.
 */
package com.app.xxrjk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemMusicOneBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HlxSqAppAdapter extends BaseAdapter<HashMap<String, Object>> {

public HlxSqAppAdapter(ArrayList<HashMap<String, Object>> data) {
    super(data);
}

@Override
public Class<? extends ViewBinding> itemBindingClass(ViewGroup parent, int viewType) {
    return ItemMusicOneBinding.class;
}

    @SuppressLint("CheckResult")
@Override
public void onBindView(ViewBinding itemViewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
    final ItemMusicOneBinding itemBinding = (ItemMusicOneBinding) itemViewBinding;

            itemBinding.song.setText(String.valueOf(item.get(stringDecrypt("", 116))));
            // The value must parse as a double; Math.round then gives the long millisecond count,
            // so "1500.6" becomes 1501 ms after the epoch. A missing or non-numeric value throws
            // NumberFormatException.
            Date date= new Date(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 116))))));
            // A new formatter is built on every bind, using the default locale and time zone.
            DateFormat dateFormat= new SimpleDateFormat(stringDecrypt("", 116));
            itemBinding.singer.setText(dateFormat.format(date));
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
        // For key 116 (0x74), key ^ 9 gives 0x7D, the byte mixed into every output byte after the
        // first.
        byte key32 = (byte) (key ^ 9);
        byte last = (byte) (dataBytes[0] ^ 0x26);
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
