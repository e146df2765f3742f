/*
 * Configures the status bar via ImmersionBar, sets a click listener on the back view and rounds
 * two cards, all inside initActivity.
 */
package com.app.main;

import android.os.Bundle;
import android.view.View;

import app.listener.DownloadAllClickListener;
import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.databinding.ActivityAaaBinding;
import com.gyf.immersionbar.ImmersionBar;
import util.ViewUtils;

public class AaaActivity extends BaseActivity<ActivityAaaBinding> {
    private void initData() {
    }

    private void goBack(View view) {
        onBackPressed();
    }

    public static void onBackClick(AaaActivity activity, View view) {
        activity.goBack(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.reset();
        immersionBar.statusBarColor(R.color.white);
        immersionBar.fitsSystemWindows(true);
        immersionBar.fullScreen(false);
        // uiMode is compared as a whole value, so dark status-bar font is chosen for every value
        // except exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        this.binding.back.setOnClickListener(new DownloadAllClickListener(0, this));
        // cardOne gets radius 18 on its first two corners and none on the others, while cardTwo
        // gets 24 on all four.
        ViewUtils.setCornerRadii(this.context, this.binding.cardOne, 18, 18, 0, 0);
        ViewUtils.setCornerRadii(this.context, this.binding.cardTwo, 24, 24, 24, 24);
        initData();
    }
}
