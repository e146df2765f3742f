/*
 * Carries ShortVideoActivity and a link through a response request. On success it runs a
 * LoadVideoTask on the UI thread with the link and the returned string array, passing 1 as the
 * last argument; on failure it does nothing. The static stringDecrypt decodes character pairs
 * through a table and a chained XOR.
 */
package com.app.main;

import app.listener.LoadVideoTask;
import util.ResponseCallback;

public final class ShortVideoLinkCallback extends ResponseCallback {
    public final ShortVideoActivity activity;
    public final String link;

    @Override
    public final void onSuccess(int code, Object data) {
        // An unchecked cast: a result that is not a String[] throws ClassCastException before the
        // task is posted.
        activity.runOnUiThread(new LoadVideoTask(this, link, (String[]) data, 1));
    }

    public ShortVideoLinkCallback(ShortVideoActivity activity, String link) {
        super(0);
        this.activity = activity;
        this.link = link;
    }

    @Override
    public final void onFailure() {
    }

    public static String stringDecrypt(String encoded) {
        try {
            // Odd-length input loses its last character.
            int len = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("".indexOf(chars[i * 2])) << 4) | ("".indexOf(chars[i * 2 + 1])));
            }
            byte xorKey = 80;
            // previous carries each decoded byte into the next step, so the bytes must be decoded
            // in order.
            byte previous = (byte) (bytes[0] ^ 113);
            bytes[0] = previous;
            for (int i = 1; i < len; i++) {
                // For i ≥ 1: decoded[i] = raw[i] ^ decoded[i-1] ^ 80.
                previous = (byte) (bytes[i] ^ previous ^ xorKey);
                bytes[i] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are printed and turned into an empty string.
            return "";
        }
    }
}
