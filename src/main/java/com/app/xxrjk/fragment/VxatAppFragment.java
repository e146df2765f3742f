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

import http.HttpRequest;
import util.ResponseCallback;
import util.ViewUtils;

public class VxatAppFragment extends BaseFragment<FragmentVxatAppBinding> {
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private final ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    private String string;
    private int pageNumber = 1;

    public VxatAppFragment() {
    }

    public VxatAppFragment(String string) {
        this.string = string;
        Bundle arguments = new Bundle();
        arguments.putString("string", string);
        setArguments(arguments);
    }

    // Decodes an obfuscated string constant; the key is derived from the given number.
    public static String stringDecrypt(String s, int key) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x14);
            byte prev = (byte) (bytes[0] ^ 0x3a);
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

    private void fetchFirstPage(FragmentVxatAppBinding binding, RefreshLayout fragmentAppSrl) {
        pageNumber = 1;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("",119)+ string +stringDecrypt("",119)+ pageNumber;
        httpRequest.build().enqueue(new ResponseCallback(1) {
            @SuppressLint("SimpleDateFormat")
            @Override
            public final void onSuccess(int code, Object str) {
                String html = (String) str;
                try {
                    listmap.clear();
                    String shuju = ViewUtils.extractBetween(ViewUtils.extractBetween(html, decrypt(""), decrypt("")), decrypt(""), "");
                    String[] novelarray = shuju.split(decrypt(""));
                    if (novelarray.length != 0) {
                        for (String i : novelarray) {//分割数据生成字典集
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(decrypt(""), (ViewUtils.extractBetween(i, decrypt(""), decrypt(""))));
                            map.put(decrypt(""), (ViewUtils.extractBetween(i, decrypt(""), decrypt(""))));
                            map.put(decrypt(""), (ViewUtils.extractBetween(i, decrypt(""), decrypt(""))));
                            map.put(decrypt(""), (ViewUtils.extractBetween(i, decrypt(""), decrypt(""))) + decrypt("") + ViewUtils.extractBetween(i, decrypt(""), decrypt("")));
                            listmap.add(map);
                        }

                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new VxatAppAdapter(listmap);
                        adapter.setOnItemClickListener(new app.listener.AppItemClickListener(0));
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
                binding.srl.finishRefresh(false);
            }
        });
    }

    private void fetchNextPage(FragmentVxatAppBinding binding, RefreshLayout refreshLayout) {
        pageNumber++;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("",119)+ string +stringDecrypt("",119)+ pageNumber;
        httpRequest.build().enqueue(new ResponseCallback(1) {
            @SuppressLint("SimpleDateFormat")
            @Override
            public final void onSuccess(int code, Object str) {
                String html = (String) str;
                try {
                    morelistmap.clear();
                    String shuju = ViewUtils.extractBetween(ViewUtils.extractBetween(html, decrypt(""), decrypt("")), decrypt(""), "");
                    String[] novelarray = shuju.split(decrypt(""));
                    if (novelarray.length != 0) {
                        for (String i : novelarray) {//分割数据生成字典集
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(decrypt(""), (ViewUtils.extractBetween(i, decrypt(""), decrypt(""))));
                            map.put(decrypt(""), (ViewUtils.extractBetween(i, decrypt(""), decrypt(""))));
                            map.put(decrypt(""), (ViewUtils.extractBetween(i, decrypt(""), decrypt(""))));
                            map.put(decrypt(""), (ViewUtils.extractBetween(i, decrypt(""), decrypt(""))) + decrypt("") + ViewUtils.extractBetween(i, decrypt(""), decrypt("")));

                            morelistmap.add(map);
                        }
                        listmap.addAll(morelistmap);
                        binding.rv.setItemViewCacheSize(listmap.size());
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                    }
                    binding.srl.finishLoadMore(true);
                } catch (JsonSyntaxException | NullPointerException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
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

    public static void onRefresh(VxatAppFragment fragment, FragmentVxatAppBinding binding, RefreshLayout refreshLayout) {
        fragment.fetchFirstPage(binding, refreshLayout);
    }

    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentVxatAppBinding binding, FragmentActivity context) {
        string = requireArguments().getString("string");
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> fetchFirstPage(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> fetchNextPage(binding, refreshLayout));
    }

}
