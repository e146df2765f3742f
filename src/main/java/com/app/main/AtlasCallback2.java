package com.app.main;

import util.ResponseCallback;

public final class AtlasCallback2 extends ResponseCallback {

    public final AtlasActivity atlasOwner;
    public final String key;

    public AtlasCallback2(AtlasActivity atlasOwner, String key) {
        super(0);
        this.atlasOwner = atlasOwner;
        this.key = key;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(int responseCode, Object result) {
        String[] str = (String[]) result;
        atlasOwner.runOnUiThread(new app.listener.ShortVideoSaveTask(this, key, str, 0));
    }

    // 将十六进制字符串还原为字节，再逐字节链式异或得到原文
    public static String decodeText(String obscured) {

        try {

            byte[] bytes = new byte[obscured.length() / 2];
            char[] charArray = obscured.toCharArray();
            String table = "";

            for (int i = 0, len = bytes.length; i < len; i++) {

                bytes[i] = (byte) ((table.indexOf(charArray[i << 1]) << 4) | table.indexOf(charArray[(i << 1) + 1]));

            }

            byte keyByte = 0x76;

            bytes[0] ^= 0x36;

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
