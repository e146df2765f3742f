package com.app.main;

import com.app.xxrjk.adapter.AppListAdapter;
import com.app.xxrjk.databinding.ActivityLanzouFolderBinding;

import common.ResponseCallback;
import json.JsonConverter;
import json.PageParseException;

public final class LanzouFolderCallback2 extends ResponseCallback {

    public final LanzouFolderActivity$2 outer;

    public LanzouFolderCallback2(LanzouFolderActivity$2 outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public final void onFailure() {
        ((ActivityLanzouFolderBinding) outer.this$0.binding).srl.finishRefresh(false);
    }

    @Override
    public final void onResult(int responseCode, Object result) {
        String string = (String) result;

        try {
            ((ActivityLanzouFolderBinding) outer.this$0.binding).srl.finishRefresh(true);
            outer.this$0.map = new JsonConverter().fromJson(string, new MapTypeToken2().type);
            outer.this$0.list = new JsonConverter().fromJson(new JsonConverter().toJson(outer.this$0.map.get(decodeText(""))), new MapListTypeToken().type);
            outer.this$0.listmap.addAll(outer.this$0.list);

        } catch (PageParseException | NullPointerException e) {
            e.printStackTrace();
        }
        AppListAdapter appListAdapter = new AppListAdapter(outer.this$0.listmap);
        appListAdapter.setOnItemClickListener(new androidx.core.view.ufeddu628u640u642_2(this));
        ((ActivityLanzouFolderBinding) outer.this$0.binding).rv.setAdapter(appListAdapter);

    }

    // 将十六进制字符串还原为字节，再逐字节链式异或得到原文
    public static String decodeText(String obscured) {
        try {

            byte[] bytes = new byte[obscured.length() / 2];
            char[] charArray = obscured.toCharArray();
            String table = "";

            for (int i = 0, len = bytes.length; i < len; i++) {
                bytes[i] = (byte) ((table.indexOf(charArray[i * 2]) << 4) | table.indexOf(charArray[i * 2 + 1]));
            }

            byte keyByte = 0x36;
            bytes[0] ^= 0x37;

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
