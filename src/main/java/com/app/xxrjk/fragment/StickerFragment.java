/*
 * Loads sticker results for a search keyword over HTTP and shows them in a two-column staggered
 * grid with pull-to-refresh and load-more. Calling lazyLoad starts an automatic refresh, and the
 * refresh listener set in onInitView then fetches from offset 0 and builds a fresh adapter, layout
 * manager and scroll listener. Load-more goes through fetchNextPage, which moves the shared
 * pageOffset forward by 100 and appends the parsed page to the same stickers list. A failed or
 * unparsable page moves the offset back, so the next load-more asks for the same page again.
 */
package com.app.xxrjk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.main.ListMapTypeToken;
import com.app.xxrjk.adapter.StickerAdapter;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentWallBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import listener.StickerClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import util.ResponseCallback;

public class StickerFragment extends BaseFragment<FragmentWallBinding> {
    /**
     * Refresh replaces this with a newly parsed list and hands it to a new adapter, while
     * load-more appends to it in place and reports the inserted range.
     */
    private ArrayList<HashMap<String, Object>> stickers = new ArrayList<>();
    /**
     * Holds only the most recently fetched page, and its size sets the range reported to the
     * adapter.
     */
    private ArrayList<HashMap<String, Object>> moreStickers = new ArrayList<>();
    /**
     * Refresh resets this to 0 and each load-more adds 100 before sending it. For example, after a
     * refresh at 0 a load-more requests 100, and if that fails it drops back to 0 so the next
     * attempt requests 100 again.
     */
    private int pageOffset = 0;
    private String keyword;

    /**
     * Used when the system recreates the fragment, in which case the keyword comes back only
     * through the arguments bundle.
     */
    public StickerFragment() {
    }

    /**
     * Putting the keyword in the arguments under "string" lets onInitView recover it after
     * recreation through the no-arg constructor.
     */
    public StickerFragment(String keyword) {
        this.keyword = keyword;
        Bundle arguments = new Bundle();
        arguments.putString("string", keyword);
        setArguments(arguments);
    }

    @Override
    public void lazyLoad() {
        // autoRefresh runs the refresh listener registered in onInitView, so this is what loads
        // the first page.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
        // Read from the arguments rather than trusting the field, which is still null when the
        // no-arg constructor was used.
        keyword = requireArguments().getString("string");
        // The very large cache keeps almost every item view alive, so views are reused instead of
        // rebound while scrolling.
        binding.rv.setItemViewCacheSize(9999);

        binding.srl.setOnRefreshListener(refreshLayout -> {
            pageOffset = 0;
            HttpRequest request = new HttpRequest();
            // The request URL is built from fixed pieces around the current offset and the
            // keyword.
            request.url = stringDecrypt("", 107) + pageOffset + stringDecrypt("", 107) + keyword;
            request.addHeader(stringDecrypt("", 107), stringDecrypt("", 107));
            request.build().enqueue(new ResponseCallback(1) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onSuccess(int code, Object body) {
                    String json = (String) body;
                    try {
                        // A JsonSyntaxException or NullPointerException anywhere in this block
                        // ends the refresh as failed and leaves the previous adapter in place.
                        stickers = new Gson().fromJson(json, new ListMapTypeToken().getType());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new StickerAdapter(stickers);
                        adapter.setOnItemClickListener(new StickerClickListener());
                        // Two vertical columns, and with GAP_HANDLING_NONE items are never moved
                        // between columns to close gaps.
                        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                        // Old scroll listeners are cleared first, so repeated refreshes do not
                        // stack one listener per refresh.
                        binding.rv.clearOnScrollListeners();
                        binding.rv.addOnScrollListener(new StickerGridScrollListener(layoutManager));
                        binding.rv.setLayoutManager(layoutManager);
                        binding.rv.setItemAnimator(new DefaultItemAnimator());
                        binding.rv.setAdapter(adapter);
                        binding.srl.finishRefresh(true);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                        binding.srl.finishRefresh(false);
                    }
                }

                @Override
                public void onFailure() {
                    binding.srl.finishRefresh(false);
                }
            });
        });
        binding.srl.setOnLoadMoreListener(refreshLayout -> fetchNextPage(binding, refreshLayout));
    }

    private void fetchNextPage(FragmentWallBinding binding, RefreshLayout refreshLayout) {
        // The offset moves forward before the request, and both failure paths below undo this
        // step.
        pageOffset += 100;

        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 107) + pageOffset + stringDecrypt("", 107) + keyword;
        request.addHeader(stringDecrypt("", 107), stringDecrypt("", 107));
        request.build().enqueue(new ResponseCallback(1) {
            @Override
            public void onSuccess(int code, Object body) {
                String json = (String) body;
                try {
                    moreStickers = new Gson().fromJson(json, new ListMapTypeToken().getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // If 100 stickers are already shown and 40 arrive, the list grows to 140 and
                    // the adapter is told 40 items were inserted starting at 100.
                    stickers.addAll(moreStickers);
                    // If no refresh has set an adapter yet, requireNonNull throws here, and the
                    // catch treats that as a failed page.
                    Objects.requireNonNull(binding.rv.getAdapter())
                            .notifyItemRangeInserted(stickers.size() - moreStickers.size(), moreStickers.size());
                    binding.srl.finishLoadMore(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    pageOffset -= 100;
                    binding.srl.finishLoadMore(false);
                }
            }

            @Override
            public void onFailure() {
                pageOffset -= 100;
                binding.srl.finishLoadMore(false);
            }
        });
    }

    /**
     * Static entry point that runs the same load-more path as the listener for a given fragment
     * instance.
     */
    public static void loadNextPage(StickerFragment fragment, FragmentWallBinding binding, RefreshLayout refreshLayout) {
        fragment.fetchNextPage(binding, refreshLayout);
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String coded, int key) {
        try {
            // Each output byte is built from two input characters, so an odd trailing character is
            // ignored.
            int length = coded.length() / 2;
            char[] chars = coded.toCharArray();
            byte[] decrypted = new byte[length];
            for (int num = 0; num < length; num++) {
                // Each character's position in a fixed alphabet supplies four bits, the first of
                // the pair the high half and the second the low half.
                int high = "".indexOf(chars[num * 2]) << 4;
                decrypted[num] = (byte) ("".indexOf(chars[num * 2 + 1]) | high);
            }
            // These two constants belong to this class, so strings meant for this copy do not
            // decode correctly with the other fragments' copies.
            byte decKey = (byte) (key ^ 0x54);
            byte last = (byte) (decrypted[0] ^ 0x53);
            decrypted[0] = last;
            // Each byte is XORed with the previous decoded byte and the key, so every output byte
            // depends on all the bytes before it.
            for (int num = 1; num < length; num++) {
                last = (byte) (last ^ decrypted[num] ^ decKey);
                decrypted[num] = last;
            }
            return new String(decrypted, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
