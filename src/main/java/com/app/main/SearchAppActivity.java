/*
 * Lets the user type a query, choose one source from FirstActivity.lanzou in a single-choice
 * dialog, and then runs a two-step network search. The keyboard's search action hides the soft
 * keyboard and builds the dialog. Confirming it stores the chosen source's address in url, shows a
 * loading dialog and fetches that address with the device's default web user agent as a header. On
 * success a fragment is cut from the page, and a form request is built from parts of url, that
 * fragment and the query text. Its response goes to SearchAppCallback with the chosen index. The
 * loading dialog is dismissed here only on fetch failure or on an exception while building the
 * form request.
 */
package com.app.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;

import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.databinding.ActivitySearchAppBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import http.FormRequest;
import http.HttpRequest;
import util.ResponseCallback;
import util.ViewUtils;

public class SearchAppActivity extends BaseActivity<ActivitySearchAppBinding> {

    
    HashMap<String, Object> resultPage = new HashMap<>();
    /**
     * Set when the dialog is confirmed and read again inside onSuccess to build the form URL, so
     * it must still hold the chosen source when the response arrives; a second search confirmed
     * before the first responds overwrites it.
     */
    public String url;
    /**
     * Starts empty; nothing in this class adds to it.
     */
    public ArrayList<HashMap<String, Object>> apps = new ArrayList<>();

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String str, int i) {
        try {
            // The caller's number is folded into the per-byte key; for example 91 ^ 62 gives 101.
            int key = i ^ 62;
            char[] charArray = str.toCharArray();
            // Two input characters make one byte, so six characters give three bytes and an odd
            // trailing character is ignored; input shorter than two characters gives a zero-length
            // array, the write to bytes[0] throws, and the catch returns an empty result.
            int length = charArray.length / 2;
            byte[] bytes = new byte[length];
            for (int j = 0; j < length; j++) {
                int pos = j * 2;
                // The character at the even position supplies the high four bits and the next one
                // the low four bits.
                bytes[j] = (byte) (("".indexOf(charArray[pos + 1]) | ("".indexOf(charArray[pos]) << 4)) & 255);
            }
            byte b = (byte) (key & 255);
            // The first byte is unmixed with a fixed constant instead of the key, because it has
            // no earlier byte to chain from.
            bytes[0] = (byte) ((bytes[0] ^ 96) & 255);
            for (int j = 1; j < length; j++) {
                // Each byte is XORed with the already-decoded byte before it and the key, so
                // decoding must run left to right and one wrong byte corrupts every byte after it.
                bytes[j] = (byte) ((bytes[j] ^ bytes[j - 1] ^ b) & 255);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

private void handleBackClick(View v) {
        onBackPressed();
    }

    private void initData() {

        // Returning true only for the search action consumes it, even when the text is empty and
        // nothing happens; other editor actions return false and keep their default handling.
        binding.searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(stringDecrypt("", 91));
                    // The keyboard is hidden only when the manager exists and is active, so a null
                    // service lookup does not stop the search.
                    if (imm != null && imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Names are built in the same order as FirstActivity.lanzou, so a checked list
                    // position indexes straight back into that list.
                    String[] names = new String[FirstActivity.lanzou.size()];
                    for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
                        names[i] = String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 91)));
                    }
                    AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                            .setPositiveButton(stringDecrypt("", 91), (dialogInterface, which) -> {
                                // The list is created with position 0 checked, so the first source
                                // is chosen unless the user picks another; -1 means no selection
                                // and the button then does nothing.
                                int sourceIndex = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
                                if (sourceIndex != -1) {
                                    url = String.valueOf(FirstActivity.lanzou.get(sourceIndex).get(stringDecrypt("", 91)));
                                    ViewUtils.showLoading(context);
                                    HttpRequest httpRequest = new HttpRequest();
                                    httpRequest.url = url;
                                    httpRequest.addHeader(stringDecrypt("", 91), WebSettings.getDefaultUserAgent(context));
                                    httpRequest.build().enqueue(new ResponseCallback(1) {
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
                                                // Unlike the outer decoder, this one uses a fixed
                                                // key and takes no caller number.
                                                int key = 21;
                                                bytes[0] = (byte) (bytes[0] ^ 22);
                                                for (int i = 1; i < length; i++) {
                                                    bytes[i] = (byte) ((bytes[i] ^ bytes[i - 1] ^ key) & 255);
                                                }
                                                return new String(bytes, "");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                return "";
                                            }
                                        }

                                        @Override
                                        public void onFailure() {
                                            // Ends the search on a failed fetch; no message is
                                            // shown.
                                            ViewUtils.loadingDialog.dismiss();
                                        }

                                        @Override
                                        public void onSuccess(int responseCode, Object response) {
                                            String html =(String) response;
                                            try {
                                                // The page is narrowed to one fragment first, and
                                                // the parameter read below is cut from this
                                                // fragment, so the order of these calls matters.
                                                html = ViewUtils.extractBetween(html, stringDecrypt(""), stringDecrypt(""));
                                                FormRequest formRequest = new FormRequest();
                                                // The form address joins a fixed prefix, a slice of
                                                // the chosen source's url and a fixed suffix.
                                                formRequest.url = stringDecrypt("") + ViewUtils.extractBetween(url, stringDecrypt(""), stringDecrypt("")) + stringDecrypt("");
                                                formRequest.addParam(stringDecrypt(""), ViewUtils.extractBetween(html, stringDecrypt(""), stringDecrypt("")));
                                                // The query is read again when the response arrives,
                                                // so edits made while the page loads change what is
                                                // sent.
                                                formRequest.addParam(stringDecrypt(""), String.valueOf(binding.searchText.getText()));
                                                // The chosen index travels with the callback so the
                                                // result can be tied back to its source.
                                                formRequest.build().enqueue(new SearchAppCallback(SearchAppActivity.this, sourceIndex));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                ViewUtils.loadingDialog.dismiss();
                                            }
                                        }
                                    });

                                }
                            }).setNegativeButton(stringDecrypt("", 91), null).setSingleChoiceItems(names, 0, null).create();
                    dialog.setTitle(stringDecrypt("", 91));
                    dialog.show();
                    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                    DisplayMetrics display = context.getResources().getDisplayMetrics();
                    // Dividing before multiplying gives about 90% of the screen width; 1080 gives
                    // 108 * 9 = 972, and 1085 also gives 972.
                    layoutParams.width = display.widthPixels / 10 * 9;
                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
                }
                return true;
            } else {
                return false;
            }
        });
    }

    
    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.reset();
        immersionBar.statusBarColor(R.color.primary);
        immersionBar.fitsSystemWindows(true);
        immersionBar.fullScreen(false);
        // Dark status-bar text is used whenever uiMode is any value other than 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        binding.back.setOnClickListener(v -> handleBackClick(v));

        ViewUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);

        ViewUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);

        // Runs after the views are styled, so the search listener is attached last.
        initData();
    }

    // Entry point used by the click listener classes.
    public static void handleBackClick(SearchAppActivity activity, View v) {
        activity.handleBackClick(v);
    }



}
