/*
 * Carries AtlasActivity and a link through a response request. On success it runs a LoadVideoTask
 * on the UI thread with the link and the returned string array; on failure it does nothing. The
 * static stringDecrypt maps character pairs to bytes through a table and undoes a chained XOR.
 */
package com.app.main;

import app.listener.LoadVideoTask;
import util.ResponseCallback;

public final class AtlasLinkCallback extends ResponseCallback {
    public final AtlasActivity activity;
    public final String link;

    public AtlasLinkCallback(AtlasActivity activity, String link) {
        super(0);
        this.activity = activity;
        this.link = link;
    }

    @Override
    public final void onSuccess(int code, Object data) {
        // Passes 0 as LoadVideoTask's last argument; the ShortVideo callbacks pass 1 to the same
        // task.
        activity.runOnUiThread(new LoadVideoTask(this, link, (String[]) data, 0));
    }

    @Override
    public final void onFailure() {
    }

    public static String stringDecrypt(String data) {
        try {
            // Odd-length input loses its last character, because two characters form each byte.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; ++i) {
                bytes[i] = (byte) ((("".indexOf(chars[i * 2])) << 4) | ("".indexOf(chars[i * 2 + 1])));
            }
            // xorResult carries the decoded previous byte forward, so each step relies on the one
            // before it.
            byte xorResult = (byte) (bytes[0] ^ 67);
            bytes[0] = xorResult;
            for (int i = 1; i < len; ++i) {
                // For i ≥ 1: decoded[i] = raw[i] ^ decoded[i-1] ^ 34.
                xorResult = (byte) (bytes[i] ^ xorResult ^ 34);
                bytes[i] = xorResult;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are printed and turned into an empty string rather than thrown.
            return "";
        }
    }
}
