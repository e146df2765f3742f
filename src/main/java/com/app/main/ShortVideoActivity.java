/*
 * Loads short-video links from one entry of FirstActivity.shortvideo_api, chosen by an index in
 * the launching intent. initData reads a base URL, a method name, a header JSON and a body JSON
 * from that entry, puts a decoded intent string into the body JSON, and passes everything to
 * loadVideos together with the still-encoded string. loadVideos compares the method with decoded
 * constants and sends either a plain request, whose URL gets the decoded input appended, or a form
 * request to the bare base URL. On a response containing a marker, the response is sliced into
 * links and each link is handed to a worker on a new thread pool. videos backs the adapter, which
 * initActivity attaches before initData starts any request.
 */
package com.app.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.app.xxrjk.adapter.ShortVideoAdapter;
import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.databinding.ActivityShortVideoBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import codec.StringCodec;
import http.FormRequest;
import http.HttpRequest;
import com.google.gson.Gson;
import app.listener.ShortVideoFetchTask;
import app.listener.SniffRunnable;
import com.google.gson.reflect.TypeToken;
import util.DialogShowListener;
import util.ResponseCallback;
import util.ViewUtils;

public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> {

    /**
     * Handed to ShortVideoAdapter in initActivity.
     */
    private ArrayList<HashMap<String, Object>> videos = new ArrayList<>();



    public ShortVideoAdapter shortVideoAdapter;

    
private void handleBackClick(View v) {
        onBackPressed();
    }

    public static void handleItemClick(View v, HashMap<String, Object> data, int position) {
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String str, int i) {
        try {
            // The caller's number is folded into the key; the value 39 used throughout gives 39 ^
            // 11 = 44.
            int key = i ^ 11;
            char[] charArray = str.toCharArray();
            int length = charArray.length / 2;
            byte[] bytes = new byte[length];
            for (int j = 0; j < length; j++) {
                int pos = j * 2;
                bytes[j] = (byte) (("".indexOf(charArray[pos + 1]) | ("".indexOf(charArray[pos]) << 4)) & 255);
            }
            byte b = (byte) (key & 255);
            // Only the first byte uses this fixed constant, because it has no earlier byte to
            // chain from.
            bytes[0] = (byte) ((bytes[0] ^ 53) & 255);
            for (int j = 1; j < length; j++) {
                // Chained on the previous decoded byte, so bytes must be decoded in order.
                bytes[j] = (byte) ((bytes[j] ^ bytes[j - 1] ^ b) & 255);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void loadVideos(String baseUrl, String method, HashMap<String, String> headers, HashMap<String, String> body, String encodedInput) {
        // The two method checks are separate ifs rather than else-if, so each branch runs whenever
        // its own comparison matches.
        if (method.equals(stringDecrypt("", 39))) {
            HttpRequest httpRequest = new HttpRequest();
            // The header and body maps from initData are assigned to the request as they are.
            httpRequest.headers = headers;
            httpRequest.params = body;
            // Only this branch appends the input, and it is decoded here because initData passes
            // it still encoded.
            httpRequest.url = baseUrl + StringCodec.decode(encodedInput);
            httpRequest.build().enqueue(new ResponseCallback(1) {

                @Override
                public void onFailure() {

                }

                // Decodes a hex-encoded, XOR-chained string.
                public static String stringDecrypt(String str) {
                    try {
                        int length = str.length() / 2;
                        char[] charArray = str.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int i = 0; i < length; i++) {
                            int pos = i * 2;
                            bytes[i] = (byte) (("".indexOf(charArray[pos + 1]) | ("".indexOf(charArray[pos]) << 4)) & 255);
                        }
                        // Fixed key; unlike the outer decoder it takes no caller number.
                        int key = 64;
                        bytes[0] = (byte) (bytes[0] ^ 34);
                        for (int i = 1; i < length; i++) {
                            bytes[i] = (byte) ((bytes[i] ^ bytes[i - 1] ^ key) & 255);
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @SuppressLint("SimpleDateFormat")
                @Override
                public void onSuccess(int responseCode, Object response) {
                    String html = (String) response;
                    // Both buttons have no listener, so either one just closes the dialog; the
                    // full response text becomes the message.
                    AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt(""), null).setNegativeButton(stringDecrypt(""), null).create();
                    dialog.setTitle("");
                    dialog.setMessage(html);
                    // The dialog, the context and the response text are handed to
                    // DialogShowListener to run when the dialog appears.
                    dialog.setOnShowListener(new DialogShowListener(dialog, context, html));
                    dialog.show();
                    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                    DisplayMetrics display = context.getResources().getDisplayMetrics();
                    // Integer division first gives about 90% of the screen width, for example 1080
                    // / 10 * 9 = 972.
                    layoutParams.width = display.widthPixels / 10 * 9;
                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
                    try {
                        // Only a response containing the marker is parsed; any other response
                        // leaves the list as it is.
                        if (html.contains(stringDecrypt(""))) {
                            binding.rv.setVisibility(View.VISIBLE);
                            // The text after the start marker is cut out and split on a decoded
                            // separator; each piece is treated as one link.
                            String hrefs[] = ViewUtils.extractBetween(html, stringDecrypt(""), "").split(stringDecrypt(""));
                            for (int i = 0; i < hrefs.length; i++) {
                                // Each link creates its own new cached thread pool, so the fetches
                                // run in parallel and each task gets the activity so it can report
                                // back.
                                Executors.newCachedThreadPool().execute(new ShortVideoFetchTask(ShortVideoActivity.this, hrefs[i]));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });

        }
        if (method.equals(stringDecrypt("", 39))) {
            FormRequest formRequest = new FormRequest();
            formRequest.headers = headers;
            formRequest.params = body;
            // The form request goes to the bare base URL; the input is not appended on this path.
            formRequest.url = baseUrl;
            formRequest.build().enqueue(new ResponseCallback(1) {

                @Override
                public void onFailure() {

                }

                // Decodes a hex-encoded, XOR-chained string.
                public static String stringDecrypt(String str) {
                    try {
                        int length = str.length() / 2;
                        char[] charArray = str.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int i = 0; i < length; i++) {
                            int pos = i * 2;
                            bytes[i] = (byte) (("".indexOf(charArray[pos + 1]) | ("".indexOf(charArray[pos]) << 4)) & 255);
                        }
                        int key = 64;
                        // Same chaining as the other response decoder, but its first byte uses a
                        // different constant.
                        bytes[0] = (byte) (bytes[0] ^ 77);
                        for (int i = 1; i < length; i++) {
                            bytes[i] = (byte) ((bytes[i] ^ bytes[i - 1] ^ key) & 255);
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @SuppressLint("SimpleDateFormat")
                @Override
                public void onSuccess(int responseCode, Object response) {
                    String html = (String) response;
                    try {
                        if (html.contains(stringDecrypt(""))) {
                            binding.rv.setVisibility(View.VISIBLE);
                            String hrefs[] = ViewUtils.extractBetween(html, stringDecrypt(""), "").split(stringDecrypt(""));
                            for (int i = 0; i < hrefs.length; i++) {
                                // Links on this path go to SniffRunnable, with 0 as its first
                                // argument, instead of ShortVideoFetchTask.
                                Executors.newCachedThreadPool().execute(new SniffRunnable(0, ShortVideoActivity.this, hrefs[i]));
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
        // Falls back to the first API entry when the intent carries no index.
        int apiIndex = getIntent().getIntExtra(stringDecrypt("", 39), 0);
        // The header and body values are JSON text parsed into string maps; the body has a marker
        // replaced with the decoded intent string before parsing, so the substitution is made in
        // raw JSON text, while the still-encoded string is passed on separately and decoded again
        // in loadVideos.
        loadVideos(String.valueOf(FirstActivity.shortvideo_api.get(apiIndex).get(stringDecrypt("", 39))), String.valueOf(FirstActivity.shortvideo_api.get(apiIndex).get(stringDecrypt("", 39))), new Gson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(apiIndex).get(stringDecrypt("", 39))), new TypeToken<HashMap<String, String>>() {
        }.getType()), new Gson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(apiIndex).get(stringDecrypt("", 39))).replace(stringDecrypt("", 39), StringCodec.decode(getIntent().getStringExtra(stringDecrypt("", 39)))), new TypeToken<HashMap<String, String>>() {
        }.getType()), getIntent().getStringExtra(stringDecrypt("", 39)));
    }

    
    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.reset();
        immersionBar.statusBarColor(R.color.primary);
        immersionBar.fitsSystemWindows(true);
        immersionBar.fullScreen(false);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        binding.back.setOnClickListener(v -> handleBackClick(v));

        ViewUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);

        ViewUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);

        // Raises the offscreen cache limit of binding.rv to 9999.
        binding.rv.setItemViewCacheSize(9999);
        shortVideoAdapter = new ShortVideoAdapter(videos);
        // Each clicked item's data is cast to a map before being passed on.
        shortVideoAdapter.setOnItemClickListener((view, position, data) -> handleItemClick(view, (HashMap<String, Object>) data, position));
        SlideInUpAnimator animator = new SlideInUpAnimator();
        // Added items slide up over 200 milliseconds.
        animator.setAddDuration(200);
        binding.rv.setItemAnimator(animator);
        binding.rv.setAdapter(shortVideoAdapter);
        // Called last so the adapter and animator are in place before any response can arrive.
        initData();
    }



}
