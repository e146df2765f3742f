/*
 * Handles the reply to an app search by parsing the JSON into a map, turning one entry of it into
 * the activity's app list, and showing that list in the activity's RecyclerView with a slide-in
 * transition. Row taps go to a SearchItemClick holding this callback and the source index. A
 * failure only closes the shared loading dialog.
 */
package com.app.main;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.xxrjk.adapter.AppListAdapter;
import com.app.xxrjk.base.BaseAdapter;

import com.google.gson.Gson;
import app.listener.SearchItemClick;
import util.ResponseCallback;
import util.ViewUtils;

public final class SearchAppCallback extends ResponseCallback {
    public final SearchAppActivity activity;
    public final int sourceIndex;

    @Override
    public final void onSuccess(int code, Object data) {
        String response = (String) data;
        // The dialog is closed before parsing, so it still closes if Gson throws on a malformed
        // reply.
        ViewUtils.loadingDialog.dismiss();
        activity.resultPage = new Gson().fromJson(response, new MapTypeToken().getType());
        // Writing the nested value back to JSON and parsing it again with ListMapTypeToken turns
        // Gson's generic nested objects into HashMap rows.
        activity.apps = new Gson().fromJson(new Gson().toJson(activity.resultPage.get(stringDecrypt(""))), new ListMapTypeToken().getType());
        TransitionManager.beginDelayedTransition(activity.binding.rv, new Slide(Gravity.BOTTOM).setDuration(400L));

        BaseAdapter adapter = new AppListAdapter(activity.apps);
        adapter.setOnItemClickListener(new SearchItemClick(this, sourceIndex));
        activity.binding.rv.setAdapter(adapter);
    }

    @Override
    public final void onFailure() {
        ViewUtils.loadingDialog.dismiss();
    }

    public SearchAppCallback(SearchAppActivity activity, int sourceIndex) {
        super(1);
        this.activity = activity;
        this.sourceIndex = sourceIndex;
    }

    /**
     * Each pair of characters becomes one byte through two table lookups. The bytes then go
     * through a chained XOR in which every byte depends on the one before it. Any exception gives
     * an empty string.
     */
    public static String stringDecrypt(String input) {
        try {
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("".indexOf(chars[i * 2])) << 4) | ("".indexOf(chars[i * 2 + 1])));
            }
            byte xorKey = 13;
            byte result = (byte) (bytes[0] ^ 79);
            bytes[0] = result;
            for (int i = 1; i < len; i++) {
                result = (byte) (bytes[i] ^ result ^ xorKey);
                bytes[i] = result;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
