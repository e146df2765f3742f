package web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

/** A WebView that loads a page and, once it has finished, hands the page's HTML to the callback. */
public class HtmlWebView extends WebView {

    public interface HtmlCallback {
        boolean onHtml(String html);
    }

    private HtmlCallback htmlCallback;

    @SuppressLint("SetJavaScriptEnabled")
    public HtmlWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (htmlCallback != null) {
                    // The script result is a JSON string literal.
                    evaluateJavascript("document.documentElement.outerHTML", value -> htmlCallback.onHtml(new Gson().fromJson(value, String.class)));
                }
            }
        });
    }

    public void setHtmlCallback(HtmlCallback callback) {
        this.htmlCallback = callback;
    }

    public static String decodeString(String data) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; ++i) {
                bytes[i] = (byte) ((("".indexOf(chars[i * 2])) << 4) | ("".indexOf(chars[i * 2 + 1])));
            }
            byte xorResult = (byte) (bytes[0] ^ 45);
            bytes[0] = xorResult;
            for (int i = 1; i < len; ++i) {
                xorResult = (byte) (bytes[i] ^ xorResult ^ 92);
                bytes[i] = xorResult;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
