/*
 * Loads a page in a JavaScript-enabled WebView. At each page finish, it reads the rendered
 * document's outer HTML through a script and passes it, decoded from JSON, to the registered
 * callback.
 */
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
                // The callback is read at finish time, so it must be set before the page finishes
                // loading; with none set, the page loads but is never read.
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
}
