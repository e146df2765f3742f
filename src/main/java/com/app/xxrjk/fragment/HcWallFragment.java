/*
 * Shows a two-column staggered grid of wallpapers for a search keyword, fetching a results page
 * through an HtmlWebView and slicing its HTML into item maps. onInitView restores the keyword from
 * the arguments and registers the pull-to-refresh listener and the HTML callback. lazyLoad then
 * calls autoRefresh, whose listener resets page to 1 and loads a URL built from the keyword and
 * page. Each callback rebuilds the wallpapers list and a fresh adapter, then reports success or
 * failure back to the refresh layout.
 */
package com.app.xxrjk.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xxrjk.adapter.HcWallAdapter;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentWallBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.JsonSyntaxException;
import util.ViewUtils;
import web.HtmlWebView;

public class HcWallFragment extends BaseFragment<FragmentWallBinding> {

    /**
     * Cleared and refilled on every callback, so it holds only the items of the latest parsed
     * page.
     */
    private ArrayList<HashMap<String,Object>> wallpapers=new ArrayList<>();

    private HtmlWebView webView;
    /**
     * Set to 1 by fetchFirstPage before each load and inserted into the URL.
     */
    private int page=1;
    private String keyword;

    public HcWallFragment() {
    }

    /**
     * The keyword is also stored in the argument Bundle because onInitView reads it back from
     * there. A fragment built with the no-argument constructor has no arguments, so
     * requireArguments would throw IllegalStateException.
     */
    public HcWallFragment(String keyword) {
        this.keyword = keyword;
        Bundle arguments = new Bundle();
        arguments.putString("keyword", keyword);
        setArguments(arguments);
    }
    private static void onItemClick(View itemView, HashMap data, int position) {

    }
    @Override
    public void lazyLoad() {
        // autoRefresh shows the refresh header and invokes the listener set in onInitView, which
        // does the actual load, so onInitView must have run first.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
        keyword = requireArguments().getString("keyword");
      webView=new HtmlWebView(context);
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> fetchFirstPage((SmartRefreshLayout) refreshLayout));
      // The callback is registered before any load starts, so the first HTML result triggered by
      // lazyLoad reaches renderWallItems.
      webView.setHtmlCallback(html -> renderWallItems(binding, html));

    }

    // 下拉刷新时从第一页重新加载
    private void fetchFirstPage(SmartRefreshLayout refreshLayout) {
        page=1;
// The URL is three decoded pieces with the keyword and page between them. For keyword "cat" it
// becomes piece1 + "cat" + piece2 + "1" + piece3.
webView.loadUrl(stringDecrypt("",55)+keyword+stringDecrypt("",55)+page+stringDecrypt("",55));

    }

    public static void refreshList(HcWallFragment fragment, SmartRefreshLayout refreshLayout) {
        fragment.fetchFirstPage(refreshLayout);
    }

    private boolean renderWallItems(FragmentWallBinding binding, String html) {
        // A null or empty page ends the refresh as failed and leaves the current list and adapter
        // untouched.
        if (TextUtils.isEmpty(html)){
            binding.srl.finishRefresh(false);
            return true;
        }
        try {
            wallpapers .clear();
            // Cuts the listing region out of the page, then splits it on a decoded separator used
            // as a regex, so each piece describes one wallpaper.
            String divsHtml= ViewUtils.extractBetween(html,stringDecrypt("",55),"");
            String[] divs=divsHtml.split(stringDecrypt("",55));
if (divs.length==0){}
else {
    for (String div : divs) {
        HashMap<String,Object>wallpaper=new HashMap<>();
        // Each item gets three fields, each taken from between a pair of decoded markers inside
        // that piece.
        wallpaper.put(stringDecrypt("",55),ViewUtils.extractBetween(div,stringDecrypt("",55),stringDecrypt("",55)));
        wallpaper.put(stringDecrypt("",55),ViewUtils.extractBetween(div,stringDecrypt("",55),stringDecrypt("",55)));
        wallpaper.put(stringDecrypt("",55),ViewUtils.extractBetween(div,stringDecrypt("",55),stringDecrypt("",55)));
        wallpapers.add(wallpaper);
    }
}

// A new adapter and layout manager are installed after every successful parse, and the delayed
// transition animates the swap.
TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            BaseAdapter wallAdapter = new HcWallAdapter(wallpapers);
            wallAdapter.setOnItemClickListener((view, position, data) -> onItemClick(view, (HashMap) data, position));
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            // GAP_HANDLING_NONE stops the grid from moving items between its two columns to fill
            // gaps.
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            binding.rv.setLayoutManager(layoutManager);
            binding.rv.setItemAnimator(new DefaultItemAnimator());
            binding.rv.setAdapter(wallAdapter);
            binding.srl.finishRefresh(true);
        } catch (JsonSyntaxException | NullPointerException | StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            binding.srl.finishRefresh(false);
            if (binding.rv.getAdapter() != null) {
                binding.rv.getAdapter().notifyDataSetChanged();
            }
        }
        return true;
    }


    /**
     * 将十六进制字符串转为字节后逐字节异或解密
     */
    public  static String stringDecrypt(String hexString, int base64Code) {
        try {
            // Uses the same nibble packing and chained XOR as FourFragment.stringDecrypt, except
            // that the first byte is XORed with 'h'. With base64Code 55, b is 0x37 ^ 0x1A = 0x2D.
            int len = hexString.length() / 2;
            char[] chars = hexString.toCharArray();
            String hexStr = "";
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (hexStr.indexOf(chars[pos]) << 4 | hexStr.indexOf(chars[pos + 1]));
            }

            byte k = '\u001A';
            byte b = (byte) (base64Code ^ k);
            byte last = (byte) (bytes[0] ^ 'h');
            bytes[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) ((last ^ bytes[i]) ^ b);
                bytes[i] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
