/*
 * Tabbed screen that builds one AppListFragment per entry of FirstActivity.lanzou and shows them
 * in a ViewPager2. Each tab gets a title taken from the same entry. It relies on FirstActivity
 * having loaded its configuration first. The fragment list and the title list are filled in the
 * same loop, so one tab position indexes both.
 */
package com.app.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.xxrjk.adapter.ViewPager2Adapter;
import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.databinding.ActivityLanzouBinding;
import com.app.xxrjk.fragment.AppListFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import util.ViewUtils;

public class LanzouActivity extends BaseActivity<ActivityLanzouBinding> {

    /**
     * Same pair-to-byte chained XOR decoding as FirstActivity.stringDecrypt, with different
     * constants; any exception returns an empty string.
     */
    public static String stringDecrypt(String encoded, int key) {
        try {
            int len = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int index = i * 2;
                int byteValue = ("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1]);
                data[i] = (byte) byteValue;
            }
            byte k = (byte) (key ^ 0x5e);
            data[0] = (byte) (data[0] ^ 0x53);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ k);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private ViewPager2Adapter mAdapter;

    private void initData() {
        for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
            // Each fragment gets a label, its index and a nested list that is round-tripped
            // through JSON into a typed list of maps.
            mFragments.add(new AppListFragment(
                    String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 106))), i,
                    new Gson().fromJson(
                            new Gson().toJson(
                                    FirstActivity.lanzou.get(i).get(stringDecrypt("", 106))
                            ), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType())));
            titles.add(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 106))));
        }
        mAdapter = new ViewPager2Adapter((FragmentActivity) context, mFragments);
        binding.viewpager.setAdapter(mAdapter);
        // The limit equals the number of pages, so every page stays alive once it has been
        // created.
        binding.viewpager.setOffscreenPageLimit(mFragments.size());
        // Labels each tab from titles by position, which matches the fragment order.
        new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> tab.setText(titles.get(position))).attach();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.reset();
        immersionBar.statusBarColor(R.color.primary);
        immersionBar.fitsSystemWindows(true);
        immersionBar.fullScreen(false);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.back.setOnClickListener(view -> onBackPressed());
        ViewUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        ViewUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        // Runs last, after the status bar and the card corners are set up.
        initData();
    }

    // Entry point used by the tab listener classes.
    public static void configureTab(LanzouActivity activity, TabLayout.Tab tab, int position) {
        // Labels a tab the same way the mediator does; position must be below the number of
        // titles.
        tab.setText(activity.titles.get(position));
    }
}
