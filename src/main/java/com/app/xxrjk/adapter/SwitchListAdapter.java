/*
 * Shows a single-choice list of cards in which only the row at the stored selection is checked.
 * The selection starts at 0, so the first row is checked before any call to setSelection.
 * setSelection then rebinds all rows, which unchecks the old card and checks the new one. Card and
 * text colors come from theme attributes with color resources as fallback.
 */
package com.app.xxrjk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.main.R;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemSwitchListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import theme.ThemeUtils;

public class SwitchListAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Compared against each bound position with no range check, so a value outside the list leaves
     * every card unchecked.
     */
    private int selected = 0;
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void onBindView(ViewBinding itemViewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        var itemBinding = (ItemSwitchListBinding) itemViewBinding;

        // String.valueOf shows the text "null" when a key is missing.
        itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("",47))));
        itemBinding.content.setText(String.valueOf(item.get(stringDecrypt("",47))));

        // Theme attribute colors with a color resource as fallback
        itemBinding.getRoot().setCardBackgroundColor(ThemeUtils.getThemeColor(context,2130903334,R.color.card_light));
        itemBinding.name.setTextColor(ThemeUtils.getThemeColor(context,2130903312,R.color.text_primary));
        itemBinding.content.setTextColor(ThemeUtils.getThemeColor(context,2130903312,R.color.text_primary));
        // Both true and false are set on every bind, so a full rebind after setSelection clears
        // the previously checked card.
        itemBinding.getRoot().setChecked(position == selected);
    }

    @Override
    public Class<? extends ViewBinding> itemBindingClass(ViewGroup parent, int viewType) {
        return ItemSwitchListBinding.class;
    }

    public SwitchListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }
    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        this.selected = position;
        // Every row is rebound because the old selected index is not kept, and both the old and
        // the new row need redrawing.
        notifyDataSetChanged();
    }
    // Decodes a hex-encoded, XOR-chained string with the given key
    public static String stringDecrypt(String value, int key) {
        try {
            int len = value.length() / 2;
            char[] ch = value.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                // Each character pair becomes one byte from its index-string positions.
                data[i] = (byte)(("".indexOf(ch[i * 2]) << 4) | "".indexOf(ch[i * 2 + 1]));
            }
            byte b = (byte)(15 ^ key);
            data[0] ^= 16;
            for (int i = 1; i < len; i++) {
                // The chained XOR depends on the previous decoded byte.
                data[i] ^= data[i - 1] ^ b;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are logged and give back an empty string.
            return "";
        }
    }
}
