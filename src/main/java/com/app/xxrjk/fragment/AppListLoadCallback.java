/*
 * Handles the response of an app list load. On success it parses the body as JSON into the
 * fragment's page map, takes one entry out as a list of row maps, appends those rows to the
 * fragment's shared rows list and ends the refresh on srl. A parse or lookup failure goes to
 * onFailure instead, which shows layout and hides rv. In both cases onSuccess then installs a new
 * AppListAdapter over the accumulated rows.
 */
package com.app.xxrjk.fragment;

import android.view.Gravity;
import android.view.View;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.main.ListMapTypeToken;
import com.app.main.MapTypeToken;
import com.app.xxrjk.adapter.AppListAdapter;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.FragmentAppListBinding;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import handler.AppListItemClickHandler;
import util.ResponseCallback;

public final class AppListLoadCallback extends ResponseCallback {

    public final AppListFragment fragment;
    public final FragmentAppListBinding binding;

    public AppListLoadCallback(AppListFragment fragment, FragmentAppListBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(int code, Object body) {
        String json = (String) body;
        try {
            binding.layout.setVisibility(View.GONE);
            binding.rv.setVisibility(View.VISIBLE);
            fragment.pageData = new Gson().fromJson(json, new MapTypeToken().getType());
            // The entry is serialised and parsed again to turn Gson's generic map value into a
            // list of maps. A missing key gives null, so addAll below throws NullPointerException
            // and control goes to onFailure.
            fragment.pageRows = new Gson().fromJson(new Gson().toJson(fragment.pageData.get(decode(""))), new ListMapTypeToken().getType());
            // Rows are appended, not replaced, so repeated successes grow the list.
            fragment.rows.addAll(fragment.pageRows);
            binding.srl.finishRefresh(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            onFailure();
        }

        // This is also reached after the catch, so the adapter is rebuilt over the rows already
        // collected even when this response failed.
        TransitionManager.beginDelayedTransition(binding.rv, new Slide(Gravity.BOTTOM).setDuration(400L));
        BaseAdapter adapter = new AppListAdapter(fragment.rows);
        adapter.setOnItemClickListener(new AppListItemClickHandler(this));
        binding.rv.setAdapter(adapter);
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String decode(String text) {
        try {
            int length = text.length() / 2;
            char[] chars = text.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) 93;
            // The first byte is XORed with a constant only. Each later byte is XORed with the
            // previous decoded byte and the mask, so the bytes must be decoded in order.
            byte last = (byte) (bytes[0] ^ 3);
            bytes[0] = last;
            for (int index = 1; index < length; index++) {
                last = (byte) (last ^ bytes[index] ^ mask);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure() {
        binding.srl.finishRefresh(false);
        binding.layout.setVisibility(View.VISIBLE);
        binding.rv.setVisibility(View.GONE);
    }
}
