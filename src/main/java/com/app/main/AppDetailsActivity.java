/*
 * Shows the details of one app whose fields arrive as Intent extras, then scrapes a remote page to
 * fill in the download label, a rich description and an extra image. The download button either
 * opens TaskActivity or shows a three-button dialog whose actions can fetch a second page, build a
 * link from two pieces cut out of it and load that link in the WebView. When the WebView reports a
 * download, the link is queued with Aria and DownActivity is opened. A JSON app list, also passed
 * in the Intent, supplies up to five distinct random entries for a "hot" list, and tapping one
 * starts a new instance of this screen with the same list. The static handle* methods only forward
 * to the private methods.
 */
package com.app.main;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xxrjk.adapter.AppListAdapter;
import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ActivityAppDetailsBinding;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import codec.StringCodec;
import http.HttpRequest;
import app.listener.ActivityClickListener;
import app.listener.AppDetailsClick;
import app.listener.DialogConfirmClickListener;
import app.listener.DialogDismissClickListener;
import app.listener.ScreenClickRouter;
import util.ResponseCallback;
import util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {
    /**
     * Filled from the JSON list extra in initActivity and serialized again in openAppDetails, so
     * each details screen opened from the hot list gets the same pool to pick from.
     */
    private ArrayList<HashMap<String, Object>> appList = new ArrayList<>();
    /**
     * The randomly chosen entries shown in rv; openAppDetails reads it by adapter position, so its
     * order must stay the same as the adapter's.
     */
    private ArrayList<HashMap<String, Object>> hotApps = new ArrayList<>();
    private String downloadUrl;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The whole uiMode value is compared with 33, so any other combination of mode bits gets a
        // dark status-bar font.
        ImmersionBar.with(this)
                .reset()
                .statusBarColor(R.color.primary)
                .fitsSystemWindows(true)
                .fullScreen(false)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .init();
        binding.back.setOnClickListener(new ScreenClickRouter(this, 0));
        ViewUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        ViewUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        ViewUtils.setCornerRadii(context, binding.bottom, 24, 24, 0, 0);
        // initData starts an asynchronous request, so its callback may update the views after the
        // rest of this method has run.
        initData();
        // Fires when a page in the WebView starts a download, as the link that startDownload loads
        // is expected to do; the URL is queued with Aria under a path built from the download
        // directory, the app_version string and the shown name, and then the download screen
        // opens.
        binding.webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            this.downloadUrl = url;
            // Any exception from dismissing the shared progress dialog is printed and ignored, so
            // the download is still queued.
            try {
                ViewUtils.progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Aria.download(context).load(url)
                    .ignoreCheckPermissions().ignoreFilePathOccupy()
                    .setExtendField(getIntent().getStringExtra(stringDecrypt("", 13)))
                    .setFilePath(ViewUtils.getDownloadDir() + stringDecrypt("", 13) + getString(R.string.app_version) + stringDecrypt("", 13) + binding.name.getText() + stringDecrypt("", 13)).create();
            startActivity(new Intent(context, DownActivity.class));
        });

        // Returning true after loading the URL in the same view keeps every redirect inside this
        // WebView, so the final download still reaches the listener above.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        binding.download.setOnClickListener(new ActivityClickListener(this, 0));
        // Gson returns null for a null string, so a missing extra leaves appList null and the
        // size() call below throws the NullPointerException that hides the hot section.
        appList = new Gson().fromJson(getIntent().getStringExtra(stringDecrypt("", 13)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        final int[] picks;
        try {
            // With fewer than five apps every index is picked once, so the hot list is a random
            // ordering of the whole list.
            if (appList.size() < 5) {
                picks = new int[(appList.size())];
                // For i = 0 no earlier picks are checked, so this slot is set again in the first
                // pass of the loop.
                picks[0] = 0;
                for (int i = 0; i < (appList.size()); i++) {
                    // Rejection sampling: draw an index, scan the earlier picks, and on a clash
                    // draw again and restart the scan at 0; e.g. size 3, picks[0] = 2, a draw of 2
                    // for i = 1 clashes, a redraw of 0 passes, so picks[1] = 0.
                    int pick = (int) (Math.random() * (appList.size()));
                    int earlier = 0;
                    while (earlier < i) {
                        if (picks[earlier] == pick) {
                            pick = (int) (Math.random() * (appList.size()));
                            earlier = 0;
                        } else {
                            earlier++;
                        }
                    }
                    picks[i] = pick;
                }
                // Each pick is copied into a new map holding just five fields of the source entry.
                for (int i = 0; i < (appList.size()); i++) {
                    HashMap<String, Object> item = new HashMap<>();
                    item.put(stringDecrypt("", 13), appList.get(picks[i]).get(stringDecrypt("", 13)));
                    item.put(stringDecrypt("", 13), appList.get(picks[i]).get(stringDecrypt("", 13)));
                    item.put(stringDecrypt("", 13), appList.get(picks[i]).get(stringDecrypt("", 13)));
                    item.put(stringDecrypt("", 13), appList.get(picks[i]).get(stringDecrypt("", 13)));
                    item.put(stringDecrypt("", 13), appList.get(picks[i]).get(stringDecrypt("", 13)));
                    hotApps.add(item);
                }
            } else {
                // Five or more apps: five distinct indices are drawn the same way, e.g. with 8
                // apps five different values from 0 to 7.
                picks = new int[(5)];
                picks[0] = 0;
                for (int i = 0; i < (5); i++) {
                    int pick = (int) (Math.random() * (appList.size()));
                    int earlier = 0;
                    while (earlier < i) {
                        if (picks[earlier] == pick) {
                            pick = (int) (Math.random() * (appList.size()));
                            earlier = 0;
                        } else {
                            earlier++;
                        }
                    }
                    picks[i] = pick;
                }
                for (int i = 0; i < (5); i++) {
                    HashMap<String, Object> item = new HashMap<>();
                    item.put(stringDecrypt("", 13), appList.get(picks[i]).get(stringDecrypt("", 13)));
                    item.put(stringDecrypt("", 13), appList.get(picks[i]).get(stringDecrypt("", 13)));
                    item.put(stringDecrypt("", 13), appList.get(picks[i]).get(stringDecrypt("", 13)));
                    item.put(stringDecrypt("", 13), appList.get(picks[i]).get(stringDecrypt("", 13)));
                    item.put(stringDecrypt("", 13), appList.get(picks[i]).get(stringDecrypt("", 13)));
                    hotApps.add(item);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            binding.hot.setVisibility(View.GONE);
        }
        BaseAdapter adapter = new AppListAdapter(hotApps);
        adapter.setOnItemClickListener(new AppDetailsClick(this));
        binding.rv.setAdapter(adapter);
    }

    /**
     * Fills the header from the Intent, then fetches the detail page and copies pieces of it into
     * the views.
     */
    private void initData() {
        binding.name.setText(getIntent().getStringExtra(stringDecrypt("", 13)));
        binding.content.setText(getIntent().getStringExtra(stringDecrypt("", 13)));
        binding.size.setText(getIntent().getStringExtra(stringDecrypt("", 13)));
        // Loads the icon at its original size before center-cropping, with a 300 ms cross-fade.
        Glide.with(context)
                .load(getIntent().getStringExtra(stringDecrypt("", 13)))
                .centerCrop()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE)
                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(binding.image);
        HttpRequest request = new HttpRequest();
        request.url = getIntent().getStringExtra(stringDecrypt("", 13));
        // The header value is the device's default WebView user agent, so the request carries a
        // browser user-agent string.
        request.addHeader(stringDecrypt("", 13), WebSettings.getDefaultUserAgent(context));
        request.build().enqueue(new ResponseCallback(1) {
            @SuppressLint("")
            @Override
            public void onSuccess(int code, Object result) {
                String page = (String) result;
                // Animates the layout changes caused by the text and image updates below.
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                try {
                    // The button label is the text found between two markers in the page.
                    binding.download.setText(ViewUtils.extractBetween(page, decodeDetail(""), decodeDetail("")));
                    String html = ViewUtils.extractBetween(page, decodeDetail(""), decodeDetail(""));
                    // The image URL is cut out of the HTML before rendering and loaded on its own
                    // into infoImage; if any step throws, the updates made before it remain.
                    binding.info.setText(HtmlCompat.fromHtml(html.replace(StringCodec.extractImageUrl(html), "").trim(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                    Glide.with(AppDetailsActivity.this)
                            .load(StringCodec.extractImageUrl(html))
                            .centerCrop()
                            .priority(Priority.IMMEDIATE)
                            .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                            .into(binding.infoImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Decodes the hex-encoded, xor-chained strings used by this callback.
            public static String decodeDetail(String s) {
                // Every two characters give one byte, each character's index in the lookup string
                // being one nibble (high, then low); the first byte is XORed with 0x51 and each
                // later byte with the previous decoded byte and key 65. E.g. raw bytes 0x10, 0x20
                // give 0x41, then 0x41 ^ 0x20 ^ 0x41 = 0x20.
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int pos = i * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) 65;
                    byte prev = (byte) (bytes[0] ^ 0x51);
                    bytes[0] = prev;
                    for (int i = 1; i < length; i++) {
                        prev = (byte) (prev ^ bytes[i] ^ key);
                        bytes[i] = prev;
                    }
                    // If any step throws, the exception is printed and an empty string is
                    // returned.
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            // On failure the views keep the values taken from the Intent.
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Closes the dialog, shows the shared progress dialog and fetches a page whose URL is an
     * Intent extra with one substring replaced.
     */
    private void startDownload(AlertDialog dialog, View v) {
        dialog.dismiss();
        ViewUtils.showProgress(this);
        HttpRequest request = new HttpRequest();
        request.url = getIntent().getStringExtra(stringDecrypt("", 13)).replace(stringDecrypt("", 13), stringDecrypt("", 13));
        request.addHeader(stringDecrypt("", 13), WebSettings.getDefaultUserAgent(this));
        request.build().enqueue(new ResponseCallback(1) {
            @SuppressLint("")
            @Override
            public void onSuccess(int code, Object result) {
                String page = (String) result;
                try {
                    // The WebView gets two extracted pieces joined together; if that link starts a
                    // download, the listener set in initActivity dismisses the progress dialog.
                    binding.webview.loadUrl(ViewUtils.extractBetween(page, decodeLink(""), decodeLink("")) + ViewUtils.extractBetween(page, decodeLink(""), decodeLink("")));
                } catch (Exception e) {
                    e.printStackTrace();
                    // If extraction fails, an Intent extra is handed as a URI to an implicit
                    // intent whose action is a decoded string.
                    Uri uri = Uri.parse(String.valueOf(getIntent().getStringExtra(decodeLink(""))));
                    Intent intent = new Intent();
                    intent.setAction(decodeLink(""));
                    intent.setData(uri);
                    startActivity(intent);
                }
            }

            // Decodes the hex-encoded, xor-chained strings used by this callback.
            public static String decodeLink(String s) {
                // Same scheme as decodeDetail, but the first byte is XORed with 0x50 and the chain
                // key is 108.
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int pos = i * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) 108;
                    byte prev = (byte) (bytes[0] ^ 0x50);
                    bytes[0] = prev;
                    for (int i = 1; i < length; i++) {
                        prev = (byte) (prev ^ bytes[i] ^ key);
                        bytes[i] = prev;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onFailure() {
                // Dismissing here keeps a failed request from leaving the progress dialog on
                // screen.
                ViewUtils.progressDialog.dismiss();
            }
        });
    }

    private void goBack(View v) {
        onBackPressed();
    }

    /**
     * Closes the dialog and hands the URI from an Intent extra to an implicit intent.
     */
    private void openInBrowser(AlertDialog dialog, View v) {
        dialog.dismiss();
        Uri uri = Uri.parse(getIntent().getStringExtra(stringDecrypt("", 13)));
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 13));
        intent.setData(uri);
        startActivity(intent);
    }

    private void onDownloadClick(View v) {
        // TaskActivity opens only when the FirstActivity.lanzou entry at the Intent's index
        // (default 0) has a field equal to the decoded string and the file named by a config value
        // under getFilesDir() is missing or is not a regular file. && skips the file checks when
        // the first test fails.
        if (stringDecrypt("", 13).equals(FirstActivity.lanzou.get(getIntent().getIntExtra(stringDecrypt("", 13), 0)).get(stringDecrypt("", 13))) && (!new File(context.getFilesDir() + stringDecrypt("", 13) + FirstActivity.config.get(stringDecrypt("", 13))).exists() ? true : !new File(context.getFilesDir() + stringDecrypt("", 13) + FirstActivity.config.get(stringDecrypt("", 13))).isFile())) {
            startActivity(new Intent(context, TaskActivity.class));
        } else {
            // The buttons get null listeners here because the real ones are attached after show();
            // getButton only returns the buttons once the dialog exists, and listeners set this
            // way replace the default handler, so each one closes the dialog itself.
            AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                    .setPositiveButton(stringDecrypt("", 13), null)
                    .setNegativeButton(stringDecrypt("", 13), null)
                    .setNeutralButton(stringDecrypt("", 13), null)
                    .create();
            dialog.setTitle(stringDecrypt("", 13));
            dialog.setMessage(stringDecrypt("", 13));
            dialog.setOnShowListener(dialogInterface -> {
                View positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                View negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                View neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                positiveButton.setOnClickListener(new DialogConfirmClickListener(this, dialog, 0));
                negativeButton.setOnClickListener(new DialogDismissClickListener(this, dialog));
                // The neutral button copies an Intent extra to the clipboard and shows a short
                // toast.
                neutralButton.setOnClickListener(view -> {
                    dialog.dismiss();
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 13));
                    clipboard.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 13), getIntent().getStringExtra(stringDecrypt("", 13))));
                    Toast.makeText(context, stringDecrypt("", 13), Toast.LENGTH_SHORT).show();
                });
            });
            dialog.show();
            // Window attributes are changed after show(). The width is 90% of the screen, with the
            // division done first: 1085 px gives 108 * 9 = 972.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
            dialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * Starts a new details screen from a tapped hot entry; position indexes hotApps, which is the
     * list the adapter shows.
     */
    private void openAppDetails(View view, HashMap app, int position) {
        Intent intent = new Intent(context, AppDetailsActivity.class);
        intent.putExtra(stringDecrypt("", 13), String.valueOf(app.get(stringDecrypt("", 13))).replace(stringDecrypt("", 13), ""));
        intent.putExtra(stringDecrypt("", 13), String.valueOf(app.get(stringDecrypt("", 13))));
        intent.putExtra(stringDecrypt("", 13), String.valueOf(app.get(stringDecrypt("", 13))));
        intent.putExtra(stringDecrypt("", 13), stringDecrypt("", 13) + app.get(stringDecrypt("", 13)));
        // This extra joins a piece cut from the current Intent's extra with a field of the tapped
        // entry.
        intent.putExtra(stringDecrypt("", 13), stringDecrypt("", 13) +
                ViewUtils.extractBetween(getIntent().getStringExtra(stringDecrypt("", 13)), stringDecrypt("", 13), stringDecrypt("", 13))
                + stringDecrypt("", 13) + hotApps.get(position).get(stringDecrypt("", 13)));
        // Passing the same list lets the new screen draw its own hot list.
        intent.putExtra(stringDecrypt("", 13), new Gson().toJson(appList));
        startActivity(intent);
    }

    /**
     * Decodes with the same scheme as decodeDetail, with key n ^ 0x1b (22 for n = 13) and 0x4f for
     * the first byte; bytes[i - 1] has already been decoded when byte i uses it.
     */
    public static String stringDecrypt(String src, int n) {
        try {
            byte bytes[] = new byte[src.length() / 2];
            char chars[] = src.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
            }
            byte b = (byte) (n ^ 0x1b);
            bytes[0] ^= 0x4f;
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] ^= b ^ bytes[i - 1];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Entry points used by the click listener classes.
    public static void handleOpenInBrowser(AppDetailsActivity activity, AlertDialog dialog, View view) {
        activity.openInBrowser(dialog, view);
    }

    public static void handleGoBack(AppDetailsActivity activity, View view) {
        activity.goBack(view);
    }

    /**
     * startDownload dismisses the dialog passed in, so it must be the dialog that is showing.
     */
    public static void handleStartDownload(AppDetailsActivity activity, AlertDialog dialog, View view) {
        activity.startDownload(dialog, view);
    }

    public static void handleOpenAppDetails(AppDetailsActivity activity, View view, HashMap app, int position) {
        activity.openAppDetails(view, app, position);
    }

    public static void handleDownloadClick(AppDetailsActivity activity, View view) {
        activity.onDownloadClick(view);
    }
}
