/*
 * Each bind sets the page's title, loads its image with Glide cropped to fill the view, and
 * attaches a fresh ViewClickRouter. ViewClickRouter leads to the static onBannerClick.
 * onBannerClick starts BrowserActivity and passes the item's link as an extra, whose name comes
 * from BrowserActivity.stringDecrypt.
 */
package com.app.xxrjk.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.app.main.BrowserActivity;
import com.app.main.R;
import com.bumptech.glide.Glide;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import app.listener.ViewClickRouter;
import model.BannerItem;

/**
 * Pages of the home banner (OneFragment): each shows its image and title, and a click opens its link
 * in BrowserActivity (ViewClickRouter index 2).
 */
public class BannerAdapter extends BaseBannerAdapter<BannerItem> {

    @Override
    protected void bindData(BaseViewHolder<BannerItem> holder, BannerItem data, int position, int pageSize) {
        holder.setText(R.id.title, data.title);
        // Loading into the same ImageView again replaces any earlier Glide request on it, so a
        // reused page does not show an old image.
        Glide.with(holder.itemView).load(data.imageUrl).centerCrop().into((ImageView) holder.findViewById(R.id.image));
        // A new listener on every bind, so a reused page view always opens its current item.
        holder.itemView.setOnClickListener(new ViewClickRouter(2, data));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner;
    }

    public static void onBannerClick(BannerItem item, View view) {
        // Uses the clicked view's context, so the adapter holds no activity of its own.
        Intent intent = new Intent(view.getContext(), BrowserActivity.class);
        intent.putExtra(BrowserActivity.stringDecrypt("", 57), item.link);
        view.getContext().startActivity(intent);
    }
}
