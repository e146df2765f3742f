/*
 * Loads the first page of a LanzouFolderActivity listing and installs its list adapter. On success
 * it parses the response into firstPage, takes the file list under a decoded key into
 * firstPageFiles, and appends those rows. It then stops the srl refresh with the outcome. The
 * adapter is built after the try block either way, so the list view has one whenever onSuccess has
 * run, and the load-more callback depends on that.
 */
package com.app.main;

import com.app.xxrjk.adapter.AppListAdapter;
import com.app.xxrjk.databinding.ActivityLanzouFolderBinding;

import handler.AppListItemClickHandler;
import util.ResponseCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class LanzouFolderRefreshCallback extends ResponseCallback {

    public final LanzouFolderActivity outer;

    public LanzouFolderRefreshCallback(LanzouFolderActivity outer) {
        // 1 here, as in the load-more callback, which also casts its result to String.
        super(1);
        this.outer = outer;
    }

    @Override
    public final void onFailure() {
        ((ActivityLanzouFolderBinding) outer.binding).srl.finishRefresh(false);
    }

    @Override
    public final void onSuccess(int responseCode, Object result) {
        String string = (String) result;

        try {
            outer.firstPage = new Gson().fromJson(string, new MapTypeToken().getType());
            // The key comes from decodeText. If that entry is absent, the list is null, and addAll
            // below throws NullPointerException, which the catch handles.
            outer.firstPageFiles = new Gson().fromJson(new Gson().toJson(outer.firstPage.get(decodeText(""))), new ListMapTypeToken().getType());
            // Rows are appended, not replaced, so anything already in rows stays in front of this
            // page.
            outer.rows.addAll(outer.firstPageFiles);
            ((ActivityLanzouFolderBinding) outer.binding).srl.finishRefresh(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            // A failed parse still falls through to the adapter setup below, so the list shows
            // whatever rows already holds.
            e.printStackTrace();
            ((ActivityLanzouFolderBinding) outer.binding).srl.finishRefresh(false);
        }
        // Built over outer.rows, the same list the load-more callback appends to.
        AppListAdapter appListAdapter = new AppListAdapter(outer.rows);
        // Item taps go to AppListItemClickHandler, which is given the activity.
        appListAdapter.setOnItemClickListener(new AppListItemClickHandler(outer));
        ((ActivityLanzouFolderBinding) outer.binding).rv.setAdapter(appListAdapter);

    }

    // 将十六进制字符串还原为字节，再逐字节链式异或得到原文
    public static String decodeText(String obscured) {
        try {

            // Two characters per byte; an odd trailing character is ignored.
            byte[] bytes = new byte[obscured.length() / 2];
            char[] charArray = obscured.toCharArray();
            String table = "";

            for (int i = 0, len = bytes.length; i < len; i++) {
                // High nibble from character 2i and low nibble from 2i+1, each as its index in the
                // table.
                bytes[i] = (byte) ((table.indexOf(charArray[i * 2]) << 4) | table.indexOf(charArray[i * 2 + 1]));
            }

            byte keyByte = 0x36;
            // Only the first byte uses 0x37; later bytes chain on their decoded predecessor with
            // keyByte.
            bytes[0] ^= 0x37;

            for (int i = 1, len = bytes.length; i < len; i++) {
                // bytes[i - 1] is already decoded here, so the loop must run upward.
                bytes[i] ^= bytes[i - 1] ^ keyByte;
            }

            return new String(bytes, "");

        } catch (Exception e) {
            // Exceptions are printed and turned into an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
