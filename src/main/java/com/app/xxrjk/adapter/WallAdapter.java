/*
 * Each bind reads the wallpaper URL from the item map under a key from WallFragment.stringDecrypt.
 * It loads the URL with Glide, center-cropped to the cell, at full priority with a 300 ms
 * cross-fade. The same adapter serves both column layouts, because cropping fits the picture to
 * whatever cell size the grid gives. The view type is the position, so no two rows share a view
 * type.
 */
package com.app.xxrjk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemImageBinding;
import com.app.xxrjk.fragment.WallFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The wallpaper grids of WallFragment (two and three columns): one image per wallpaper.
 */
public class WallAdapter extends BaseAdapter<HashMap<String, Object>> {
    @Override
    public void onBindView(ViewBinding itemViewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        var itemBinding = (ItemImageBinding) itemViewBinding;
        Glide.with(context)
                .load(String.valueOf(item.get(WallFragment.stringDecrypt("", 16))))
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(itemBinding.image);
    }

    @Override
    public Class<? extends ViewBinding> itemBindingClass(ViewGroup parent, int viewType) {
        return ItemImageBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Each position is its own view type, so holders are not reused across positions.
        return position;
    }

    public WallAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }
}
