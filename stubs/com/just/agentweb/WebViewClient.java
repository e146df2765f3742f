// Stand-in for AgentWeb's WebViewClient (com.just.agentweb), which is not served here: the platform client as is.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
