/*
 * Lists the video links the web tab finds, using a recycler bound to a shared list. The tab does
 * no loading of its own: items arrive only through adapter.addItem.
 */
package com.app.xxrjk.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.xxrjk.adapter.VideoSniffAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentSniffListBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The videos that SniffWebFragment finds on the searched page.
 */
public class SniffVideoFragment extends BaseFragment<FragmentSniffListBinding> {

    /**
     * The same list backs the adapter, so anything added to the adapter shows up here.
     */
    public ArrayList<HashMap<String, Object>> videos = new ArrayList<>();
    public VideoSniffAdapter adapter = new VideoSniffAdapter(videos);

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffListBinding binding, FragmentActivity activity) {
        binding.rv.setAdapter(adapter);
    }

    /**
     * Empty, because the list fills as the web page loads resources.
     */
    @Override
    public void lazyLoad() {
    }
}
