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

public HlxSqAppAdapter(ArrayList<HashMap<String, Object>> arr) {
    super(arr);
}

@Override
public Class<? extends ViewBinding> itemBindingClass(ViewGroup parent, int viewType) {
    return ItemMusicOneBinding.class;
}

    @SuppressLint("CheckResult")
@Override
public void onBindView(ViewBinding binding, HashMap<String, Object> view, int position, int viewType, ArrayList<HashMap<String, Object>> _data) {
    final ItemMusicOneBinding binding2 = (ItemMusicOneBinding) binding;

            binding2.song.setText(String.valueOf(view.get(stringDecrypt("", 116))));
            Date epo= new Date(Math.round(Double.parseDouble(String.valueOf(view.get(stringDecrypt("", 116))))));
            DateFormat sdf= new SimpleDateFormat(stringDecrypt("", 116));
            binding2.singer.setText(sdf.format(epo));
}

@Override
public int getItemViewType(int position, HashMap<String, Object> viewType) {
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
