/*
 * Runnable shared by two jobs, chosen by index. Case 0 counts FirstActivity's duration down and
 * shows it with a decoded suffix on the button. When the count falls below 2, it starts
 * MainActivity. Any other index loads a link into an HtmlWebView. Each case casts target
 * differently, so index and target must be given as a matching pair.
 */
package app.listener;

import android.content.Intent;

import com.app.main.FirstActivity;
import com.app.main.MainActivity;
import com.app.main.ShortVideoLinkCallback;

import web.HtmlWebView;

/**
 * Index 0 is a countdown tick for the first screen. Any other index loads a fixed address into the
 * given web view.
 */
public final class CountdownTickRunnable implements Runnable {

    public final int index;

    public final Object target;

    public CountdownTickRunnable(int index, Object target) {

        this.index = index;

        this.target = target;
    }

    @Override
    public void run() {

        // Each tick decrements before displaying, so the shown value is already reduced. Once it
        // drops below 2, the timer stops and MainActivity starts. This activity is not finished
        // here.
        switch (index) {
            // activity.timer and activity.binding must already be set before the first tick, since
            // both are used on every run of this case.
            case 0:
                // 获取相关对象
                FirstActivity activity = (FirstActivity) target;

                // 计数累减
                activity.duration--;

                // 解码计数后显示的后缀文字
                String suffix;
                try {
                    // The 18 hex characters parse into 9 bytes, two characters per byte. The first
                    // byte is XORed with 0x21. Each later byte is XORed with the previous result
                    // and 7, so the order matters.
                    char[] hexChars = "015b5bcf58035c503f".toCharArray();
                    // The size 9 must stay half the hex string length.
                    byte[] bytes = new byte[9];
                    // Each character is looked up in the hex alphabet, the high one shifted left
                    // by 4 and ORed with the low one. For example, the pair "a1" gives 10 << 4 | 1
                    // = 161, stored as the byte -95.
                    for (int j = 0; j < 9; j++) {
                        int pos = j * 2;
                        int high = "0123456789abcdef".indexOf(hexChars[pos]) << 4;
                        bytes[j] = (byte) ("0123456789abcdef".indexOf(hexChars[pos + 1]) | high);
                    }
                    byte key = (byte) 7;
                    byte prev = (byte) (bytes[0] ^ 0x21);
                    bytes[0] = prev;
                    for (int j = 1; j < 9; j++) {
                        prev = (byte) (prev ^ bytes[j] ^ key);
                        bytes[j] = prev;
                    }
                    // This String constructor takes a charset name and declares
                    // UnsupportedEncodingException, which the catch also covers.
                    suffix = new String(bytes, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure the suffix falls back to empty, so only the number is shown.
                    suffix = "";
                }

                // 设置显示内容
                activity.binding.materialbutton1.setText(new StringBuilder().append(activity.duration).append(suffix).toString());

                // 如果计数小于2
                if (activity.duration < 2) {

                    // 计数器停止
                    activity.timer.cancel();

                    // 跳转到其它的Activity
                    activity.startActivity(new Intent(activity.context, MainActivity.class));

                }

                // Without this break, case 0 would fall into default and cast a FirstActivity to
                // HtmlWebView.
                break;
            // Any non-zero index lands here, and the target must be an HtmlWebView.
            default:

                ((HtmlWebView) target).loadUrl(ShortVideoLinkCallback.stringDecrypt("770a16161311101a18054f4c1f060b0a1958450a16163f310c0945480310263d1b0610074c0e1a550c05045b180d4e0a0d1719090a1b5b48031030280809090a1b06303a2c3407282e0d094c0e4e1d18004a0f736a6c724606010a163b1d1800660d1a12460c05045b180f13"));

                break;
        }
    }
}
