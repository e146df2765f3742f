/*
 * Shows sniffed audio entries from string-keyed maps as rows with a file name guessed from a
 * stored address and a formatted size. Keys and literals come from the local stringDecrypt, which
 * uses different constants than the one in AppListAdapter.
 */
package com.app.xxrjk.adapter;

import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.viewbinding.ViewBinding;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemAudioSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;

import util.ViewUtils;

public class AudioSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AudioSniffAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public Class<? extends ViewBinding> itemBindingClass(ViewGroup parent, int viewType) {
        return ItemAudioSniffBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Each position reports its own view type, but itemBindingClass ignores it, so every row
        // still uses one layout.
        return position;
    }

    @Override
    public void onBindView(ViewBinding itemViewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemAudioSniffBinding binding = (ItemAudioSniffBinding) itemViewBinding;
        // With null content-disposition and MIME type, the name is guessed from the address alone.
        String fileName = URLUtil.guessFileName(String.valueOf(item.get(stringDecrypt("", 36))), null, null);
        binding.name.setText(fileName);

        // The size field, after a decoded replacement, is parsed as a double and rounded to a
        // whole byte count, e.g. 1536.6 becomes 1537; a non-numeric value throws
        // NumberFormatException, which is not caught here.
        long bytes = Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 36))).replace(stringDecrypt("", 36), stringDecrypt("", 36))));
        binding.content.setText(ViewUtils.formatSize(bytes));

    }

    // 将十六进制字符串还原为字节，再逐字节链式异或得到原文
    public static String stringDecrypt(String obscured, int offset) {

        try {

            byte[] bytes = new byte[obscured.length() / 2];
            char[] charArray = obscured.toCharArray();
            String table = "";

            for (int i = 0, len = bytes.length; i < len; i++) {

                bytes[i] = (byte) ((table.indexOf(charArray[i << 1]) << 4) | table.indexOf(charArray[(i << 1) + 1]));

            }

            // With offset 36 the chaining key is 0x3B ^ 0x24 = 0x1F.
            byte keyByte = (byte) (0x3B ^ offset);

            // Decoding otherwise matches AppListAdapter: a fixed key on the first byte, then
            // chaining on the previous decoded byte.
            bytes[0] ^= 0x22;

            for (int i = 1, len = bytes.length; i < len; i++) {

                bytes[i] ^= bytes[i - 1] ^ keyByte;

            }

            return new String(bytes, "");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
