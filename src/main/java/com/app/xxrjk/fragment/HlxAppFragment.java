/*
 * Shows a paged list of app entries fetched over HTTP for a keyword that the fragment keeps in its
 * arguments. A pull-to-refresh layout drives both paths. Refresh calls fetchFirstPage, which
 * resets offset to 0, parses the JSON reply into a list of maps and installs a new HlxAppAdapter.
 * Load-more calls fetchNextPage, which moves offset on by 20, appends the next batch to the same
 * list and tells the adapter which range was inserted. Each callback ends the layout's refresh or
 * load-more state as a success or a failure, and lazyLoad starts the first refresh.
 */
package com.app.xxrjk.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.main.ListMapTypeToken;
import com.app.main.MapTypeToken;
import com.app.xxrjk.adapter.HlxAppAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentMusicTwoBinding;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import app.listener.AppItemClickListener;
import http.HttpRequest;
import util.ResponseCallback;

public class HlxAppFragment extends BaseFragment<FragmentMusicTwoBinding>{
    /**
     * fetchFirstPage replaces this list and hands it to a new adapter. fetchNextPage then appends
     * to whatever list this field holds at that moment.
     */
    private ArrayList<HashMap<String, Object>> apps = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> moreApps = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private String keyword;

    /**
     * Item offset for paging, stepped by 20. For example, it is 40 after two successful
     * load-mores. It is reset to 0 by every refresh.
     */
    private int offset = 0;

    private Slider seekBar;
    private boolean updateSlider = true;
    /**
     * Bound to the looper of the thread that constructs the fragment. progressUpdater posts itself
     * back here.
     */
    private Handler handler = new Handler(Looper.myLooper());
    // Pushes the player position to the slider once per second
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // The slider only moves while the player is playing and updateSlider is true. The
            // runnable still reschedules itself every 1000 ms either way.
            if (mediaPlayer.isPlaying()) {
                long position = mediaPlayer.getCurrentPosition();
                if (updateSlider) {
                    seekBar.setValue((int) position);
                }
            }
            handler.postDelayed(this, 1000L);
        }
    };

    public HlxAppFragment() {
    }

    /**
     * The keyword is stored under "suffix" in the arguments so that a fragment recreated through
     * the no-argument constructor still has it. onInitView reads it back from there.
     */
    public HlxAppFragment(String keyword) {

        this.keyword = keyword;
        Bundle arguments = new Bundle();
        arguments.putString("suffix", keyword);
        setArguments(arguments);
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener set in onInitView, which calls fetchFirstPage.
        binding.srl.autoRefresh();
    }

    /**
     * Wraps the millisecond count in a Date and formats it with a pattern produced by
     * stringDecrypt.
     */
    private String formatTime(int milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat dateFormat = new SimpleDateFormat(stringDecrypt("",98));
        return dateFormat.format(date);
    }



    // Decodes a hex string and undoes its chained XOR
    public static String stringDecrypt(String encrypted, int a) {
        // Each pair of characters becomes one byte: the first character's index in the lookup
        // string is the high nibble and the second's is the low nibble. A trailing odd character
        // is ignored because the length is halved. Any exception is printed and turned into an
        // empty result.
        try {
            // For example, a = 98 gives key 98 ^ 27 = 121.
            int key = (a^27);
            byte[] bytes = new byte[encrypted.length() / 2];
            char[] chars = encrypted.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                int index = i * 2;
                int charAt1 = ("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1]);
                bytes[i] = (byte) charAt1;
            }
            // The first byte is XORed with 11 alone. Every later byte is XORed with the previous
            // decoded byte and the key, so the bytes must be decoded in order from the front.
            byte prev = (byte) (bytes[0]^11);
            bytes[0] = prev;
            for(int i = 1; i < bytes.length; i++){
                byte d = bytes[i];
                prev = (byte) (prev^d^key);
                bytes[i] =  prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void fetchFirstPage(FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
        // Offset goes back to 0 so that a later load-more continues from the first page again.
        offset = 0;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("",98) + keyword;
        httpRequest.build().enqueue(new ResponseCallback(1) {

            @Override
            public void onSuccess(int code, Object body) {
                String json = (String) body;
                try {
                    HashMap<String, Object> page = new Gson().fromJson(json, new MapTypeToken().getType());
                    // The value under the decoded key is re-serialized and parsed again, which
                    // turns Gson's generic structure into a list of maps. If the body parses to
                    // null, page.get throws a NullPointerException, and the catch reports the
                    // refresh as failed.
                    apps = new Gson().fromJson(new Gson().toJson(page.get(refreshDataKey())), new ListMapTypeToken().getType());
                    // Animates the list change when the new adapter replaces the old one.
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    HlxAppAdapter adapter = new HlxAppAdapter(apps);
                    adapter.setOnItemClickListener(new AppItemClickListener(2));
                    binding.rv.setAdapter(adapter);
                    binding.getRoot().finishRefresh(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    binding.getRoot().finishRefresh(false);
                }
            }

            // Decodes the key of the list inside the response
            public static String refreshDataKey() {
                // Same scheme as stringDecrypt, fixed at 16 characters giving 8 bytes. The first
                // byte is XORed with 0x71 and the chain key is 115.
                try {
                    char[] chars = "".toCharArray();
                    byte[] bytes = new byte[8];
                    for (int i = 0; i < 8; i++) {
                        int index = i * 2;
                        int high = "".indexOf(chars[index]) << 4;
                        bytes[i] = (byte) ("".indexOf(chars[index + 1]) | high);
                    }
                    byte key = (byte) 115;
                    byte prev = (byte) (bytes[0] ^ 0x71);
                    bytes[0] = prev;
                    for (int i = 1; i < 8; i++) {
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
                binding.getRoot().finishRefresh(false);
            }
        });
    }

    private void fetchNextPage(FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
        // The offset is increased before the URL is built, so the first load-more asks for offset
        // 20.
        offset += 20;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("",98) + offset + stringDecrypt("",98) + keyword;
        httpRequest.build().enqueue(new ResponseCallback(1) {

            @Override
            public void onSuccess(int code, Object body) {
                String json = (String) body;
                try {
                    HashMap<String, Object> page = new Gson().fromJson(json, new MapTypeToken().getType());
                    moreApps = new Gson().fromJson(new Gson().toJson(page.get(moreDataKey())), new ListMapTypeToken().getType());
                    apps.addAll(moreApps);
                    // Grows the view cache to the list size so that every row's view stays cached.
                    binding.rv.setItemViewCacheSize(apps.size());
                    RecyclerView.Adapter adapter = binding.rv.getAdapter();
                    // If load-more runs before a refresh has set an adapter, this throws. The
                    // catch then rolls the offset back.
                    Objects.requireNonNull(adapter);
                    // Start index is the old size. For example, with 20 existing rows and 20 new
                    // ones, the size becomes 40 and rows 20 to 39 are reported as inserted.
                    adapter.notifyItemRangeInserted(apps.size() - moreApps.size(), moreApps.size());
                    binding.getRoot().finishLoadMore(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    // Rolls the offset back so that the next load-more asks for the same page
                    // again.
                    offset -= 20;
                    binding.getRoot().finishLoadMore(false);
                }
            }

            // Decodes the key of the list inside the response
            public static String moreDataKey() {
                // Same decoding as refreshDataKey, with 0x3c for the first byte and 67 as the
                // chain key.
                try {
                    char[] chars = "".toCharArray();
                    byte[] bytes = new byte[8];
                    for (int i = 0; i < 8; i++) {
                        int index = i * 2;
                        int high = "".indexOf(chars[index]) << 4;
                        bytes[i] = (byte) ("".indexOf(chars[index + 1]) | high);
                    }
                    byte key = (byte) 67;
                    byte prev = (byte) (bytes[0] ^ 0x3c);
                    bytes[0] = prev;
                    for (int i = 1; i < 8; i++) {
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
                // A transport failure also undoes the offset step taken before the request.
                offset -= 20;
                binding.getRoot().finishLoadMore(false);
            }
        });
    }


    /**
     * Static entry point that lets other code trigger a load-more on a given fragment.
     */
    public static void loadNextPage(HlxAppFragment fragment, FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
        fragment.fetchNextPage(binding, refreshLayout);
    }

    @Override
    public void onInitView(Bundle savedInstanceState,FragmentMusicTwoBinding binding, FragmentActivity activity) {

        // requireArguments throws an IllegalStateException if the fragment was built without
        // arguments.
        keyword = requireArguments().getString("suffix");
        // A large cache size keeps row views alive instead of rebinding them.
        binding.rv.setItemViewCacheSize(9999);
        //初始化MediaPlayer对象
        mediaPlayer = new MediaPlayer();
        binding.srl.setOnRefreshListener(refreshLayout -> fetchFirstPage(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> fetchNextPage(binding, refreshLayout));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the player created in onInitView when the view is torn down.
        mediaPlayer.release();
    }
}
