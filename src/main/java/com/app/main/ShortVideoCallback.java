package com.app.main;

import app.listener.LoadVideoTask;
import util.ResponseCallback;

public final class ShortVideoCallback extends ResponseCallback {
    public final ShortVideoActivity listener;
    public final String key;

    @Override
    public final void onSuccess(int code, Object data) {
        String[] urlList = (String[]) data;
        String targetKey = this.key;
        ShortVideoActivity listenerRef = this.listener;
        listenerRef.runOnUiThread(new LoadVideoTask(this, targetKey, urlList, 1));
    }

    public ShortVideoCallback(ShortVideoActivity activityListener, String videoKey) {
        super(0);
        this.listener = activityListener;
        this.key = videoKey;
    }

    @Override
    public final void onFailure() {
    }

    public static String stringDecrypt(String encoded) {
        try {
            int len = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("".indexOf(chars[i * 2])) << 4) | ("".indexOf(chars[i * 2 + 1])));
            }
            byte xorKey = 80;
            byte previous = (byte) (bytes[0] ^ 113);
            bytes[0] = previous;
            for (int i = 1; i < len; i++) {
                previous = (byte) (bytes[i] ^ previous ^ xorKey);
                bytes[i] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
