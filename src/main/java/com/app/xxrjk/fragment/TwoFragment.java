/*
 * Builds a tabbed pager with one AppListFragment page for each entry in FirstActivity.lanzou.
 * onInitView creates each page and its title in the same loop, so the page list and the title list
 * line up by index. TabLayoutMediator then labels each tab from that title list. The icon card and
 * the search card each start their own activity, and lazyLoad does nothing because all the setup
 * happens eagerly.
 */
package com.app.xxrjk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.main.DownActivity;
import com.app.main.FirstActivity;
import com.app.main.ListMapTypeToken;
import com.app.main.SearchAppActivity;
import com.app.xxrjk.adapter.ViewPager2Adapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentTwoBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;
import util.ViewUtils;

public class TwoFragment extends BaseFragment<FragmentTwoBinding> {
    /**
     * Parallel to tabTitles, so page i is labelled by title i.
     */
    private List<Fragment> tabFragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private ViewPager2Adapter pagerAdapter;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentTwoBinding binding, FragmentActivity activity) {
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 34))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 34))));
        ViewUtils.setCornerRadii(context, binding.cardOne, 12, 12, 0, 0);
        ViewUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        // Each source map becomes one page, given its index and a list taken from one of its
        // values.
        for (int sourceIndex = 0; sourceIndex < FirstActivity.lanzou.size(); sourceIndex++) {
            // The value is serialized to JSON and parsed back with ListMapTypeToken, turning
            // whatever nested structure it holds into the list type the page expects.
            tabFragments.add(new AppListFragment(String.valueOf(FirstActivity.lanzou.get(sourceIndex).get(stringDecrypt("", 34))), sourceIndex,
                    new Gson().fromJson(
                    new Gson().toJson(FirstActivity.lanzou.get(sourceIndex).get(stringDecrypt("", 34))),
                    new ListMapTypeToken().getType())));
            tabTitles.add(String.valueOf(FirstActivity.lanzou.get(sourceIndex).get(stringDecrypt("", 34))));
        }
        pagerAdapter = new ViewPager2Adapter(context, tabFragments);
        binding.viewpager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so nearby tabs are not
        // recreated when swiping.
        binding.viewpager.setOffscreenPageLimit(3);
        // attach runs after the adapter is set, because TabLayoutMediator needs the pager to have
        // an adapter when it attaches.
        new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> bindTabTitle(tab, position)).attach();
        binding.iconCard.setOnClickListener(v -> openDownloadsScreen(v));
        binding.searchCard.setOnClickListener(v -> openSearchScreen(v));
    }

    @Override
    public void lazyLoad() {
    }

    private void bindTabTitle(TabLayout.Tab tab, int position) {
        // The position always matches an index in tabTitles, since both lists were filled
        // together.
        tab.setText(tabTitles.get(position));
    }

    public void openSearchScreen(View v) {
        Intent intent = new Intent(context, SearchAppActivity.class);
        startActivity(intent);
    }

    private void openDownloadsScreen(View v) {
        Intent intent = new Intent(context, DownActivity.class);
        startActivity(intent);
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String coded, int key) {
        try {
            int length = coded.length() / 2;
            char[] chars = coded.toCharArray();
            byte[] decrypted = new byte[length];
            for (int num = 0; num < length; num++) {
                int high = "".indexOf(chars[num * 2]) << 4;
                decrypted[num] = (byte) ("".indexOf(chars[num * 2 + 1]) | high);
            }
            // The constants are specific to this class, so its strings decode only with this copy.
            byte decKey = (byte) (key ^ 0x7c);
            byte last = (byte) (decrypted[0] ^ 0x62);
            decrypted[0] = last;
            for (int num = 1; num < length; num++) {
                last = (byte) (last ^ decrypted[num] ^ decKey);
                decrypted[num] = last;
            }
            return new String(decrypted, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
