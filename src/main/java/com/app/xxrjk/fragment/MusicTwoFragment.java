/*
 * Shows a paged, pull-to-refresh list of songs for one search keyword and holds a MediaPlayer with
 * a one-second slider updater for playback. The keyword travels in the fragment arguments under
 * "string", and onInitView reads it back, creates the player and installs refresh and load-more
 * listeners built from this fragment and the binding. The static refreshList and loadNextPage
 * forward to fetchFirstPage, which resets the page counter, replaces the song list and installs a
 * new adapter, and fetchNextPage, which appends the next parsed batch and notifies only the
 * inserted range. onDestroyView stops the updater and releases the player, so both must exist by
 * then.
 */
package com.app.xxrjk.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.listener.MultiPageListener;
import app.listener.TouchExplorationListener;

import com.app.main.ListMapTypeToken;
import com.app.xxrjk.adapter.MusicTwoAdapter;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentMusicTwoBinding;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import http.FormRequest;
import app.listener.RefreshListener;
import util.ResponseCallback;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {
    /**
     * Created in onInitView and released in onDestroyView; progressUpdater calls isPlaying on it,
     * so it must be non-null whenever the updater is posted.
     */
    public MediaPlayer mediaPlayer;
    public Slider seekBar;
    /**
     * Backing list of the adapter: fetchFirstPage replaces the reference and hands it to a new
     * adapter, while fetchNextPage appends to that same list so the existing adapter sees the new
     * rows.
     */
    ArrayList<HashMap<String, Object>> songs = new ArrayList<>();
    /**
     * Holds only the latest page, whose size is the count passed to the insert notification.
     */
    private ArrayList<HashMap<String, Object>> moreSongs = new ArrayList<>();
    /**
     * Page counter starting at 1; a next-page request increments it first and every failure path
     * decrements it, so a retry asks for the same page again.
     */
    private int page = 1;
    /**
     * When false, the updater keeps rescheduling itself but stops moving the slider.
     */
    boolean updateSlider = true;
    /**
     * Bound to the looper of the thread that constructs the fragment, so progressUpdater runs on
     * that thread.
     */
    public Handler handler = new Handler(Looper.myLooper());
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                long position = mediaPlayer.getCurrentPosition();
                if (updateSlider) {
                    // The value is the playback position in milliseconds, so the slider range has
                    // to use the same unit.
                    seekBar.setValue((int) position);
                }
            }
            // Reposts itself whether or not playback is active, so it keeps running until
            // onDestroyView removes it.
            handler.postDelayed(this, 1000); // Update every second
        }
    };
    private String keyword;


    private void fetchNextPage(final FragmentMusicTwoBinding viewBinding,
                              RefreshLayout refreshLayout) {
        page++;
        FormRequest request = new FormRequest();
        request.url = stringDecrypt("", 21);
        request.addParam(stringDecrypt("", 21), stringDecrypt("", 21));
        request.addParam(stringDecrypt("", 21), String.valueOf(page));
        request.addParam(stringDecrypt("", 21), stringDecrypt("", 21));
        request.addParam(stringDecrypt("", 21), keyword);
        request.build().enqueue(new ResponseCallback(1) {
            @Override
            public void onSuccess(int statusCode, Object response) {
                String jsonResponse = (String) response;
                try {
                    // Gson returns null for a null body, so addAll then throws
                    // NullPointerException, which the catch below handles like a parse error.
                    moreSongs = new Gson().fromJson(jsonResponse, new ListMapTypeToken().getType());
                    songs.addAll(moreSongs);
                    viewBinding.rv.setItemViewCacheSize(songs.size());
                    // The insert starts at the old size: with 20 songs and a batch of 10,
                    // songs.size() is 30, so rows 20 to 29 are announced. A missing adapter throws
                    // here and also lands in the catch.
                    Objects.requireNonNull(viewBinding.rv.getAdapter()).notifyItemRangeInserted(songs.size() - moreSongs.size(), moreSongs.size());
                    viewBinding.getRoot().finishLoadMore(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    // Undoes the increment from the start of fetchNextPage.
                    page--;
                    viewBinding.getRoot().finishLoadMore(false);
                }
            }

            @Override
            public void onFailure() {
                page--;
                viewBinding.getRoot().finishLoadMore(false);
            }
        });
    }

    private void fetchFirstPage(final FragmentMusicTwoBinding viewBinding, RefreshLayout refreshLayout) {
        // Resetting here lets the next load-more request ask for page 2 again after a refresh.
        page = 1;
        FormRequest request = new FormRequest();
        request.url = stringDecrypt("", 21);
        request.addParam(stringDecrypt("", 21), stringDecrypt("", 21));
        request.addParam(stringDecrypt("", 21), String.valueOf(page));
        request.addParam(stringDecrypt("", 21), stringDecrypt("", 21));
        request.addParam(stringDecrypt("", 21), keyword);
        request.build().enqueue(new ResponseCallback(1) {
            @Override
            public void onSuccess(int statusCode, Object response) {
                String jsonResponse = (String) response;
                try {
                    // Assigns a new list rather than filling the old one, so the previous adapter
                    // no longer matches it and a new adapter is built below.
                    songs = new Gson().fromJson(jsonResponse, new ListMapTypeToken().getType());
                    // Animates the layout change caused by swapping the adapter.
                    TransitionManager.beginDelayedTransition(viewBinding.rv, new AutoTransition());
                    BaseAdapter adapter = new MusicTwoAdapter(songs);
                    adapter.setOnItemClickListener(
                            new TouchExplorationListener(MusicTwoFragment.this));
                    viewBinding.rv.setAdapter(adapter);
                    viewBinding.getRoot().finishRefresh(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    viewBinding.getRoot().finishRefresh(false);
                }
            }

            @Override
            public void onFailure() {
                viewBinding.getRoot().finishRefresh(false);
            }
        });
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with the given key
    public static String stringDecrypt(String encrypted, int key) {
        try {
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            byte keyByte = (byte) (key ^ 0x30);
            byte current = (byte) (bytes[0] ^ 0x71);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ keyByte);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Used when the system recreates the fragment; the keyword then comes from the saved arguments
     * in onInitView.
     */
    public MusicTwoFragment() {
    }

    /**
     * Storing the keyword in the arguments keeps it available after recreation, when only the
     * no-argument constructor runs.
     */
    public MusicTwoFragment(String keyword) {
        this.keyword = keyword;
        Bundle arguments = new Bundle();
        arguments.putString("string", keyword);
        setArguments(arguments);
    }

    @Override
    public void lazyLoad() {
        // Starts the refresh animation and fires the refresh listener set in onInitView.
        binding.srl.autoRefresh();

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding viewBinding, FragmentActivity activity) {
        // Overwrites any value from the constructor, so the arguments bundle is the single source
        // of the keyword.
        keyword = requireArguments().getString("string");
        // A very large cache keeps item views instead of recycling them; fetchNextPage later
        // lowers it to the song count.
        viewBinding.rv.setItemViewCacheSize(9999);
        mediaPlayer = new MediaPlayer();
        viewBinding.srl.setOnRefreshListener(
                new RefreshListener(this, viewBinding));
        viewBinding.srl.setOnLoadMoreListener(
                new MultiPageListener(3, this, viewBinding));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the callback before release matters: a later run would call isPlaying on a
        // released player, which throws IllegalStateException.
        handler.removeCallbacks(progressUpdater);
        mediaPlayer.release();
    }

    /**
     * Treats the duration as an epoch timestamp, so formatting uses the default time zone; hour
     * fields can shift by the zone offset.
     */
    public final String formatTime(int milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat format = new SimpleDateFormat(stringDecrypt("", 21));

        return format.format(date);
    }

    /**
     * Static bridge into the private first-page fetch; the fetch methods finish the refresh
     * through viewBinding.getRoot() instead of refreshLayout.
     */
    public static void refreshList(MusicTwoFragment fragment,
                                   final FragmentMusicTwoBinding viewBinding,
                                   SmartRefreshLayout refreshLayout) {
        fragment.fetchFirstPage(viewBinding, refreshLayout);
    }

    /**
     * Static bridge into the private next-page fetch, used for load-more.
     */
    public static void loadNextPage(MusicTwoFragment fragment,
                                    final FragmentMusicTwoBinding viewBinding, RefreshLayout refreshLayout) {
        fragment.fetchNextPage(viewBinding, refreshLayout);
    }
}
