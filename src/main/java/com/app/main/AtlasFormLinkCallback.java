/*
 * Receives the result of a link request made for AtlasActivity. On success it hands the link and
 * the returned string array to a ShortVideoEntryTask, which runs on the UI thread. Failures are
 * ignored. The static decodeText turns pairs of characters into bytes through a lookup table, then
 * undoes a chained XOR from left to right.
 */
package com.app.main;

import app.listener.ShortVideoEntryTask;
import util.ResponseCallback;

public final class AtlasFormLinkCallback extends ResponseCallback {

    public final AtlasActivity activity;
    public final String link;

    public AtlasFormLinkCallback(AtlasActivity activity, String link) {
        // Passes 0 to ResponseCallback, as the other link callbacks in this package do; the Lanzou
        // folder callbacks pass 1 and cast their result to String instead.
        super(0);
        this.activity = activity;
        this.link = link;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(int responseCode, Object result) {
        // The cast is unchecked, so a result that is not a String[] throws ClassCastException on
        // the thread that delivers onSuccess.
        String[] typeAndSize = (String[]) result;
        // The task is posted with runOnUiThread so it touches the activity on the main thread,
        // whichever thread delivers the response.
        activity.runOnUiThread(new ShortVideoEntryTask(this, link, typeAndSize, 0));
    }

    // 将十六进制字符串还原为字节，再逐字节链式异或得到原文
    public static String decodeText(String obscured) {

        try {

            // Two characters make one byte, so an odd trailing character is dropped; a 6-character
            // input gives 3 bytes.
            byte[] bytes = new byte[obscured.length() / 2];
            char[] charArray = obscured.toCharArray();
            String table = "";

            for (int i = 0, len = bytes.length; i < len; i++) {

                // Character 2i gives the high nibble and character 2i+1 the low nibble, each taken
                // as its index in the table.
                bytes[i] = (byte) ((table.indexOf(charArray[i << 1]) << 4) | table.indexOf(charArray[(i << 1) + 1]));

            }

            byte keyByte = 0x76;

            // Only the first byte uses this constant; every later byte depends on its
            // already-decoded neighbour, so the order of the loop below matters.
            bytes[0] ^= 0x36;

            for (int i = 1, len = bytes.length; i < len; i++) {

                // At this point bytes[i - 1] already holds decoded text, so decoded[i] = raw[i] ^
                // decoded[i-1] ^ keyByte.
                bytes[i] ^= bytes[i - 1] ^ keyByte;

            }

            return new String(bytes, "");

        } catch (Exception e) {
            // Any exception from the loops or the String constructor is printed and becomes an
            // empty string, so callers never see the exception.
            e.printStackTrace();
            return "";
        }
    }
}
