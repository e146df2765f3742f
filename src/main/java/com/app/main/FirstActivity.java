/*
 * Startup screen that fetches a remote JSON configuration and copies its sections into static
 * fields that other screens, such as LanzouActivity, read. On success it shows an image, a name
 * and a date from that configuration, then starts a one-second timer. The first request goes to
 * the first entry of the URL array. Each failed request or parse raises a shared try counter and
 * opens a dialog for choosing another source. Once the counter reaches the limit, the activity
 * opens MainActivity instead. The timer and the counter are per-instance state shared by the
 * callback, the dialog and onDestroy.
 */
package com.app.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.databinding.ActivityFirstBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import http.HttpRequest;
import app.listener.CountdownTickRunnable;
import app.listener.MultiClickListener;
import util.ResponseCallback;
import util.ViewUtils;

public class FirstActivity extends BaseActivity<ActivityFirstBinding> {
    /**
     * Whole parsed configuration, replaced on each successful load; the static lists below are
     * taken from its entries and outlive this activity.
     */
    public static HashMap<String, Object> config = new HashMap<>();

    public static ArrayList<HashMap<String, Object>> inform = new ArrayList<>();

    public static ArrayList<HashMap<String, Object>> meLinks = new ArrayList<>();

    public static ArrayList<HashMap<String, Object>> shortvideo_api = new ArrayList<>();

    public static ArrayList<HashMap<String, Object>> atlas_api = new ArrayList<>();

    public static ArrayList<HashMap<String, Object>> lanzou = new ArrayList<>();

    public static ArrayList<HashMap<String, Object>> task = new ArrayList<>();

    public static ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();

    public static ArrayList<HashMap<String, Object>> banner = new ArrayList<>();

    public static ArrayList<HashMap<String, Object>> homeTools = new ArrayList<>();

    public static ArrayList<String> hotTools = new ArrayList<>();

    /**
     * Parsed from the configuration, default 5; a value that is not an integer throws
     * NumberFormatException, which the load handles like a failed request.
     */
    public int duration = 5;

    /**
     * Reads the input as character pairs: each pair is looked up in a character table to give a
     * high and a low four-bit value forming one byte, so a 7-character input yields 3 bytes and
     * drops the last character. The first byte is XORed with a constant; each later byte is XORed
     * with the already decoded byte before it and with key mixed with a constant, so every byte
     * depends on all earlier ones. Any exception returns an empty string.
     */
    public static String stringDecrypt(String encoded, int key) {
        try {
            int len = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int index = i * 2;
                int byteValue = ("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1]);
                data[i] = (byte) byteValue;
            }
            byte k = (byte) (key ^ 0x6c);
            data[0] = (byte) (data[0] ^ 0x3a);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ k);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Runs its task on a background thread, which is why the task posts to the UI thread;
     * cancelled in onDestroy.
     */
    public Timer timer = new Timer();
    /**
     * A TimerTask can be scheduled only once, so at most one successful load per activity may
     * schedule it.
     */
    TimerTask timerTask = new TimerTask() {
        @SuppressLint("")
        @Override
        public final void run() {
            runOnUiThread(new CountdownTickRunnable(0, FirstActivity.this));
        }
    };
    /**
     * Labels for the retry dialog, where titles[i] names the source urls[i]; it must be at least
     * as long as urls.
     */
    private String[] titles = {
            stringDecrypt("", 123),
            stringDecrypt("", 123),
            stringDecrypt("", 123),
            stringDecrypt("", 123)
    };
    /**
     * Configuration sources; its length must not exceed MAX_TRIES, because the retry dialog copies
     * it into arrays of that size.
     */
    private String[] urls = {
            stringDecrypt("", 123),
            stringDecrypt("", 123),
            stringDecrypt("", 123),
            stringDecrypt("", 123)
    };

    /**
     * Attempts allowed before giving up and opening MainActivity; also sizes the dialog arrays.
     */
    int MAX_TRIES = 4;
    /**
     * Attempts so far; a retry resets it to the chosen list position, so choosing position 3
     * leaves a single attempt before 4 is reached.
     */
    int tries = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBarMarginTop(binding.materialbutton1);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.fitsSystemWindows(true);
        // uiMode 33 is UI_MODE_TYPE_NORMAL (1) plus UI_MODE_NIGHT_YES (32); every other mode gets
        // full screen and dark status-bar icons.
        immersionBar.fullScreen(getResources().getConfiguration().uiMode != 33);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        ViewUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        ViewUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        ViewUtils.applyTheme(context);
        // The first source is tried first; later attempts use whichever source the user picks.
        loadConfig(urls[0]);
    }

    @Override
    public void onDestroy() {
        // Stops further ticks from being posted to a destroyed activity.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Sends the request asynchronously; the callback either fills the static fields and views, or
     * counts a failure and offers a retry.
     */
    public void loadConfig(String url) {
        HttpRequest request = new HttpRequest();
        request.url = url;
        request.build().enqueue(new ResponseCallback(1) {
            @Override
            public final void onSuccess(int code, Object body) {
                onResponse((String) body);
            }

            public final void onResponse(String data) {
                // Dismissed before parsing, so it closes whether parsing succeeds or fails.
                ViewUtils.loadingDialog.dismiss();
                try {
                    Object result;
                    // The configuration is either nested inside several JSON layers or embedded in the text
                    if (data.contains(decryptKey(""))) {

                        // Each level is serialized back to JSON and parsed again to get a typed
                        // map. A missing key makes the next lookup throw NullPointerException,
                        // which is handled below.
                        HashMap<String, Object> response = new Gson().fromJson(data, new MapTypeToken().getType());
                        HashMap<String, Object> middle = new Gson().fromJson(new Gson().toJson(response.get(decryptKey(""))), new MapTypeToken().getType());
                        HashMap<String, Object> inner = new Gson().fromJson(new Gson().toJson(middle.get(decryptKey(""))), new MapTypeToken().getType());
                        // The innermost value is itself JSON text, so it is parsed from
                        // String.valueOf rather than re-serialized.
                        result = new Gson().fromJson(String.valueOf(inner.get(decryptKey(""))), new MapTypeToken().getType());

                    } else {
                        // Otherwise the JSON is cut out of the body between a start marker and an
                        // end marker.
                        result = new Gson().fromJson(ViewUtils.extractBetween(data, decryptKey(""), (decryptKey(""))), new MapTypeToken().getType());
                    }
                    config = (HashMap<String, Object>) result;

                    // Each section is round-tripped through JSON to become a list of maps; if the
                    // key is missing, the field becomes null rather than an empty list.
                    inform = new Gson().fromJson(new Gson().toJson(config.get(decryptKey(""))), new ListMapTypeToken().getType());
                    meLinks = new Gson().fromJson(new Gson().toJson(config.get(decryptKey(""))), new ListMapTypeToken().getType());
                    task = new Gson().fromJson(new Gson().toJson(config.get(decryptKey(""))), new ListMapTypeToken().getType());
                    banner = new Gson().fromJson(new Gson().toJson(config.get(decryptKey(""))), new ListMapTypeToken().getType());
                    app_top = new Gson().fromJson(new Gson().toJson(config.get(decryptKey(""))), new ListMapTypeToken().getType());
                    lanzou = new Gson().fromJson(new Gson().toJson(config.get(decryptKey(""))), new ListMapTypeToken().getType());
                    homeTools = new Gson().fromJson(new Gson().toJson(config.get(decryptKey(""))), new ListMapTypeToken().getType());
                    shortvideo_api = new Gson().fromJson(new Gson().toJson(config.get(decryptKey(""))), new ListMapTypeToken().getType());
                    atlas_api = new Gson().fromJson(new Gson().toJson(config.get(decryptKey(""))), new ListMapTypeToken().getType());

                    // Animates the view changes below over 400 ms.
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition().setDuration(400L));
                    //加载图片
                    Glide.with(context).load(String.valueOf(config.get(decryptKey("")))).centerCrop().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);
                    binding.image.setOnClickListener(new MultiClickListener(0, FirstActivity.this));
                    binding.name.setText(String.valueOf(config.get(decryptKey(""))));
                    binding.date.setText(String.valueOf(config.get(decryptKey(""))));
                    duration = Integer.parseInt(String.valueOf(config.get(decryptKey(""))));

                    // First tick after one second, then one every second.
                    timer.schedule(timerTask, 1000L, 1000L);
                } catch (JsonSyntaxException |
                         NumberFormatException |
                         NullPointerException e) {
                    // Malformed JSON, a non-numeric value and missing keys all count as one failed
                    // attempt, the same as a failed request.
                    e.printStackTrace();
                    tries++;
                    if (tries >= MAX_TRIES) {
                        ViewUtils.loadingDialog.dismiss();
                        // After MAX_TRIES attempts the app continues to MainActivity without a
                        // configuration.
                        Intent starter = new Intent(context, MainActivity.class);
                        startActivity(starter);
                    } else {
                        showRetryDialog(tries);
                    }
                }
            }

            @Override
            public void onFailure() {
                tries++;
                if (tries >= MAX_TRIES) {
                    ViewUtils.loadingDialog.dismiss();
                    Intent starter = new Intent(context, MainActivity.class);
                    startActivity(starter);
                } else showRetryDialog(tries);
            }

            // Uses the same pair-to-byte chained XOR decoding as stringDecrypt, but with fixed
            // constants instead of a key argument.
            private String decryptKey(String encoded) {
                try {
                    int len = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] data = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int index = i * 2;
                        int byteValue = ("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1]);
                        data[i] = (byte) byteValue;
                    }
                    byte k = (byte) 14;
                    data[0] = (byte) (data[0] ^ 9);
                    for (int i = 1; i < len; i++) {
                        data[i] = (byte) (data[i] ^ data[i - 1] ^ k);
                    }
                    return new String(data, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }


    /**
     * Callers pass the current try count as checkedItem, so after the first failure the second
     * source is preselected. The dialog cannot be dismissed by back or by tapping outside. The
     * positive button reloads from the chosen source, and the negative button closes every
     * activity in the task.
     */
    final void showRetryDialog(int checkedItem) {
        String[] finalTitles = new String[MAX_TRIES];
        String[] finalUrls = new String[MAX_TRIES];
        for (int i = 0; i < urls.length; i++) {
            finalTitles[i] = titles[i];
            finalUrls[i] = urls[i];
        }
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 123), (dialogInterface, which) -> {
                    int checkedPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
                    if (checkedPosition != -1) {
                        loadConfig(finalUrls[checkedPosition]);
                        // The counter restarts at the chosen index, so choosing a later source
                        // leaves fewer attempts.
                        tries = checkedPosition;
                    }
                })
                .setNegativeButton(stringDecrypt("", 123), (dialogInterface, which) -> finishAffinity())
                .setSingleChoiceItems(finalTitles, checkedItem, null)
                .setCancelable(false)
                .create();
        dialog.setTitle(stringDecrypt("", 123));
        dialog.show();
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        // The width is divided before it is multiplied, so a 1080 px screen gives 108 * 9 = 972
        // px.
        params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
    }
}
