/*
 * Shows a shared-folder page inside a pull-to-refresh layout. A refresh downloads the page named
 * by an intent extra and pulls a set of form values, an optional description text and a folder
 * list out of its HTML. It then posts those values as a form request whose response goes to
 * LanzouFolderRefreshCallback. Load-more downloads the page again and posts the same stored values
 * with pg raised by one, handing the response to LanzouFolderLoadMoreCallback; loadMoreFailed
 * lowers pg again on failure. The form values are shared fields written only by refresh, so
 * load-more depends on a refresh having run first, and initData starts one through autoRefresh.
 */
package com.app.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.databinding.ActivityLanzouFolderBinding;
import com.app.xxrjk.databinding.DialogTextBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import http.FormRequest;
import http.HttpRequest;
import util.ResponseCallback;
import util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Activity built on BaseActivity, whose inherited binding and context fields are used throughout.
 */
public class LanzouFolderActivity extends BaseActivity<ActivityLanzouFolderBinding> {

    HashMap<String, Object> firstPage = new HashMap<>();
    /**
     * Emptied at the start of every refresh, then filled with the folder rows parsed from the
     * page.
     */
    public ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
    /**
     * Emptied together with rows and folders when a refresh starts.
     */
    public ArrayList<HashMap<String, Object>> firstPageFiles = new ArrayList<>();
    /**
     * The form values below are scraped from the page on refresh and sent unchanged by load-more,
     * except pg, which load-more raises by one and loadMoreFailed lowers by one, parsing and
     * re-printing it as a decimal string, e.g. "1" to "2" and back.
     */
    private String rep;
    /**
     * Read from the intent in initActivity; the requests read the extra afresh each time.
     */
    private String folderUrl;
    private String t;
    private String k;
    private String pg;
    private String up;
    private String vip;
    private String lx;
    private String fid;
    private String uid;
    private String webfoldersign;
    /**
     * Folder rows built during the current refresh, cleared at its start, and copied into rows
     * only once the whole listing has parsed.
     */
    private ArrayList<HashMap<String, Object>> folders = new ArrayList<>();
    HashMap<String, Object> nextPage = new HashMap<>();
    ArrayList<HashMap<String, Object>> nextPageFiles = new ArrayList<>();

    /**
     * Configures the bars, wires the back button and description card, then calls initData. Status
     * bar text is dark unless uiMode equals 33, the Configuration value for normal UI type with
     * night mode on, so any other combination gets dark text.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        //状态栏与导航栏
        ImmersionBar.with(this)
                .reset()//重置所有参数到默认状态
                .statusBarColor(R.color.alpha)//指定状态栏背景颜色
                .fitsSystemWindows(true)//解决布局与状态栏重叠问题
                .fullScreen(false)//不使用全屏
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .init();

        folderUrl = getIntent().getStringExtra(stringDecrypt("", 0x33));

        binding.back.setOnClickListener(v -> onBackPressed());

        // cardOne gets radius 18 on its first two corners and 0 on the last two; cardTwo gets 36
        // on all four.
        ViewUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        ViewUtils.setCornerRadii(context, binding.cardTwo, 36, 36, 36, 36);
        // Registers the refresh and load-more listeners and ends by starting the first refresh.
        initData();

        // Opens a bottom sheet showing the current description text with a close and a copy
        // button; a new dialog and binding are inflated on every tap.
        binding.contentCard.setOnClickListener(v -> {
            DialogTextBinding sheetBinding = DialogTextBinding.inflate(LayoutInflater.from(context));
            BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.NoInputSheetDialog);
            dialog.setContentView(sheetBinding.getRoot());

            // The sheet view is looked up once the dialog is shown; requireNonNull turns a missing
            // view into an immediate NullPointerException.
            dialog.setOnShowListener(dialogInterface -> {
                FrameLayout sheetView = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(Objects.requireNonNull(sheetView));
                // Opens fully expanded rather than at the peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {

                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        // Scales the handle line with the drag: width is 40dp times (offset + 1),
                        // so expanded (offset 1) gives 80dp, collapsed (0) gives 40dp and fully
                        // hidden (-1) gives 0.
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) sheetBinding.
                                line.getLayoutParams();
                        params.width = ViewUtils.dp2px(context, 40 * (slideOffset + 1));
                        sheetBinding.line.setLayoutParams(params);
                    }
                });
            });
            dialog.show();
            dialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
            // Only the top two corners of the sheet are rounded.
            ViewUtils.setCornerRadii(context, sheetBinding.getRoot(), 36, 36, 0, 0);
            // A snapshot of the text at tap time; later changes to content don't update an open
            // sheet.
            sheetBinding.subTitle.setText(String.valueOf(binding.content.getText()));

            sheetBinding.button1.setOnClickListener(v1 -> {
                dialog.dismiss();
            });

            // Copies the text in content, re-read at click time, as a plain-text clip, then
            // confirms with a short toast; onCopyClick repeats these steps.
            sheetBinding.button2.setOnClickListener(v1 -> {
                dialog.dismiss();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 0x33));
                ClipData clip = ClipData.newPlainText(stringDecrypt("", 0x33),
                        String.valueOf(binding.content.getText()));
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, stringDecrypt("", 0x33), Toast.LENGTH_SHORT).show();
            });
        });
    }

    private void initData() {
        binding.srl.setOnRefreshListener(refreshLayout -> {
            // The lists are cleared before the request, so a failed refresh leaves them empty.
            rows.clear();
            firstPageFiles.clear();
            folders.clear();
            try {
                HttpRequest request = new HttpRequest();
                // Fetches the folder page named by the intent extra, sending the device's default
                // WebView user agent.
                request.url = getIntent().getStringExtra(stringDecrypt("", 0x33));
                request.addHeader(stringDecrypt("", 0x33), WebSettings.getDefaultUserAgent(context));
                request.build().enqueue(new ResponseCallback(1) {
                    @Override
                    public final void onSuccess(int code, Object response) {
                        String html = (String) response;
                        try {
                            // Everything after this cuts substrings out of the page: formScript is
                            // the region between two markers, and most form values are taken from
                            // inside it.
                            String formScript = ViewUtils.extractBetween(html, decrypt(""),
                                    decrypt(""));
                            lx = ViewUtils.extractBetween(formScript, decrypt(""),
                                    decrypt(""));
                            fid = ViewUtils.extractBetween(formScript, decrypt(""),
                                    decrypt(""));
                            uid = ViewUtils.extractBetween(formScript, decrypt(""),
                                    decrypt(""));
                            // pg, t and k take two steps: a name is first cut from formScript,
                            // then the value is found in the full html after that name plus fixed
                            // text, so they depend on both regions.
                            pg = ViewUtils.extractBetween(html, ViewUtils.extractBetween(formScript, decrypt(
                                    ""), decrypt("")) + decrypt(
                                    ""), decrypt(""));
                            rep = ViewUtils.extractBetween(formScript, decrypt(""),
                                    decrypt(""));
                            t = ViewUtils.extractBetween(html, ViewUtils.extractBetween(formScript, decrypt(
                                    ""), decrypt("")) + decrypt(
                                    ""), decrypt(""));
                            k = ViewUtils.extractBetween(html, ViewUtils.extractBetween(formScript, decrypt(
                                    ""), decrypt("")) + decrypt(
                                    ""), decrypt(""));
                            up = ViewUtils.extractBetween(formScript, decrypt(""),
                                    decrypt(""));
                            vip = ViewUtils.extractBetween(formScript, decrypt(""),
                                    decrypt(""));
                            webfoldersign = ViewUtils.extractBetween(formScript, decrypt(
                                    ""), decrypt(""));

                            // The description card is shown, with a 400 ms auto transition, only
                            // when the page contains a marker; otherwise it is hidden and content
                            // keeps its old text.
                            if (html.contains(decrypt(""))) {
                                TransitionManager.beginDelayedTransition(binding.getRoot(),
                                        new AutoTransition().setDuration(400));
                                binding.contentCard.setVisibility(View.VISIBLE);
                                binding.content.setText(ViewUtils.extractBetween(html, decrypt(
                                                ""), decrypt("")));
                            } else {
                                binding.contentCard.setVisibility(View.GONE);
                            }

                            // Folder parsing has its own try, so a malformed listing only loses
                            // the folders and the form request below is still sent.
                            try {
                                if (html.contains(decrypt(""))) {
                                    String[] folderChunks = ViewUtils.extractBetween(html, decrypt(""),
                                            "").split(decrypt(""));
                                    if (folderChunks.length != 0) {
                                        for (String chunk : folderChunks) {
                                            HashMap<String, Object> row = new HashMap<>();
                                            // Each row holds four entries: three cut from the
                                            // chunk and one fixed value that is the same for every
                                            // folder row.
                                            row.put(decrypt(""), ViewUtils.
                                                    extractBetween(chunk, decrypt(""),
                                                            decrypt("")));
                                            row.put(decrypt(""), ViewUtils.
                                                    extractBetween(chunk, decrypt(""),
                                                            decrypt("")));
                                            row.put(decrypt(""), ViewUtils.
                                                    extractBetween(chunk, decrypt(""),
                                                            decrypt("")));
                                            row.put(decrypt(""), decrypt(
                                                    ""));
                                            folders.add(row);
                                        }
                                        // folders is appended to rows only after the loop, so an
                                        // exception mid-loop keeps the partly filled folders out
                                        // of rows while they stay in folders.
                                        rows.addAll(folders);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The post URL is fixed text around a piece cut from the folder URL
                            // extra; requireNonNull makes a missing extra throw into the catch
                            // below.
                            FormRequest formRequest = new FormRequest();
                            formRequest.url = decrypt("") +
                                    ViewUtils.extractBetween(Objects.requireNonNull(
                                            getIntent().getStringExtra(decrypt(""))),
                                            decrypt(""),
                                            decrypt("")) + decrypt("");
                            formRequest.addHeader(decrypt(""),
                                    WebSettings.getDefaultUserAgent(context));
                            // This header carries the folder URL extra unchanged; the next one
                            // wraps a piece of it in fixed text.
                            formRequest.addHeader(decrypt(""), Objects.
                                    requireNonNull(getIntent().getStringExtra(decrypt(
                                            ""))));
                            formRequest.addHeader(decrypt(""), decrypt("") +
                                    ViewUtils.extractBetween(Objects.requireNonNull(
                                            getIntent().getStringExtra(decrypt(""))),
                                            decrypt(""),
                                            decrypt("")) +
                                    decrypt(""));
                            // Ten form fields in a fixed order, the same as in load-more, using
                            // the values just scraped.
                            formRequest.addParam(decrypt(""), lx);
                            formRequest.addParam(decrypt(""), fid);
                            formRequest.addParam(decrypt(""), uid);
                            formRequest.addParam(decrypt(""), pg);
                            formRequest.addParam(decrypt(""), rep);
                            formRequest.addParam(decrypt(""), t);
                            formRequest.addParam(decrypt(""), k);
                            formRequest.addParam(decrypt(""), up);
                            formRequest.addParam(decrypt(""), vip);
                            formRequest.addParam(decrypt(""), webfoldersign);

                            // Response handling moves to LanzouFolderRefreshCallback, which is
                            // handed this activity; no finishRefresh call is made on this path.
                            formRequest.build().enqueue(new LanzouFolderRefreshCallback(LanzouFolderActivity.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse or request-building error ends the refresh as failed.
                            binding.srl.finishRefresh(false);
                        }
                    }

                    // Decodes a hex string whose bytes are XOR-chained
                    public static String decrypt(String enI) {
                        try {
                            // Two hex digits make one byte: the first digit's index in the digit
                            // table is shifted left four bits and OR-ed with the second's; an odd
                            // trailing character is ignored.
                            int le = enI.length() / 2;
                            char[] hex = enI.toCharArray();
                            byte[] bytes = new byte[le];
                            for (int i = 0; i < le; i++) {
                                bytes[i] = (byte) (("".indexOf(hex[2 * i]) << 4)
                                        | "".indexOf(hex[2 * i + 1]));
                            }
                            // Chained XOR: byte 0 is XOR-ed with 0x58, and each later byte becomes
                            // previous output ^ raw byte ^ 88 (also 0x58), so every output depends
                            // on all bytes before it. Example: raw 0x10, 0x20 give 0x48, then
                            // 0x48^0x20^0x58 = 0x30.
                            byte k = (byte) 88;
                            byte prev = (byte) (0x58 ^ bytes[0]);
                            bytes[0] = prev;
                            for (int i = 1; i < le; i++) {
                                prev = (byte) (prev ^ bytes[i] ^ k);
                                bytes[i] = prev;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception during decoding returns an empty string, so callers
                            // never get null.
                            return "";
                        }
                    }

                    @Override
                    public final void onFailure() {
                        // A network failure ends the refresh as failed, with the lists left
                        // cleared.
                        binding.srl.finishRefresh(false);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Load-more relies on the values a refresh stored.
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            try {
                // pg is raised before the request, e.g. "2" becomes "3"; if no refresh has set it,
                // parseInt(null) throws NumberFormatException, which the catch below turns into a
                // failed load-more.
                pg = String.valueOf(Integer.parseInt(pg) + 1);
                HttpRequest request = new HttpRequest();
                // Fetches the same page again; the form values sent are still those from the last
                // refresh.
                request.url = getIntent().getStringExtra(stringDecrypt("", 0x33));
                request.addHeader(stringDecrypt("", 0x33), WebSettings.getDefaultUserAgent(context));
                request.build().enqueue(new ResponseCallback(1) {
                    @Override
                    public final void onSuccess(int code, Object response) {
                        String html = (String) response;
                        try {
                            ViewUtils.extractBetween(html, decrypt(""),
                                    decrypt(""));
                            FormRequest formRequest = new FormRequest();
                            formRequest.url = decrypt("") +
                                    ViewUtils.extractBetween(Objects.requireNonNull(
                                            getIntent().getStringExtra(decrypt(""))),
                                            decrypt(""),
                                            decrypt("")) + decrypt("");
                            formRequest.addHeader(decrypt(""),
                                    WebSettings.getDefaultUserAgent(context));
                            formRequest.addHeader(decrypt(""), Objects.
                                    requireNonNull(getIntent().getStringExtra(decrypt(
                                            ""))));
                            formRequest.addHeader(decrypt(""), decrypt("") +
                                    ViewUtils.extractBetween(Objects.requireNonNull(
                                            getIntent().getStringExtra(decrypt(""))),
                                            decrypt(""),
                                            decrypt("")) +
                                    decrypt(""));
                            formRequest.addParam(decrypt(""), lx);
                            formRequest.addParam(decrypt(""), fid);
                            formRequest.addParam(decrypt(""), uid);
                            formRequest.addParam(decrypt(""), pg);
                            formRequest.addParam(decrypt(""), rep);
                            formRequest.addParam(decrypt(""), t);
                            formRequest.addParam(decrypt(""), k);
                            formRequest.addParam(decrypt(""), up);
                            formRequest.addParam(decrypt(""), vip);
                            formRequest.addParam(decrypt(""), webfoldersign);

                            formRequest.build().enqueue(new LanzouFolderLoadMoreCallback(LanzouFolderActivity.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Failures here and in onFailure go through loadMoreFailed, so pg is
                            // lowered back.
                            loadMoreFailed();
                        }
                    }

                    // Decodes a hex string whose bytes are XOR-chained
                    public static String decrypt(String enI) {
                        try {
                            int le = enI.length() / 2;
                            char[] hex = enI.toCharArray();
                            byte[] bytes = new byte[le];
                            for (int i = 0; i < le; i++) {
                                bytes[i] = (byte) (("".indexOf(hex[2 * i]) << 4)
                                        | "".indexOf(hex[2 * i + 1]));
                            }
                            // Same scheme as the refresh decoder but seeded with 0x71 and chained
                            // with key 90 (0x5a). Example: raw 0x10, 0x20 give 0x61, then
                            // 0x61^0x20^0x5a = 0x1b.
                            byte k = (byte) 90;
                            byte prev = (byte) (bytes[0] ^ 0x71);
                            bytes[0] = prev;
                            for (int i = 1; i < le; i++) {
                                prev = (byte) (prev ^ bytes[i] ^ k);
                                bytes[i] = prev;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public final void onFailure() {
                        loadMoreFailed();
                    }
                });
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // pg was not changed when parsing failed, so load-more just finishes as failed
                // without calling loadMoreFailed.
                binding.srl.finishLoadMore(false);
            }
        });
        binding.srl.autoRefresh();
    }

    // A load-more that failed takes its page back, so the next one asks for it again.
    final void loadMoreFailed() {
        // Undoes the increment in the load-more listener, e.g. "3" back to "2".
        pg = String.valueOf(Integer.parseInt(pg) - 1);
        binding.srl.finishLoadMore(false);
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from t
    public static String stringDecrypt(String enI, int t) {
        try {
            int le = enI.length() / 2;
            char[] hex = enI.toCharArray();
            byte[] bytes = new byte[le];
            for (int i = 0; i < le; i++) {
                bytes[i] = (byte) (("".indexOf(hex[2 * i]) << 4)
                        | "".indexOf(hex[2 * i + 1]));
            }
            // The key is t ^ 0x2e, so every call in this class, each passing 0x33, chains with
            // 0x1d; byte 0 is XOR-ed with 0x52. Example: raw 0x10, 0x20 give 0x42, then
            // 0x42^0x20^0x1d = 0x7f.
            byte k = (byte) (t ^ 0x2e);
            byte prev = (byte) (bytes[0] ^ 0x52);
            bytes[0] = prev;
            for (int i = 1; i < le; i++) {
                prev = (byte) (prev ^ bytes[i] ^ k);
                bytes[i] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when decoding threw; returns an empty string rather than null.
        return "";
    }

    // Entry points used by the click listener classes.
    public static void onDismissClick(BottomSheetDialog dialog, View v) {
        // Same action as the button1 lambda, in static form taking the dialog explicitly.
        dialog.dismiss();
    }

    /**
     * Static form of the button2 handler: reads context and binding through the passed activity
     * instead of the enclosing instance.
     */
    public static void onCopyClick(LanzouFolderActivity activity, BottomSheetDialog dialog, View v) {
        dialog.dismiss();
        ClipboardManager clipboard = (ClipboardManager) activity.context.getSystemService(stringDecrypt("", 0x33));
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 0x33),
                String.valueOf(activity.binding.content.getText()));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity.context, stringDecrypt("", 0x33), Toast.LENGTH_SHORT).show();
    }
}
