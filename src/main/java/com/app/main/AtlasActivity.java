/*
 * Image-set screen. initActivity styles the status bar, wires the back button, rounds the cards
 * and binds a RecyclerView to listmap through ShortVideoAdapter, then calls initData. initData
 * picks an entry of FirstActivity.atlas_api by intent extra. loadImages sends a plain HttpRequest
 * or a FormRequest according to that entry's method, cuts a list of links out of the HTML answer
 * and runs loadLink for each on a thread pool. Each link's callback adds entries through
 * shortVideoAdapter.
 */
package com.app.main;

import android.os.Bundle;
import android.view.View;

import com.app.xxrjk.adapter.ShortVideoAdapter;
import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.databinding.ActivityAtlasBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import codec.StringCodec;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import http.FormRequest;
import http.HttpRequest;
import app.listener.AtlasClickListener;
import app.listener.DownloadAllClickListener;
import util.ResponseCallback;
import util.ViewUtils;

/**
 * The image-set screen, ShortVideoActivity's counterpart for FirstActivity.atlas_api. Each link of the response
 * is requested on its own and added to the list (AtlasLinkCallback, AtlasFormLinkCallback); the download button
 * queues every entry of the list through Aria (DownloadAllClickListener, index 1).
 */
public class AtlasActivity extends BaseActivity<ActivityAtlasBinding> {

    /**
     * Handed to ShortVideoAdapter during setup, and read by DownloadAllClickListener kind 1 to
     * queue one download per entry.
     */
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Created in initActivity. Response callbacks reach it through the activity to add entries, so
     * it must exist before initData sends any request.
     */
    public ShortVideoAdapter shortVideoAdapter;

    private void handleBackClick(View v) {
        onBackPressed();
    }

    public static void onBackClick(AtlasActivity activity, View view) {
        activity.handleBackClick(view);
    }

    // Requests one link of the response; the callback adds what the server answers to the list.
    void loadLink(String href, ResponseCallback callback) {
        // The link has one decoded fragment removed and another put in front, then is
        // percent-encoded before the request is built.
        HttpRequest request = new HttpRequest();
        request.url = StringCodec.encode(AtlasLinkCallback.stringDecrypt("") + href.replace(AtlasLinkCallback.stringDecrypt(""), ""));
        // enqueue does not wait; the callback runs when the answer arrives.
        request.build().enqueue(callback);
    }

    private void loadImages(String baseUrl, String method, HashMap<String, String> headers, HashMap<String, String> body, String encodedInput) {
        // This check and the form check below are two separate ifs. The method is compared against
        // two names, and a method matching neither sends no request at all.
        if (method.equals(AtlasLinkCallback.stringDecrypt(""))) {
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.headers = headers;
            httpRequest.params = body;
            // This branch appends the decoded input to the base URL. The form branch sends baseUrl
            // unchanged and carries the input only in its params.
            httpRequest.url = baseUrl + StringCodec.decode(encodedInput);
            // onFailure is empty, so a failed request leaves the list empty with no message shown.
            httpRequest.build().enqueue(new ResponseCallback(1) {

                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(int responseCode, Object response) {
                    String html = (String) response;
                    // The download button is wired only in this branch, and only once this request
                    // succeeds, before the HTML is even checked.
                    binding.download.setOnClickListener(new DownloadAllClickListener(1, AtlasActivity.this));
                    try {
                        // Without the marker in the answer, the list stays hidden and no link is
                        // requested.
                        if (html.contains(AtlasLinkCallback.stringDecrypt(""))) {
                            binding.rv.setVisibility(View.VISIBLE);
                            // ViewUtils.extractBetween takes the section after a start marker, and
                            // split breaks it into the link list.
                            String hrefs[] = ViewUtils.extractBetween(html, AtlasLinkCallback.stringDecrypt(""), "").split(AtlasLinkCallback.stringDecrypt(""));
                            for (int i = 0; i < hrefs.length; i++) {
                                // Copying the element into a local gives the lambda an effectively
                                // final value to capture.
                                String href = hrefs[i];
                                // Every link gets its own new cached thread pool, so the requests
                                // overlap. Their callbacks add entries in the order the answers
                                // arrive, not in link order.
                                Executors.newCachedThreadPool().execute(() -> loadLink(href, new AtlasLinkCallback(AtlasActivity.this, href)));
                            }
                        }
                    } catch (Exception e) {
                        // A failure while parsing is only logged; links already handed to a pool
                        // keep loading.
                        e.printStackTrace();
                    }
                }

            });

        }
        // Mirrors the branch above, but sends a FormRequest and uses AtlasFormLinkCallback for
        // each link.
        if (method.equals(AtlasFormLinkCallback.decodeText(""))) {
            FormRequest formRequest = new FormRequest();
            formRequest.headers = headers;
            formRequest.params = body;
            formRequest.url = baseUrl;
            formRequest.build().enqueue(new ResponseCallback(1) {

                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(int responseCode, Object response) {
                    String html = (String) response;
                    try {
                        if (html.contains(AtlasFormLinkCallback.decodeText(""))) {
                            binding.rv.setVisibility(View.VISIBLE);
                            String hrefs[] = ViewUtils.extractBetween(html, AtlasFormLinkCallback.decodeText(""), "").split(AtlasFormLinkCallback.decodeText(""));
                            for (int i = 0; i < hrefs.length; i++) {
                                String href = hrefs[i];
                                Executors.newCachedThreadPool().execute(() -> loadLink(href, new AtlasFormLinkCallback(AtlasActivity.this, href)));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

        }
    }

    private void initData() {
        // The extra selects the atlas_api entry. It defaults to 0, so a missing extra uses the
        // first entry.
        int apiIndex = getIntent().getIntExtra(AtlasLinkCallback.stringDecrypt(""), 0);
        // The chosen entry supplies the base URL, the method, the headers JSON and the body JSON.
        // In the body JSON, a marker is replaced by the decoded intent string before Gson parses
        // it. The raw, still-encoded extra is passed on as encodedInput.
        loadImages(String.valueOf(FirstActivity.atlas_api.get(apiIndex).get(AtlasLinkCallback.stringDecrypt(""))), String.valueOf(FirstActivity.atlas_api.get(apiIndex).get(AtlasLinkCallback.stringDecrypt(""))), new Gson().fromJson(String.valueOf(FirstActivity.atlas_api.get(apiIndex).get(AtlasLinkCallback.stringDecrypt(""))), new TypeToken<HashMap<String, String>>() {
        }.getType()), new Gson().fromJson(String.valueOf(FirstActivity.atlas_api.get(apiIndex).get(AtlasLinkCallback.stringDecrypt(""))).replace(AtlasLinkCallback.stringDecrypt(""), StringCodec.decode(getIntent().getStringExtra(AtlasLinkCallback.stringDecrypt("")))), new TypeToken<HashMap<String, String>>() {
        }.getType()), getIntent().getStringExtra(AtlasLinkCallback.stringDecrypt("")));
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.reset();
        immersionBar.statusBarColor(R.color.primary);
        immersionBar.fitsSystemWindows(true);
        immersionBar.fullScreen(false);
        // 33 is UI_MODE_TYPE_NORMAL (1) plus UI_MODE_NIGHT_YES (32). The whole uiMode is compared,
        // so night mode with any other type bits still gets dark icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        binding.back.setOnClickListener(new AtlasClickListener(0, this));

        // cardOne gets two radii of 18 and two of 0; cardTwo gets four of 24.
        ViewUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);

        ViewUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);

        // A cache of 9999 keeps almost every item view bound once, so scrolling back does not
        // rebind thumbnails, at the cost of memory.
        binding.rv.setItemViewCacheSize(9999);
        shortVideoAdapter = new ShortVideoAdapter(listmap);
        SlideInUpAnimator animator = new SlideInUpAnimator();
        // Entries added by the link callbacks slide up over 200 ms.
        animator.setAddDuration(200);
        binding.rv.setItemAnimator(animator);
        binding.rv.setAdapter(shortVideoAdapter);
        // Runs last, so the adapter and the animator are in place before any response callback
        // adds an item.
        initData();
    }
}
