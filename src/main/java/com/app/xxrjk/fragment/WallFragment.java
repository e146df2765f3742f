/*
 * Shows a paged grid of item entries for one keyword, driven by srl: a refresh, including the
 * automatic one from lazyLoad, calls fetchFirstPage, and a load-more calls fetchNextPage. Each
 * builds a URL from decoded fixed pieces, the keyword and pageOffset, then unwraps the JSON
 * response through two nested maps into a list of item maps. The first page replaces wallpapers
 * and installs a new WallAdapter in a grid of 2 or 3 columns, chosen by twoColumn. Later pages are
 * appended and reported to that adapter. pageOffset moves in steps of 30 and steps back when a
 * load-more fails.
 */
package com.app.xxrjk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.main.ListMapTypeToken;
import com.app.main.MapTypeToken;
import com.app.xxrjk.adapter.WallAdapter;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentWallBinding;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.listener.WallItemClickListener;
import http.HttpRequest;
import util.ResponseCallback;

public class WallFragment extends BaseFragment<FragmentWallBinding> {
    /**
     * keyword and twoColumn are set by the constructor but read again from the arguments in
     * onInitView, so they survive the fragment being recreated through the no-arg constructor.
     */
    private String keyword;
    private boolean twoColumn;
    /**
     * Overwritten by each response handler, first with the whole response and then with its inner
     * map.
     */
    private HashMap<String, Object> page = new HashMap<>();
    /**
     * wallpapers is replaced by each first-page load and grown by each load-more. moreWallpapers
     * keeps only the most recent extra page, whose size fixes the inserted range.
     */
    private ArrayList<HashMap<String, Object>> wallpapers = new ArrayList<>(), moreWallpapers = new ArrayList<>();
    /**
     * Offset sent in the URL: 0 for the first page, then 30, 60 and so on.
     */
    private int pageOffset = 0;

    /**
     * Needed so the framework can recreate the fragment; the state then comes from the arguments
     * bundle.
     */
    public WallFragment() {
    }

    /**
     * Stores both values in the fields and also in the arguments, under the same keys onInitView
     * reads.
     */
    public WallFragment(String keyword, boolean twoColumn) {
        this.keyword = keyword;
        this.twoColumn = twoColumn;
        Bundle arguments = new Bundle();
        arguments.putString("path", keyword);
        arguments.putBoolean("twoColumn", twoColumn);
        setArguments(arguments);
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String text, int key) {
        try {
            // Two characters make one byte and the length rounds down, so a 7-character input
            // gives 3 bytes and the last character is dropped.
            int length = text.length() / 2;
            char[] chars = text.toCharArray();
            byte[] bytes = new byte[length];
            // For each pair, the position of the first character in a lookup string gives the high
            // four bits and the position of the second gives the low four.
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Unlike the other decoders, the mask depends on the key argument; every caller here
            // passes 16.
            byte mask = (byte) (key ^ 0x49);
            // The first byte is XORed with a constant only. Each later byte is XORed with the
            // previous decoded byte and the mask, so the bytes must be decoded in order.
            byte last = (byte) (bytes[0] ^ 0x72);
            bytes[0] = last;
            for (int index = 1; index < length; index++) {
                last = (byte) (last ^ bytes[index] ^ mask);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void lazyLoad() {
        // Starting a refresh triggers the refresh listener set in onInitView, which loads the
        // first page.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
        // The values are read back from the arguments because a recreated fragment has those and
        // not the constructor fields.
        keyword = requireArguments().getString("path");
        twoColumn = requireArguments().getBoolean("twoColumn");
        // A very large item view cache keeps nearly every created item view instead of recycling
        // it.
        binding.rv.setItemViewCacheSize(9999);
        // Both listeners receive the binding passed in here, and each request callback closes srl
        // itself through finishRefresh or finishLoadMore.
        binding.srl.setOnRefreshListener(refreshLayout -> fetchFirstPage(binding, refreshLayout));

        binding.srl.setOnLoadMoreListener(refreshLayout -> fetchNextPage(binding, refreshLayout));
    }
    private void fetchFirstPage(FragmentWallBinding wallBinding,
            RefreshLayout refreshLayout) {
        // The two branches differ only in the grid's column count and the inner decoder's
        // constants.
        if (twoColumn) {
            // Reset before the request so that a later load-more continues from 30.
            pageOffset = 0;
            HttpRequest request = new
                    HttpRequest();
            // The URL is three decoded fixed pieces with the keyword and the offset between them.
            request.url = stringDecrypt("", 16) + keyword + stringDecrypt("", 16) + pageOffset + stringDecrypt("", 16);
            request.build().enqueue(new ResponseCallback(1) {
                @Override
                @SuppressLint("SimpleDateFormat")
                public final void onSuccess(int code, Object body) {
                    String json = (String) body;
                    try {
                        // The response is unwrapped twice: an entry of the outer map becomes page,
                        // and an entry of page becomes the item list. A missing outer entry leaves
                        // page null, so the next get throws NullPointerException, which the catch
                        // below handles.
                        page = new Gson().fromJson(json, new MapTypeToken().getType());
                        page = new Gson().fromJson(new Gson().toJson(page.get(decode(""))), new MapTypeToken().getType());
                        wallpapers = new Gson().fromJson(new Gson().toJson(page.get(decode(""))), new ListMapTypeToken().getType());
                        //通过淡入动画延迟更改
                        TransitionManager.beginDelayedTransition(wallBinding.rv, new AutoTransition());
                        BaseAdapter adapter = new WallAdapter(wallpapers);
                        adapter.setOnItemClickListener(new WallItemClickListener());
                        // Two columns when twoColumn is true; the other branch uses three.
                        wallBinding.rv.setLayoutManager(new GridLayoutManager(
                                context, 2));
                        //添加Adapter显示网格列表
                        wallBinding.rv.setAdapter(adapter);
                        wallBinding.srl.finishRefresh(true);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                        wallBinding.srl.finishRefresh(false);
                    }
                }

                // Decodes a hex-encoded, XOR-chained string.
                public static String decode(String text) {
                    try {
                        int length = text.length() / 2;
                        char[] chars = text.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        // Same pairing and XOR chaining as stringDecrypt, but with a fixed mask
                        // and a first-byte constant of its own.
                        byte mask = (byte) 102;
                        byte last = (byte) (bytes[0] ^ 0xc);
                        bytes[0] = last;
                        for (int index = 1; index < length; index++) {
                            last = (byte) (last ^ bytes[index] ^ mask);
                            bytes[index] = last;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onFailure() {
                    // Request failure ends the refresh unsuccessfully without touching pageOffset
                    // or the list.
                    wallBinding.srl.finishRefresh(false);
                }
            });

        } else {
            // Same as the two-column branch except for a three-column grid and different decoder
            // constants.
            pageOffset = 0;
            HttpRequest request = new
                    HttpRequest();
            request.url = stringDecrypt("", 16) + keyword + stringDecrypt("", 16) + pageOffset + stringDecrypt("", 16);
            request.build().enqueue(new ResponseCallback(1) {
                @Override
                @SuppressLint("SimpleDateFormat")
                public final void onSuccess(int code, Object body) {
                    String json = (String) body;
                    try {
                        page = new Gson().fromJson(json, new MapTypeToken().getType());
                        page = new Gson().fromJson(new Gson().toJson(page.get(decode(""))), new MapTypeToken().getType());
                        wallpapers = new Gson().fromJson(new Gson().toJson(page.get(decode(""))), new ListMapTypeToken().getType());
                        //通过淡入动画延迟更改
                        TransitionManager.beginDelayedTransition(wallBinding.rv, new AutoTransition());
                        BaseAdapter adapter = new WallAdapter(wallpapers);
                        adapter.setOnItemClickListener(new WallItemClickListener());
                        // Three columns when twoColumn is false.
                        wallBinding.rv.setLayoutManager(new GridLayoutManager(
                                context, 3));
                        //添加Adapter显示网格列表
                        wallBinding.rv.setAdapter(adapter);
                        wallBinding.srl.finishRefresh(true);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                        wallBinding.srl.finishRefresh(false);
                    }
                }

                // Decodes a hex-encoded, XOR-chained string.
                public static String decode(String text) {
                    try {
                        int length = text.length() / 2;
                        char[] chars = text.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        // Only these two constants set this decoder apart from the others.
                        byte mask = (byte) 68;
                        byte last = (byte) (bytes[0] ^ 0x60);
                        bytes[0] = last;
                        for (int index = 1; index < length; index++) {
                            last = (byte) (last ^ bytes[index] ^ mask);
                            bytes[index] = last;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onFailure() {
                    wallBinding.srl.finishRefresh(false);
                }
            });

        }
    }

    private void fetchNextPage(FragmentWallBinding wallBinding, RefreshLayout refreshLayout) {
        if (twoColumn) {
            // Advanced before the request is sent so that the URL asks for the next block. Each
            // failure path subtracts 30 again, for example 0 to 30, then a failure, then back to
            // 0.
            pageOffset += 30;
            HttpRequest request = new
                    HttpRequest();
            request.url = stringDecrypt("", 16) + keyword + stringDecrypt("", 16) + pageOffset + stringDecrypt("", 16);
            request.build().enqueue(new ResponseCallback(1) {
                @Override
                public final void onSuccess(int code, Object body) {
                    String json = (String) body;
                    try {
                        page = new Gson().fromJson(json, new MapTypeToken().getType());
                        page = new Gson().fromJson(new Gson().toJson(page.get(decode(""))), new MapTypeToken().getType());
                        // Holds only the new block; it is appended to wallpapers, and its size
                        // marks the inserted range.
                        moreWallpapers = new Gson().fromJson(new Gson().toJson(page.get(decode(""))), new ListMapTypeToken().getType());
                        //添加进入原List的尾部
                        wallpapers.addAll(moreWallpapers);
                        //通知Adapter新添加的数据变动
                        TransitionManager.beginDelayedTransition(wallBinding.rv, new AutoTransition());
                        // For example, with 30 items shown and 30 more received, wallpapers has
                        // 60, so 30 items are reported from position 30. requireNonNull throws if
                        // no first page has installed an adapter yet, and the catch handles that.
                        Objects.requireNonNull(wallBinding.rv.getAdapter()).notifyItemRangeInserted(wallpapers.size() - moreWallpapers.size(), moreWallpapers.size());
                        wallBinding.srl.finishLoadMore(true);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                        // Undo the advance so the next load-more requests the same block again.
                        pageOffset -= 30;
                        wallBinding.srl.finishLoadMore(false);
                    }
                }

                // Decodes a hex-encoded, XOR-chained string.
                public static String decode(String text) {
                    try {
                        int length = text.length() / 2;
                        char[] chars = text.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        // Decoder constants specific to this callback; the algorithm is the same
                        // as above.
                        byte mask = (byte) 114;
                        byte last = (byte) (bytes[0] ^ 0x52);
                        bytes[0] = last;
                        for (int index = 1; index < length; index++) {
                            last = (byte) (last ^ bytes[index] ^ mask);
                            bytes[index] = last;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onFailure() {
                    // Request failure also steps the offset back by 30.
                    pageOffset -= 30;
                    wallBinding.srl.finishLoadMore(false);
                }
            });

        } else {
            // Identical to the two-column load-more apart from the decoder constants; the column
            // count stays as the first page set it.
            pageOffset += 30;
            HttpRequest request = new
                    HttpRequest();
            request.url = stringDecrypt("", 16) + keyword + stringDecrypt("", 16) + pageOffset + stringDecrypt("", 16);
            request.build().enqueue(new ResponseCallback(1) {
                @Override
                public final void onSuccess(int code, Object body) {
                    String json = (String) body;
                    try {
                        page = new Gson().fromJson(json, new MapTypeToken().getType());
                        page = new Gson().fromJson(new Gson().toJson(page.get(decode(""))), new MapTypeToken().getType());
                        moreWallpapers = new Gson().fromJson(new Gson().toJson(page.get(decode(""))), new ListMapTypeToken().getType());
                        //添加进入原List的尾部
                        wallpapers.addAll(moreWallpapers);
                        //通知Adapter新添加的数据变动
                        TransitionManager.beginDelayedTransition(wallBinding.rv, new AutoTransition());
                        // Same range arithmetic: the start is the list size before this block was
                        // appended.
                        Objects.requireNonNull(wallBinding.rv.getAdapter()).notifyItemRangeInserted(wallpapers.size() - moreWallpapers.size(), moreWallpapers.size());
                        wallBinding.srl.finishLoadMore(true);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                        // Undo the advance so a retry asks for the same offset.
                        pageOffset -= 30;
                        wallBinding.srl.finishLoadMore(false);
                    }
                }

                // Decodes a hex-encoded, XOR-chained string.
                public static String decode(String text) {
                    try {
                        int length = text.length() / 2;
                        char[] chars = text.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        byte mask = (byte) 56;
                        byte last = (byte) (bytes[0] ^ 0x23);
                        bytes[0] = last;
                        for (int index = 1; index < length; index++) {
                            last = (byte) (last ^ bytes[index] ^ mask);
                            bytes[index] = last;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onFailure() {
                    // Request failure restores the previous offset before ending the load-more.
                    pageOffset -= 30;
                    wallBinding.srl.finishLoadMore(false);
                }
            });

        }
    }

}
