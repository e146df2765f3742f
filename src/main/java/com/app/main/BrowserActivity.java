/*
 * Shows a web page inside an AgentWeb view and turns page downloads into Aria download tasks.
 * initActivity styles the status bar and builds the web view around a URL taken from the launching
 * Intent. It then installs a download listener that opens a three-button dialog: start an Aria
 * download, copy the link, or a third action handled by DialogButtonListener. It also fills a
 * popup switch list. Listener classes in another package reach the private handlers only through
 * the public static handle methods, which take this activity as an argument.
 */
package com.app.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.listener.BrowserTaskBackClickListener;
import app.listener.DialogButtonListener;
import app.listener.MultiPageListener;
import app.listener.ScreenClickRouter;
import app.listener.ViewClickRouter;

import com.app.xxrjk.adapter.SwitchListAdapter;
import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ActivityBrowserBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import util.ViewUtils;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {

    /**
     * Created in initActivity and null until it runs.
     */
    public AgentWeb agentWeb;
    private WebViewClient mWebViewClient = new BrowserWebViewClient();
    /**
     * Copies each page title the web view reports into the toolbar title view.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public final void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            binding.title.setText(title);
        }
    };

    private void initData() {
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * The dialog is dismissed first, so it closes even if the launch fails. Any exception thrown
     * while building or starting the intent, such as no app handling it, is printed and swallowed.
     */
    private void openInBrowser(AlertDialog dialog, String url, View v) {
        dialog.dismiss();
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 57));
        	intent.setData(uri);
        	startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSwitchItemSelected(final String[] names, View v, HashMap<String, Object> item, int position) {
        // Selecting a row closes the panel with the same two steps as hideSwitchLayout before the
        // row's name is compared.
        binding.switchLayout.setVisibility(View.INVISIBLE);
        ViewUtils.transitionCards(binding.getRoot(), binding.switchCard, binding.iconCard);
        if (names[0].equals(item.get(stringDecrypt("", 57)))) {
        }
        if (names[1].equals(item.get(stringDecrypt("", 57)))) {
        }
    }

    private void hideSwitchLayout(View v) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        ViewUtils.transitionCards(binding.getRoot(), binding.switchCard, binding.iconCard);
    }

    /**
     * Show and hide pass iconCard and switchCard to transitionCards in opposite orders.
     */
    private void showSwitchLayout(View v) {
        binding.switchLayout.setVisibility(View.VISIBLE);
        ViewUtils.transitionCards(binding.getRoot(), binding.iconCard, binding.switchCard);
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String str, int k) {
        try {
            // Two characters make one byte, so integer division drops an odd trailing character; a
            // 7-character input gives 3 bytes.
            byte[] sj = new byte[str.length()/2];
            for (int i = 0; i < sj.length; i ++) {
                // The even character's index in the lookup alphabet becomes the high four bits,
                // and the odd character's index becomes the low four bits.
                sj[i] = (byte) ("".indexOf((str.toCharArray())[2*i]) << 4 | "".indexOf((str.toCharArray())[2*i+1]));
            }
            // Every call in this class passes key 57, so u is 57 ^ 0x39 = 0 and each byte reduces
            // to the previous output byte XOR the next input byte.
            byte u = (byte) (k ^ 0x39);
            byte[] res = new byte[sj.length];
            // Only the first byte is unmasked with the fixed 106. Each later byte depends on the
            // output byte before it, so bytes must be decoded in order.
            res[0] = (byte) (sj[0] ^ 106);
            for (int bi = 1; bi < sj.length; bi ++) {
                res[bi] = (byte) (res[bi-1] ^ sj[bi] ^ u);
            }
            return new String(res, "");

        } catch (Exception e) {
            // Any failure prints the stack trace and returns an empty string instead of throwing,
            // so callers never receive null.
            e.printStackTrace();
            return "";
        }
    }

    // Static entry points used by the listener classes.
    public static void handleSwitchItemSelected(BrowserActivity activity, String[] names, View view, HashMap item, int position) {
        activity.onSwitchItemSelected(names, view, item, position);
    }

    public static void handleBackClicked(BrowserActivity activity, View view) {
        activity.onBackClicked(view);
    }

    public static void handleOpenInBrowser(BrowserActivity activity, AlertDialog dialog, String url, View view) {
        activity.openInBrowser(dialog, url, view);
    }

    public static void handleShowSwitchLayout(BrowserActivity activity, View view) {
        activity.showSwitchLayout(view);
    }

    public static void handleHideSwitchLayout(BrowserActivity activity, View view) {
        activity.hideSwitchLayout(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.reset();
        immersionBar.statusBarColor(R.color.primary);
        immersionBar.fitsSystemWindows(true);
        immersionBar.fullScreen(false);
        // Only a uiMode of exactly 33 (UI_MODE_TYPE_NORMAL 0x01 combined with UI_MODE_NIGHT_YES
        // 0x20) keeps light status-bar icons; every other value selects dark icons.
        boolean lightMode = getResources().getConfiguration().uiMode != 33;
        immersionBar.statusBarDarkFont(lightMode);
        immersionBar.init();
        binding.back.setOnClickListener(new BrowserTaskBackClickListener(0, this));
        ViewUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        ViewUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        // The web view fills binding.scroll and uses both clients declared above. DERECT opens
        // links in this same view, and the page loaded by go() is whatever string extra the
        // launching Intent carries under the decoded key.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.indicator))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(stringDecrypt("", 57)));
        // Turns off the over-scroll effect on the underlying WebView.
        agentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Each download the page starts opens a dialog instead of downloading at once; url,
        // contentDisposition and mimetype are kept for whichever button is pressed.
        agentWeb.getWebCreator().getWebView().setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {

            // The buttons are created with null listeners and rewired in the show listener below.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 57), null).setNegativeButton(stringDecrypt("", 57), null).setNeutralButton(stringDecrypt("", 57), null).create();
            dialog.setTitle(stringDecrypt("", 57));
            dialog.setMessage(stringDecrypt("", 57));
            // getButton returns the buttons only once the dialog is shown, so they are wired here.
            // These listeners replace the default click handling, which is why each one must
            // dismiss the dialog itself.
            dialog.setOnShowListener(dialogInterface -> {
                View positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                View negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                View neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                positiveButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    // Only the last path segment of the decoded name is used, so it cannot leave the download folder.
                    Aria.download(context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(getIntent().getStringExtra(stringDecrypt("", 57))).setFilePath(ViewUtils.getDownloadDir() + stringDecrypt("", 57) + getString(R.string.browser) + stringDecrypt("", 57) + new File(URLDecoder.decode(URLUtil.guessFileName(url, contentDisposition, mimetype))).getName()).create();
                    // Opens the download list right away so the new task can be followed there.
                    startActivity(new Intent(context, DownActivity.class));
                });
                // DialogButtonListener receives this activity, the dialog, the download URL and
                // the code 0.
                negativeButton.setOnClickListener(new DialogButtonListener(this, dialog, url, 0));
                neutralButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    // Puts the raw download URL on the clipboard and confirms with a short toast.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 57));
                    clipboard.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 57), url));
                    Toast.makeText(context, stringDecrypt("", 57), Toast.LENGTH_SHORT).show();
                });
            });
            dialog.show();
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // The division is integer and runs before the multiplication. For 1080 px, 1080 / 10 *
            // 9 = 972, about 90% of the screen; for 1085 px, the remainder 5 is dropped and the
            // result is also 972.
            layoutParams.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
            dialog.getWindow().setAttributes(layoutParams);
        });
        // Each switch row is a map holding one entry from names and the matching entry from
        // contents under two decoded keys.
        String[] names = new String[]{stringDecrypt("", 57),
                stringDecrypt("", 57), stringDecrypt("", 57)};
        String[] contents = new String[]{"", "", ""};
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
        for (int n = 0; n < names.length; n++) {
            HashMap<String, Object> item = new HashMap<>();
            item.put(stringDecrypt("", 57), names[n]);
            item.put(stringDecrypt("", 57), contents[n]);
            rows.add(item);
        }
        BaseAdapter adapter = new SwitchListAdapter(rows);
        // MultiPageListener gets the same names array, so onSwitchItemSelected can match the
        // tapped row against names[0] and names[1].
        adapter.setOnItemClickListener(new MultiPageListener(0, this, names));
        binding.switchRv.setAdapter(adapter);
        // Taps on the panel background and on the icon card go through separate routers, each
        // given this activity and a numeric code.
        binding.switchLayout.setOnClickListener(new ScreenClickRouter(this, 1));
        binding.iconCard.setOnClickListener(new ViewClickRouter(0, this));
        initData();
    }
}
