/*
 * Loads a keyword as a page in AgentWeb and, for every resource the page loads, sends a GET that
 * only reads the reply's content type and length. A type starting with image/, video/ or audio/
 * turns into a row map that is added to the adapter of the matching tab held by the hosting
 * SearchActivity. The callbacks run on the main thread, so the adapters are changed there, and any
 * other type is dropped.
 */
package com.app.xxrjk.fragment;

import android.os.Bundle;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.app.main.R;
import com.app.main.SearchActivity;
import com.app.xxrjk.adapter.AudioSniffAdapter;
import com.app.xxrjk.adapter.ImageSniffAdapter;
import com.app.xxrjk.adapter.VideoSniffAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentSniffWebBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import java.util.HashMap;

import http.HttpRequest;
import util.ResponseCallback;

/**
 * The first sniff tab: the searched page in AgentWeb. Each resource the page loads is asked for its
 * type and size, and images, videos and audio go to the other three sniff tabs.
 */
public class SniffWebFragment extends BaseFragment<FragmentSniffWebBinding> {

    /**
     * Kept in the arguments as well, so that it survives the fragment being recreated.
     */
    private String keyword;
    public AgentWeb agentWeb;

    /**
     * Needed so the framework can recreate the fragment; the keyword then comes back from the
     * saved arguments.
     */
    public SniffWebFragment() {
    }

    public SniffWebFragment(String keyword) {
        this.keyword = keyword;
        Bundle arguments = new Bundle();
        arguments.putString("keyword", keyword);
        setArguments(arguments);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffWebBinding binding, FragmentActivity activity) {
        // Read from the arguments, not from the field, so a recreated fragment still has it.
        keyword = requireArguments().getString("keyword");
        // go(keyword) loads the keyword as the page address.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.indicator))
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onLoadResource(WebView view, String url) {
                        super.onLoadResource(view, url);
                        // Every subresource, such as scripts, images and media, triggers its own
                        // sniff request.
                        sniff(url);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(keyword);
    }

    @Override
    public void lazyLoad() {
    }

    // Only the response's type and length are read (ResponseCallback 0), as SniffRunnable does.
    private void sniff(final String url) {
        // With no params the GET leaves the URL unchanged.
        HttpRequest request = new HttpRequest();
        request.url = url;
        request.build().enqueue(new ResponseCallback(0) {
            @Override
            public void onSuccess(int code, Object result) {
                // pair[1] is the length as text, and is "-1" when the server sends none.
                String[] pair = (String[]) result;
                // A missing type becomes "null", which matches no prefix, so the resource is
                // skipped.
                String type = String.valueOf(pair[0]);
                // The fragment must be hosted by SearchActivity, or this cast fails.
                SearchActivity activity = (SearchActivity) context;
                // Keys as each adapter reads them: the link, its name, then its size (audio: the link and its size; its adapter takes the name from the link).
                HashMap<String, Object> item = new HashMap<>();
                // For example, "image/png" goes to the image tab, while "text/html" matches no
                // branch and is dropped.
                if (type.startsWith("image/")) {
                    item.put(ImageSniffAdapter.stringDecrypt("", 105), url);
                    // Passing the type lets guessFileName add an extension when the address has
                    // none; for example, ".../pic" with image/png gives a name ending in ".png".
                    item.put(ImageSniffAdapter.stringDecrypt("", 105), URLUtil.guessFileName(url, null, type));
                    item.put(ImageSniffAdapter.stringDecrypt("", 105), pair[1]);
                    activity.sniffImageFragment.adapter.addItem(item);
                } else if (type.startsWith("video/")) {
                    item.put(VideoSniffAdapter.stringDecrypt("", 26), url);
                    item.put(VideoSniffAdapter.stringDecrypt("", 26), URLUtil.guessFileName(url, null, type));
                    item.put(VideoSniffAdapter.stringDecrypt("", 26), pair[1]);
                    activity.sniffVideoFragment.adapter.addItem(item);
                } else if (type.startsWith("audio/")) {
                    item.put(AudioSniffAdapter.stringDecrypt("", 36), url);
                    item.put(AudioSniffAdapter.stringDecrypt("", 36), pair[1]);
                    activity.sniffAudioFragment.adapter.addItem(item);
                }
            }
        });
    }
}
