// Stand-in for the banner view of the BannerViewPager library (com.zhpan.bannerview), which is not served here:
// a FrameLayout holding a ViewPager2 that pages through the items with the given adapter. It does not auto-play.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    private final ViewPager2 pager;
    private BaseBannerAdapter<T> adapter;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    // Without auto-play there is nothing to pause or resume with the lifecycle.
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        return this;
    }

    public void create(List<T> data) {
        adapter.data = data;
        // Pages run from the first item to the last with no wrap-around, while BannerViewPager
        // loops by default.
        pager.setAdapter(adapter);
    }
}
