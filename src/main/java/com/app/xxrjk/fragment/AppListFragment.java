/*
 * Shows a pull-to-refresh list of apps built from a web page and a form POST that follows it. A
 * refresh first clears the list and seeds it with the pinned apps passed in the arguments. It then
 * GETs the list URL, scrapes a set of form values and optional folder entries from the HTML, and
 * POSTs those values, with the response going to AppListLoadCallback. Load-more raises the saved
 * page number and resends the same values to AppListMoreCallback, taking the page back if that
 * fails. The static entry points take the fragment and binding explicitly.
 */
package com.app.xxrjk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import http.FormRequest;
import http.HttpRequest;
import app.listener.MultiPageListener;
import app.listener.ViewClickRouter;
import app.listener.LoadMoreListener;
import util.ResponseCallback;
import util.ViewUtils;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentAppListBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class AppListFragment extends BaseFragment<FragmentAppListBinding> {
    /**
     * The String fields from fid to up hold the form values scraped by fetchFirstPage and sent
     * unchanged with every later POST. Only page is changed between requests, so fetchNextPage
     * depends on a first page having filled these fields.
     */
    private String fid;
    private String k;
    private String lx;
    private String page;
    private String rep;
    private String t;
    private String uid;
    private String up;
    HashMap<String, Object> pageData = new HashMap<>();
    public String url;
    public int sourceIndex;
    /**
     * The full list in display order: pinned apps first, then folders, then whatever the callbacks
     * append.
     */
    public ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> folders=new ArrayList<>();
    public ArrayList<HashMap<String, Object>> pageRows=new ArrayList<>();
    private ArrayList<HashMap<String, Object>> topApps=new ArrayList<>();
    HashMap<String, Object> nextPageData = new HashMap<>();
    ArrayList<HashMap<String, Object>> nextPageRows = new ArrayList<>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity activity) {
        // These keys must match the ones the three-argument constructor writes, because after the
        // system recreates the fragment only the Bundle survives, not the fields.
        url = requireArguments().getString("str");
        sourceIndex = requireArguments().getInt("position");
        topApps = (ArrayList<HashMap<String, Object>>) requireArguments().getSerializable("app_top");
        // Keeps up to 9999 off-screen item views cached instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(new MultiPageListener(1, this, binding));
        binding.srl.setOnLoadMoreListener(new LoadMoreListener(this,binding));
        // autoRefresh starts the refresh animation and fires the refresh listener, so the first
        // page is requested as soon as the view is built.
        binding.srl.autoRefresh();
        binding.sx.setOnClickListener(new ViewClickRouter(3,binding));
    }

    public AppListFragment() {
    }

    /**
     * Copies every value into the arguments Bundle as well as the fields, because onInitView reads
     * them back from the Bundle. topApps must therefore hold serializable values.
     */
    public AppListFragment(String url, int sourceIndex,ArrayList<HashMap<String, Object>> topApps) {
        this.url = url;
        this.sourceIndex=sourceIndex;
        this.topApps=topApps;
        Bundle arguments = new Bundle();
        arguments.putString("str", url);
        arguments.putInt("position", sourceIndex);
        arguments.putSerializable("app_top", topApps);
        setArguments(arguments);
    }

    @Override
    public void lazyLoad() {
    }

    /**
     * Loading happens in two steps: a GET to scrape the form values, then a POST that carries
     * them. Each list is cleared first, so a refresh rebuilds the list instead of appending to it.
     */
    private void fetchFirstPage(FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        // 清空数据
        rows.clear();
        pageRows.clear();
        folders.clear();
        // Pinned apps go in before anything fetched, so they always head the list. topApps must
        // not be null here.
        rows.addAll(topApps);

        try {
            HttpRequest request = new HttpRequest();
            request.url = url;
            request.addHeader(stringDecrypt("",63),
                    WebSettings.getDefaultUserAgent(requireContext()));

            request.build().enqueue(new ResponseCallback(1) {
                @Override
                public void onSuccess(int code, Object body) {
                    String html = (String) body;
                    try{
                        // requireContext throws IllegalStateException once the fragment is
                        // detached. The catch below then stops parsing and marks the refresh as
                        // failed, instead of letting the fields be filled for a gone view.
                        requireContext();
                        // The form values are searched inside this slice of the page, not the
                        // whole HTML, so a marker that also appears elsewhere on the page cannot
                        // be matched.
                        String formBlock = ViewUtils.extractBetween(html, decodeText(""), decodeText(""));
                        requireContext();
                        lx = ViewUtils.extractBetween(formBlock, decodeText(""), decodeText(""));
                        requireContext();
                        fid = ViewUtils.extractBetween(formBlock, decodeText(""), decodeText(""));
                        requireContext();
                        uid = ViewUtils.extractBetween(formBlock, decodeText(""), decodeText(""));
                        requireContext();
                        // A two-stage lookup: a name is first cut from the form block, and the
                        // value is then found in the full HTML right after that name plus a
                        // suffix. t and k below are found the same way.
                        page = ViewUtils.extractBetween(html, ViewUtils.extractBetween(formBlock, decodeText(""), decodeText("")) + decodeText(""), decodeText(""));
                        requireContext();
                        rep = ViewUtils.extractBetween(formBlock, decodeText(""), decodeText(""));
                        requireContext();
                        t = ViewUtils.extractBetween(html, ViewUtils.extractBetween(formBlock, decodeText(""), decodeText("")) + decodeText(""), decodeText(""));
                        requireContext();
                        k = ViewUtils.extractBetween(html, ViewUtils.extractBetween(formBlock, decodeText(""), decodeText("")) + decodeText(""), decodeText(""));
                        requireContext();
                        up = ViewUtils.extractBetween(formBlock, decodeText(""), decodeText(""));

                        // 提取文件夹信息
                        try{
                            if(html.contains(decodeText("")))
                            {
                                String[]items=ViewUtils.extractBetween(html,decodeText(""),"").split(decodeText(""));
                                if(items.length!=0)
                                {
                                    // Each split piece becomes one row with three fields cut from
                                    // it and a fourth fixed field. Folders are only added during a
                                    // first-page load.
                                    for(String item:items)
                                    {
                                        HashMap<String,Object>row=new HashMap<>();
                                        row.put(decodeText(""),ViewUtils.extractBetween(item,decodeText(""),decodeText("")));
                                        row.put(decodeText(""),ViewUtils.extractBetween(item,decodeText(""),decodeText("")));
                                        row.put(decodeText(""),ViewUtils.extractBetween(item,decodeText(""),decodeText("")));
                                        row.put(decodeText(""),decodeText(""));
                                        folders.add(row);
                                    }
                                    // 追加文件夹(只在第一页添加)
                                    rows.addAll(folders);
                                }
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                        // 构建表单请求
                        FormRequest form = new FormRequest();
                        // The POST target is built from a fixed prefix, a segment cut from the
                        // list URL and a fixed suffix.
                        form.url = decodeText("") + ViewUtils.extractBetween(url, decodeText(""), decodeText("")) + decodeText("");
                        form.addHeader(decodeText(""), WebSettings.getDefaultUserAgent(context));
                        form.addParam(decodeText(""), lx);
                        form.addParam(decodeText(""), fid);
                        form.addParam(decodeText(""), uid);
                        form.addParam(decodeText(""), page);
                        form.addParam(decodeText(""), rep);
                        form.addParam(decodeText(""), t);
                        form.addParam(decodeText(""), k);
                        form.addParam(decodeText(""), up);
                        // The posted response is handled by AppListLoadCallback, which gets this
                        // fragment and the binding.
                        form.build().enqueue(new AppListLoadCallback(AppListFragment.this, binding));
                    }catch (Exception ex){
                        ex.printStackTrace();
                        // Any parse failure ends the refresh as failed, shows the fallback layout
                        // and hides the list. retryRefresh undoes this.
                        binding.srl.finishRefresh(false);
                        binding.layout.setVisibility(View.VISIBLE);
                        binding.rv.setVisibility(View.GONE);
                    }
                }

                // 解密字符串
                public static String decodeText(String s) {
                    try {
                        // Each pair of characters becomes one byte. An odd last character is
                        // ignored.
                        int len = s.length() / 2;
                        char[] chars = s.toCharArray();
                        byte[] bytes = new byte[len];
                        for (int i = 0; i < len; i++) {
                            int pos = i * 2;
                            // The first character's position in the alphabet string is the high
                            // nibble and the second character's is the low nibble. A character
                            // outside the alphabet gives -1.
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        byte key = (byte) 24;
                        // A chained XOR: for bytes b0, b1 and b2 the outputs are o0 = b0 ^ 0x69,
                        // o1 = o0 ^ b1 ^ key and o2 = o1 ^ b2 ^ key, so every output depends on
                        // all the bytes before it.
                        byte last = (byte) (bytes[0] ^ 0x69);
                        bytes[0] = last;
                        for (int i = 1; i < len; i++) {
                            last = (byte) (last ^ bytes[i] ^ key);
                            bytes[i] = last;
                        }
                        return new String(bytes, "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onFailure() {
                    binding.srl.finishRefresh(false);
                    binding.layout.setVisibility(View.VISIBLE);
                    binding.rv.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a finished first page, since it reuses every scraped field. If page is still null,
     * parseInt throws NumberFormatException, caught below.
     */
    private void fetchNextPage(FragmentAppListBinding binding,RefreshLayout refreshLayout) {
        try {
            // 增加页数
            page = String.valueOf(Integer.parseInt(page) + 1);

            HttpRequest request =new HttpRequest();
            request.url=url;
            request.addHeader(stringDecrypt("",63),
                    WebSettings.getDefaultUserAgent(requireContext()));
            request.build().enqueue(new ResponseCallback(1){
                @Override
                @SuppressLint("NewApi")
                public void onSuccess(int code, Object body) {
                    String html= (String) body;
                    try{
                        requireContext();
                        // The HTML is fetched again, but the POST below still uses the values
                        // saved by the first page.
                        ViewUtils.extractBetween(html, decodeText(""), decodeText(""));

                        FormRequest form = new FormRequest();
                        form.url = decodeText("") + ViewUtils.extractBetween(url, decodeText(""), decodeText("")) + decodeText("");
                        form.addHeader(decodeText(""), WebSettings.getDefaultUserAgent(context));
                        form.addParam(decodeText(""), lx);
                        form.addParam(decodeText(""), fid);
                        form.addParam(decodeText(""), uid);
                        form.addParam(decodeText(""), page);
                        form.addParam(decodeText(""), rep);
                        form.addParam(decodeText(""), t);
                        form.addParam(decodeText(""), k);
                        form.addParam(decodeText(""), up);
                        // The response goes to AppListMoreCallback rather than the first-page
                        // callback.
                        form.build().enqueue(new AppListMoreCallback(AppListFragment.this, binding));
                    }catch (Exception ex){
                        ex.printStackTrace();
                        loadMoreFailed();
                    }
                }

                // 解密字符串
                public static String decodeText(String s) {
                    try {
                        int len = s.length() / 2;
                        char[] chars = s.toCharArray();
                        byte[] bytes = new byte[len];
                        for (int i = 0; i < len; i++) {
                            int pos = i * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        // The same decoding scheme as the first-page decoder, but with a different
                        // key and first-byte constant, so the two decoders cannot read each
                        // other's strings.
                        byte key = (byte) 83;
                        byte last = (byte) (bytes[0] ^ 0x6f);
                        bytes[0] = last;
                        for (int i = 1; i < len; i++) {
                            last = (byte) (last ^ bytes[i] ^ key);
                            bytes[i] = last;
                        }
                        return new String(bytes, "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onFailure() {
                    loadMoreFailed();
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
            binding.srl.finishLoadMore(false);
        }
    }

    // A load-more that failed takes its page back, so the next one asks for it again.
    final void loadMoreFailed() {
        // page always parses here, because fetchNextPage has already parsed and raised it before
        // any path reaches this method.
        page = String.valueOf(Integer.parseInt(page) - 1);
        binding.srl.finishLoadMore(false);
    }

    /**
     * Hides the fallback layout and fires the refresh listener again, which leads back to a full
     * first-page load.
     */
    private static void resetAndRefresh(FragmentAppListBinding binding, View view) {
        binding.layout.setVisibility(View.GONE);
        binding.srl.autoRefresh();
    }

    // 解密字符串
    public static String stringDecrypt(String s, int i) {
        try {
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[len];
            for (int j = 0; j < len; j++) {
                int pos = j * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[j] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (i ^ 0x2d);
            byte last = (byte) (bytes[0] ^ 0x42);
            bytes[0] = last;
            for (int j = 1; j < len; j++) {
                last = (byte) (last ^ bytes[j] ^ key);
                bytes[j] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static entry point that starts a full reload of the given fragment.
     */
    public static void refreshList(AppListFragment fragment, FragmentAppListBinding binding, SmartRefreshLayout refreshLayout) {
        fragment.fetchFirstPage(binding,refreshLayout);
    }

    /**
     * Static entry point that clears the failure view and refreshes again.
     */
    public static void retryRefresh(FragmentAppListBinding binding, View view) {
        resetAndRefresh(binding,view);
    }

    /**
     * Static entry point that asks the given fragment for its next page.
     */
    public static void loadNextPage(AppListFragment fragment, FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        fragment.fetchNextPage(binding, refreshLayout);
    }
}
