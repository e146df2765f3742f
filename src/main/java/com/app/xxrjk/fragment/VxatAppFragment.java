/*
 * Shows a paged list of apps for a search keyword, parsed out of HTML pages. Pull-to-refresh, or
 * the lazy load that triggers it, calls fetchFirstPage: it requests page 1, cuts the HTML into
 * items, turns each item into a map and sets a new adapter over apps. Load-more calls
 * fetchNextPage: it requests the next page, appends those items and notifies the existing adapter.
 * Request URLs and HTML markers come from static decoders that turn character pairs into bytes and
 * undo a chained XOR. Both fetches share apps, keyword and pageNumber, so the first page must set
 * an adapter before later pages can be appended.
 */
package com.app.xxrjk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xxrjk.adapter.VxatAppAdapter;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentVxatAppBinding;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.listener.AppItemClickListener;
import http.HttpRequest;
import util.ResponseCallback;
import util.ViewUtils;

public class VxatAppFragment extends BaseFragment<FragmentVxatAppBinding> {
    /**
     * The full list behind the adapter; a refresh rebuilds it and load-more appends to it.
     */
    private final ArrayList<HashMap<String, Object>> apps = new ArrayList<>();
    /**
     * Holds only the latest page's items, so the adapter insert range can be computed from its
     * size.
     */
    private final ArrayList<HashMap<String, Object>> moreApps = new ArrayList<>();
    private String keyword;
    /**
     * Reset to 1 on refresh and raised before each load-more request; failure paths lower it again
     * so the next load-more asks for the same page.
     */
    private int pageNumber = 1;

    public VxatAppFragment() {
    }

    /**
     * The keyword is also stored in the arguments under "string" because a fragment rebuilt
     * through the no-arg constructor only gets it back there.
     */
    public VxatAppFragment(String keyword) {
        this.keyword = keyword;
        Bundle arguments = new Bundle();
        arguments.putString("string", keyword);
        setArguments(arguments);
    }

    // Decodes an obfuscated string constant; the key is derived from the given number.
    public static String stringDecrypt(String s, int key) {
        try {
            // Each pair of characters forms one byte, so an odd trailing character is ignored.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                // The first character's position in the alphabet string becomes the high nibble
                // and the second character's position fills the low nibble.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // For example, key 119 is 0x77, and 0x77 ^ 0x14 gives a mask of 0x63.
            byte mask = (byte) (key ^ 0x14);
            byte prev = (byte) (bytes[0] ^ 0x3a);
            bytes[0] = prev;
            // Each byte is XORed with the previously decoded byte and the mask, so bytes must be
            // decoded in order from the first.
            for (int index = 1; index < length; index++) {
                prev = (byte) (prev ^ bytes[index] ^ mask);
                bytes[index] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void fetchFirstPage(FragmentVxatAppBinding binding, RefreshLayout refreshLayout) {
        pageNumber = 1;
        HttpRequest httpRequest = new HttpRequest();
        // The URL is a decoded prefix, the keyword, a decoded middle part and the page number.
        httpRequest.url = stringDecrypt("",119)+ keyword +stringDecrypt("",119)+ pageNumber;
        httpRequest.build().enqueue(new ResponseCallback(1) {
            @SuppressLint("SimpleDateFormat")
            @Override
            public final void onSuccess(int code, Object body) {
                String html = (String) body;
                try {
                    // Cleared first so that a refresh replaces the list instead of adding to it.
                    apps.clear();
                    // The page is narrowed to a section between two markers, then to the text
                    // after a third marker, and that text is split into items.
                    String listHtml = ViewUtils.extractBetween(ViewUtils.extractBetween(html, decrypt(""), decrypt("")), decrypt(""), "");
                    String[] items = listHtml.split(decrypt(""));
                    // A new adapter is set only when items were found; otherwise the current
                    // adapter stays.
                    if (items.length != 0) {
                        for (String item : items) {//分割数据生成字典集
                            HashMap<String, Object> app = new HashMap<>();
                            app.put(decrypt(""), (ViewUtils.extractBetween(item, decrypt(""), decrypt(""))));
                            app.put(decrypt(""), (ViewUtils.extractBetween(item, decrypt(""), decrypt(""))));
                            app.put(decrypt(""), (ViewUtils.extractBetween(item, decrypt(""), decrypt(""))));
                            // The fourth field joins two extracted pieces with a decoded
                            // separator.
                            app.put(decrypt(""), (ViewUtils.extractBetween(item, decrypt(""), decrypt(""))) + decrypt("") + ViewUtils.extractBetween(item, decrypt(""), decrypt("")));
                            apps.add(app);
                        }

                        // Animates the list change caused by swapping in the new adapter.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new VxatAppAdapter(apps);
                        adapter.setOnItemClickListener(new AppItemClickListener(0));
                        binding.rv.setAdapter(adapter);
                    }
                    binding.srl.finishRefresh(true);
                } catch (JsonSyntaxException | NullPointerException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    binding.srl.finishRefresh(false);
                    if (binding.rv.getAdapter() != null) {
                        binding.rv.getAdapter().notifyDataSetChanged();
                    }
                }
            }

            // Decodes an obfuscated string constant of this callback.
            public static String decrypt(String s) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    // This callback uses its own fixed mask and first-byte constant rather than a
                    // key argument.
                    byte mask = (byte) 104;
                    byte prev = (byte) (bytes[0] ^ 0x45);
                    bytes[0] = prev;
                    for (int index = 1; index < length; index++) {
                        prev = (byte) (prev ^ bytes[index] ^ mask);
                        bytes[index] = prev;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onFailure() {
                // Only ends the refresh indicator; the list is cleared only on success, so it
                // stays unchanged.
                binding.srl.finishRefresh(false);
            }
        });
    }

    private void fetchNextPage(FragmentVxatAppBinding binding, RefreshLayout refreshLayout) {
        // The page is raised before the request; the catch block and onFailure undo this.
        pageNumber++;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("",119)+ keyword +stringDecrypt("",119)+ pageNumber;
        httpRequest.build().enqueue(new ResponseCallback(1) {
            @SuppressLint("SimpleDateFormat")
            @Override
            public final void onSuccess(int code, Object body) {
                String html = (String) body;
                try {
                    // Cleared so that it holds only this page's items.
                    moreApps.clear();
                    String listHtml = ViewUtils.extractBetween(ViewUtils.extractBetween(html, decrypt(""), decrypt("")), decrypt(""), "");
                    String[] items = listHtml.split(decrypt(""));
                    if (items.length != 0) {
                        for (String item : items) {//分割数据生成字典集
                            HashMap<String, Object> app = new HashMap<>();
                            app.put(decrypt(""), (ViewUtils.extractBetween(item, decrypt(""), decrypt(""))));
                            app.put(decrypt(""), (ViewUtils.extractBetween(item, decrypt(""), decrypt(""))));
                            app.put(decrypt(""), (ViewUtils.extractBetween(item, decrypt(""), decrypt(""))));
                            app.put(decrypt(""), (ViewUtils.extractBetween(item, decrypt(""), decrypt(""))) + decrypt("") + ViewUtils.extractBetween(item, decrypt(""), decrypt("")));

                            moreApps.add(app);
                        }
                        apps.addAll(moreApps);
                        binding.rv.setItemViewCacheSize(apps.size());
                        // The inserted range starts at the old size; for example, 20 old items
                        // plus 10 new gives size 30, so the notice covers positions 20 to 29. If
                        // no adapter is set yet, requireNonNull throws a NullPointerException,
                        // which the catch below handles.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(apps.size() - moreApps.size(), moreApps.size());
                    }
                    binding.srl.finishLoadMore(true);
                } catch (JsonSyntaxException | NullPointerException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    // Undoes the increment so that the next load-more retries the same page.
                    pageNumber--;
                    binding.srl.finishLoadMore(false);
                }
            }

            // Decodes an obfuscated string constant of this callback.
            public static String decrypt(String s) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    // The mask and first-byte constant differ from those in the first-page
                    // callback.
                    byte mask = (byte) 117;
                    byte prev = (byte) (bytes[0] ^ 0x6f);
                    bytes[0] = prev;
                    for (int index = 1; index < length; index++) {
                        prev = (byte) (prev ^ bytes[index] ^ mask);
                        bytes[index] = prev;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onFailure() {
                pageNumber--;
                binding.srl.finishLoadMore(false);
            }
        });
    }

    /**
     * Lets outside code reload page 1 of a given fragment through its private fetch method.
     */
    public static void refreshList(VxatAppFragment fragment, FragmentVxatAppBinding binding, RefreshLayout refreshLayout) {
        fragment.fetchFirstPage(binding, refreshLayout);
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener set in onInitView, which fetches the first page.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentVxatAppBinding binding, FragmentActivity activity) {
        // Reads the keyword back from the arguments so a recreated fragment still has it.
        keyword = requireArguments().getString("string");
        // The large cache size keeps item views bound as the list grows; fetchNextPage later sets
        // it to the list size.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> fetchFirstPage(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> fetchNextPage(binding, refreshLayout));
    }

}
