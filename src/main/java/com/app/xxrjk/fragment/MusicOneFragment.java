/*
 * Searches songs for a keyword through paged HTTP requests, lists them in a RecyclerView and plays
 * a chosen one in a bottom sheet. Pull-to-refresh loads page zero and installs a new adapter,
 * while load-more fetches the next page and appends it to the same songs list. Item clicks go to a
 * SongClickListener holding this fragment, and playMusic fetches the song's details, opens the
 * player sheet and feeds the shared MediaPlayer. progressUpdater and the sheet listeners share the
 * mediaPlayer, seekBar and updateSlider fields, and the player exists only between onInitView and
 * onDestroyView.
 */
package com.app.xxrjk.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.main.ListMapTypeToken;
import com.app.main.MapTypeToken;
import com.app.main.R;
import com.app.xxrjk.adapter.MusicOneAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.DialogMusicPlayBinding;
import com.app.xxrjk.databinding.FragmentMusicOneBinding;
import com.app.xxrjk.listener.SongCompletionListener;
import com.app.xxrjk.listener.PlaySheetCloseClickListener;
import com.app.xxrjk.listener.PlaySheetDismissListener;
import com.app.xxrjk.listener.SongPreparedListener;
import com.app.xxrjk.listener.PlaySheetShowListener;
import com.app.xxrjk.listener.SongClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest;
import util.ResponseCallback;
import util.ViewUtils;

public class MusicOneFragment extends BaseFragment<FragmentMusicOneBinding> {

    /**
     * Search term placed in every list URL and in one playMusic header; onInitView reloads it from
     * the arguments bundle.
     */
    private String keyword;
    /**
     * Current results: replaced on each refresh, then grown in place by each load-more.
     */
    ArrayList<HashMap<String, Object>> songs = new ArrayList<>();
    /**
     * Last page parsed by load-more; its size sets the range reported to the adapter.
     */
    private ArrayList<HashMap<String, Object>> moreSongs = new ArrayList<>();
    /**
     * Zero-based page number, incremented before a load-more request and decremented again on any
     * failure so the next attempt asks for the same page.
     */
    private int pageIndex = 0;

    /**
     * While false, progressUpdater leaves the slider alone even though playback keeps advancing.
     */
    public boolean updateSlider = true;
    public MediaPlayer mediaPlayer;
    public Slider seekBar;
    /**
     * Bound to the looper of the thread that constructs the fragment, so progressUpdater runs
     * there.
     */
    public Handler handler = new Handler(Looper.myLooper());
    public Runnable progressUpdater = new Runnable() {
        @Override
        public final void run() {
            // The runnable reschedules itself whether or not music is playing, so it keeps ticking
            // through pauses until onDestroyView removes it.
            if (mediaPlayer.isPlaying()) {
                long position = mediaPlayer.getCurrentPosition();
                if (updateSlider) {
                    // Positions are milliseconds; the int cast holds for any position under about
                    // 24 days.
                    seekBar.setValue((int) position);//seekBar的位置同步
                }
            }
            handler.postDelayed(this, 1000);//自动更新音乐进度条，1 秒后再次调用 run()
        }
    };

    public MusicOneFragment() {
    }

    /**
     * Storing the keyword in the arguments lets a fragment recreated through the no-argument
     * constructor recover it in onInitView.
     */
    public MusicOneFragment(String keyword) {
        this.keyword = keyword;
        Bundle arguments = new Bundle();
        arguments.putString("string", keyword);
        setArguments(arguments);
    }

    @Override
    public void lazyLoad() {
        // Starts the refresh listener below, which loads page zero.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState, @NonNull FragmentMusicOneBinding binding, @NonNull FragmentActivity activity) {
        keyword = requireArguments().getString("string");
        // A large cache keeps already-bound rows instead of rebinding them while scrolling.
        binding.rv.setItemViewCacheSize(9999);

        // One player per view, reused for every song through reset in playMusic.
        mediaPlayer = new MediaPlayer();

        binding.srl.setOnRefreshListener(refreshLayout -> {
            // A refresh always restarts from the first page, discarding any load-more progress.
            pageIndex = 0;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 91) + pageIndex + stringDecrypt("", 91) + keyword + stringDecrypt("", 91);
            request.build().enqueue(new ResponseCallback(1) {
                @Override
                public final void onSuccess(int code, Object body) {
                    String json = (String) body;
                    try {
                        HashMap<String, Object> page = new Gson().fromJson(json, new MapTypeToken().getType());
                        // The list stored under a key in the page map is written back to JSON and
                        // parsed again so that it becomes a list of string-keyed maps.
                        songs = new Gson().fromJson(new Gson().toJson(page.get(decodeString(""))), new ListMapTypeToken().getType());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // A fresh adapter is created on every refresh around the newly parsed
                        // list.
                        MusicOneAdapter adapter = new MusicOneAdapter(songs);
                        adapter.setOnItemClickListener(new SongClickListener(MusicOneFragment.this));
                        binding.rv.setAdapter(adapter);
                        binding.getRoot().finishRefresh(true);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        binding.getRoot().finishRefresh(false);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        binding.getRoot().finishRefresh(false);
                    }
                }

                @Override
                public final void onFailure() {
                    binding.getRoot().finishRefresh(false);
                }

                // Decodes an obfuscated string literal
                public String decodeString(String hexString) {
                    // Turns each pair of characters into one byte by looking up each character's
                    // position in a lookup string as a nibble, XORs the first byte with 0x67, then
                    // XORs each later byte with key 25 and with the byte before it, already
                    // decoded; any exception is printed and yields an empty string.
                    try {
                        int length = hexString.length() / 2;
                        char[] hexChars = hexString.toCharArray();
                        byte[] data = new byte[length];
                        byte key = (byte) 25;
                        for (int i = 0; i < length; i++) {
                            int pos = i * 2;
                            int high = "".indexOf(hexChars[pos]);
                            int low = "".indexOf(hexChars[pos + 1]);
                            data[i] = (byte) ((high << 4) | low);
                        }
                        data[0] ^= 0x67;
                        for (int i = 1; i < length; i++) {
                            data[i] = (byte) (data[i] ^ key ^ data[i - 1]);
                        }
                        return new String(data, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }
            });
        });
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request so the URL names the next page; the failure paths
            // undo it.
            pageIndex++;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 91) + pageIndex + stringDecrypt("", 91) + keyword + stringDecrypt("", 91);
            request.build().enqueue(new ResponseCallback(1) {
                @Override
                public final void onSuccess(int code, Object body) {
                    String json = (String) body;
                    try {
                        HashMap<String, Object> page = new Gson().fromJson(json, new MapTypeToken().getType());
                        moreSongs = new Gson().fromJson(new Gson().toJson(page.get(decodeKey())), new ListMapTypeToken().getType());
                        // If the parsed list is null, addAll throws NullPointerException, which
                        // the catch below treats as a failed load.
                        songs.addAll(moreSongs);
                        // Grows the view cache with the list so appended rows are also kept.
                        binding.rv.setItemViewCacheSize(songs.size());
                        // Example: with 20 songs and a 10-song page, the list reaches 30 after
                        // addAll, so the insert starts at 30 - 10 = 20 and covers 10 rows.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(songs.size() - moreSongs.size(), moreSongs.size());
                        binding.getRoot().finishLoadMore(true);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        // Rolls back the page so the next load-more repeats this page.
                        pageIndex--;
                        binding.getRoot().finishLoadMore(false);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        pageIndex--;
                        binding.getRoot().finishLoadMore(false);
                    }
                }

                @Override
                public final void onFailure() {
                    pageIndex--;
                    binding.getRoot().finishLoadMore(false);
                }

                // Decodes the obfuscated key of the list in the response
                public String decodeKey() {
                    try {
                        String hexString = "";
                        // Decodes exactly seven bytes, so the source must hold fourteen
                        // characters; the chaining works as in the refresh callback but with key
                        // 61 and first-byte mask 0x58.
                        int length = 7;
                        char[] hexChars = hexString.toCharArray();
                        byte[] data = new byte[length];
                        byte key = (byte) 61;
                        for (int i = 0; i < length; i++) {
                            int pos = i * 2;
                            int high = "".indexOf(hexChars[pos]);
                            int low = "".indexOf(hexChars[pos + 1]);
                            data[i] = (byte) ((high << 4) | low);
                        }
                        data[0] ^= 0x58;
                        for (int i = 1; i < length; i++) {
                            data[i] = (byte) (data[i] ^ key ^ data[i - 1]);
                        }
                        return new String(data, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }
            });
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks are removed before release, since isPlaying on a released MediaPlayer
        // throws IllegalStateException.
        handler.removeCallbacks(progressUpdater);
        mediaPlayer.release();
    }

    /**
     * Requests the details of one song, then builds and shows the player sheet and starts async
     * preparation; playback itself begins in SongPreparedListener.
     */
    public final void playMusic(@NonNull HashMap<String, Object> song) {
        HttpRequest request = new HttpRequest();
        // The URL wraps one field of the clicked song between two decoded parts.
        request.url = stringDecrypt("", 91) + song.get(stringDecrypt("", 91)) + stringDecrypt("", 91);
        // Sends the device WebView user agent plus a header whose value ends with the current
        // keyword.
        request.addHeader(stringDecrypt("", 91), WebSettings.getDefaultUserAgent(context));
        request.addHeader(stringDecrypt("", 91), stringDecrypt("", 91) + keyword);
        request.build().enqueue(new ResponseCallback(1) {
            @Override
            public final void onSuccess(int code, Object body) {
                String json = (String) body;
                // Dismissed on success and on failure, before any parsing, so a parse error still
                // closes it.
                ViewUtils.lastDialog.dismiss();
                try {
                    HashMap<String, Object> detail = new Gson().fromJson(json, new MapTypeToken().getType());
                    DialogMusicPlayBinding musicDialogBinding = DialogMusicPlayBinding.inflate(LayoutInflater.from(context));
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.NoInputSheetDialog);
                    bottomSheetDialog.setContentView(musicDialogBinding.getRoot());
                    bottomSheetDialog.setOnShowListener(new PlaySheetShowListener(MusicOneFragment.this, bottomSheetDialog, musicDialogBinding));
                    bottomSheetDialog.setOnDismissListener(new PlaySheetDismissListener(MusicOneFragment.this));
                    bottomSheetDialog.show();
                    // The window exists only after show, so the animation is set after that call.
                    bottomSheetDialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
                    ViewUtils.setCornerRadii(context, musicDialogBinding.getRoot(), 24, 24, 0, 0);
                    musicDialogBinding.title.setText(String.valueOf(song.get(decodeString(""))));
                    musicDialogBinding.subTitle.setText(String.valueOf(song.get(decodeString(""))));
                    // Points the shared slider at this sheet, so progressUpdater now drives the
                    // new dialog.
                    seekBar = musicDialogBinding.seekbar;

                    try {
                        // reset returns the player to the idle state, where setDataSource is
                        // allowed, even if a previous song was loaded or playing.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(String.valueOf(detail.get(decodeString(""))));
                        mediaPlayer.prepareAsync(); // Prepare the MediaPlayer asynchronously
                        mediaPlayer.setOnPreparedListener(new SongPreparedListener(MusicOneFragment.this));
                        // Completion is routed to the sheet's listener, which holds the dialog.
                        mediaPlayer.setOnCompletionListener(new SongCompletionListener(bottomSheetDialog));
                    } catch (IOException e) {
                        // If the source cannot be set, the sheet stays open without playback.
                        e.printStackTrace();
                    }

                    musicDialogBinding.button1.setOnClickListener(new PlaySheetCloseClickListener(bottomSheetDialog));

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure() {
                ViewUtils.lastDialog.dismiss();
            }

            // Decodes an obfuscated string literal
            public String decodeString(String hexString) {
                // Same pair-to-byte chaining as the other decoders, with key 19 and first-byte
                // mask 0x36.
                try {
                    int length = hexString.length() / 2;
                    char[] hexChars = hexString.toCharArray();
                    byte[] data = new byte[length];
                    byte key = (byte) 19;
                    for (int i = 0; i < length; i++) {
                        int pos = i * 2;
                        int high = "".indexOf(hexChars[pos]);
                        int low = "".indexOf(hexChars[pos + 1]);
                        data[i] = (byte) ((high << 4) | low);
                    }
                    data[0] ^= 0x36;
                    for (int i = 1; i < length; i++) {
                        data[i] = (byte) (data[i] ^ key ^ data[i - 1]);
                    }
                    return new String(data, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
    }

    /**
     * Converts a millisecond count into a Date and formats it with a decoded pattern in the
     * default time zone.
     */
    public final String formatTime(int milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(stringDecrypt("", 91));
        return simpleDateFormat.format(date);
    }

    // Decodes an obfuscated string literal
    public static String stringDecrypt(String hexString, int keyHex) {
        try {
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] data = new byte[length];
            // Example: the call sites pass 91, and 91 XOR 0x7e gives key 37; the first byte is
            // XORed with 0x32 and each later byte with 37 and its decoded predecessor.
            byte key = (byte) (keyHex ^ 0x7e);
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(hexChars[pos]);
                int low = "".indexOf(hexChars[pos + 1]);
                data[i] = (byte) ((high << 4) | low);
            }
            data[0] ^= 0x32;
            for (int i = 1; i < length; i++) {
                data[i] = (byte) (data[i] ^ key ^ data[i - 1]);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Updates the keyword used by later requests and triggers a refresh, which resets paging to
     * page zero.
     */
    public void refresh(String keyword) {
        this.keyword = keyword;
        binding.srl.autoRefresh();
    }
}
