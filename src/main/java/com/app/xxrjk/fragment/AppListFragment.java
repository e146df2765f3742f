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
    private String fid;
    private String k;
    private String lx;
    private String pg;
    private String rep;
    private String t;
    private String uid;
    private String up;
    HashMap<String, Object> map = new HashMap<>();
    public String str;
    public int position;
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> folder=new ArrayList<>();
    public ArrayList<HashMap<String, Object>> list=new ArrayList<>();
    private ArrayList<HashMap<String, Object>> app_top=new ArrayList<>();
    HashMap<String, Object> map1 = new HashMap<>();
    ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding b, FragmentActivity context) {
        str = requireArguments().getString("str");
        position = requireArguments().getInt("position");
        app_top = (ArrayList<HashMap<String, Object>>) requireArguments().getSerializable("app_top");
        b.rv.setItemViewCacheSize(9999);
        b.srl.setOnRefreshListener(new MultiPageListener(1, this, b));
        b.srl.setOnLoadMoreListener(new LoadMoreListener(this,b,0));
        b.srl.autoRefresh();
        b.sx.setOnClickListener(new ViewClickRouter(3,b));
    }

    public AppListFragment() {
    }

    public AppListFragment(String str, int position,ArrayList<HashMap<String, Object>> app_top) {
        this.str = str;
        this.position=position;
        this.app_top=app_top;
        Bundle arguments = new Bundle();
        arguments.putString("str", str);
        arguments.putInt("position", position);
        arguments.putSerializable("app_top", app_top);
        setArguments(arguments);
    }

    @Override
    public void lazyLoad() {
    }

    private void fetchFirstPage(FragmentAppListBinding b, RefreshLayout s) {
        // 清空数据
        listmap.clear();
        list.clear();
        folder.clear();
        listmap.addAll(app_top);

        try {
            HttpRequest r = new HttpRequest();
            r.url = str;
            r.addHeader(stringDecrypt("",63),
                    WebSettings.getDefaultUserAgent(requireContext()));

            r.build().enqueue(new ResponseCallback(1) {
                @Override
                public void onSuccess(int what, Object response) {
                    String html = (String) response;
                    try{
                        requireContext();
                        String lastStr = ViewUtils.extractBetween(html, decodeText(""), decodeText(""));
                        requireContext();
                        lx = ViewUtils.extractBetween(lastStr, decodeText(""), decodeText(""));
                        requireContext();
                        fid = ViewUtils.extractBetween(lastStr, decodeText(""), decodeText(""));
                        requireContext();
                        uid = ViewUtils.extractBetween(lastStr, decodeText(""), decodeText(""));
                        requireContext();
                        pg = ViewUtils.extractBetween(html, ViewUtils.extractBetween(lastStr, decodeText(""), decodeText("")) + decodeText(""), decodeText(""));
                        requireContext();
                        rep = ViewUtils.extractBetween(lastStr, decodeText(""), decodeText(""));
                        requireContext();
                        t = ViewUtils.extractBetween(html, ViewUtils.extractBetween(lastStr, decodeText(""), decodeText("")) + decodeText(""), decodeText(""));
                        requireContext();
                        k = ViewUtils.extractBetween(html, ViewUtils.extractBetween(lastStr, decodeText(""), decodeText("")) + decodeText(""), decodeText(""));
                        requireContext();
                        up = ViewUtils.extractBetween(lastStr, decodeText(""), decodeText(""));

                        // 提取文件夹信息
                        try{
                            if(html.contains(decodeText("")))
                            {
                                String[]e=ViewUtils.extractBetween(html,decodeText(""),"").split(decodeText(""));
                                if(e.length!=0)
                                {
                                    for(String i:e)
                                    {
                                        HashMap<String,Object>m=new HashMap<>();
                                        m.put(decodeText(""),ViewUtils.extractBetween(i,decodeText(""),decodeText("")));
                                        m.put(decodeText(""),ViewUtils.extractBetween(i,decodeText(""),decodeText("")));
                                        m.put(decodeText(""),ViewUtils.extractBetween(i,decodeText(""),decodeText("")));
                                        m.put(decodeText(""),decodeText(""));
                                        folder.add(m);
                                    }
                                    // 追加文件夹(只在第一页添加)
                                    listmap.addAll(folder);
                                }
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                        // 构建表单请求
                        FormRequest f = new FormRequest();
                        f.url = decodeText("") + ViewUtils.extractBetween(str, decodeText(""), decodeText("")) + decodeText("");
                        f.addHeader(decodeText(""), WebSettings.getDefaultUserAgent(context));
                        f.addParam(decodeText(""), lx);
                        f.addParam(decodeText(""), fid);
                        f.addParam(decodeText(""), uid);
                        f.addParam(decodeText(""), pg);
                        f.addParam(decodeText(""), rep);
                        f.addParam(decodeText(""), t);
                        f.addParam(decodeText(""), k);
                        f.addParam(decodeText(""), up);
                        f.build().enqueue(new AppListLoadCallback(AppListFragment.this, b));
                    }catch (Exception ex){
                        ex.printStackTrace();
                        b.srl.finishRefresh(false);
                        b.layout.setVisibility(View.VISIBLE);
                        b.rv.setVisibility(View.GONE);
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
                        byte key = (byte) 24;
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
                    b.srl.finishRefresh(false);
                    b.layout.setVisibility(View.VISIBLE);
                    b.rv.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchNextPage(FragmentAppListBinding b,RefreshLayout r) {
        try {
            // 增加页数
            pg = String.valueOf(Integer.parseInt(pg) + 1);

            HttpRequest d =new HttpRequest();
            d.url=str;
            d.addHeader(stringDecrypt("",63),
                    WebSettings.getDefaultUserAgent(requireContext()));
            d.build().enqueue(new ResponseCallback(1){
                @Override
                @SuppressLint("NewApi")
                public void onSuccess(int what, Object response) {
                    String html= (String) response;
                    try{
                        requireContext();
                        ViewUtils.extractBetween(html, decodeText(""), decodeText(""));

                        FormRequest f = new FormRequest();
                        f.url = decodeText("") + ViewUtils.extractBetween(str, decodeText(""), decodeText("")) + decodeText("");
                        f.addHeader(decodeText(""), WebSettings.getDefaultUserAgent(context));
                        f.addParam(decodeText(""), lx);
                        f.addParam(decodeText(""), fid);
                        f.addParam(decodeText(""), uid);
                        f.addParam(decodeText(""), pg);
                        f.addParam(decodeText(""), rep);
                        f.addParam(decodeText(""), t);
                        f.addParam(decodeText(""), k);
                        f.addParam(decodeText(""), up);
                        f.build().enqueue(new AppListMoreCallback(AppListFragment.this, b));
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
            b.srl.finishLoadMore(false);
        }
    }

    // A load-more that failed takes its page back, so the next one asks for it again.
    final void loadMoreFailed() {
        pg = String.valueOf(Integer.parseInt(pg) - 1);
        binding.srl.finishLoadMore(false);
    }

    private static void resetAndRefresh(FragmentAppListBinding b, View v) {
        b.layout.setVisibility(View.GONE);
        b.srl.autoRefresh();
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

    public static void refreshList(AppListFragment f, FragmentAppListBinding b, SmartRefreshLayout d) {
        f.fetchFirstPage(b,d);
    }

    public static void retryRefresh(FragmentAppListBinding b, View d) {
        resetAndRefresh(b,d);
    }

    public static void loadNextPage(AppListFragment f, FragmentAppListBinding b, RefreshLayout r) {
        f.fetchNextPage(b, r);
    }
}
