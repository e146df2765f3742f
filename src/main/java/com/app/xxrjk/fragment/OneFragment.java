/*
 * Builds the home tab from data held in static fields of FirstActivity: the banner entries, the
 * home tools list and a config map. onInitView fills the header texts from config, rounds two
 * cards and installs click listeners on the icon and search cards. lazyLoad later builds the
 * banner items, the tools list and the gdtz content inside one try block that only logs failures.
 * The private browser, share and search actions are reached through public static wrappers that
 * take the fragment instance.
 */
package com.app.xxrjk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.listener.ClickRouter;
import app.listener.SwitchClickListener;

import com.app.main.BrowserActivity;
import com.app.main.FirstActivity;
import com.app.main.SearchAppActivity;
import com.app.xxrjk.adapter.BannerAdapter;
import com.app.xxrjk.adapter.HomeToolsAdapter;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import model.BannerItem;
import action.HomeToolClickListener;
import util.ViewUtils;

public class OneFragment extends BaseFragment<FragmentOneBinding> {
    @Override
    public void lazyLoad() {
        // Any exception, such as a null static list or map, stops the remaining steps and is only
        // logged, so views after the failing step stay unfilled.
        try {
            ArrayList<BannerItem> bannerItems = new ArrayList<>();
            for (int i = 0; i < FirstActivity.banner.size(); i++) {
                BannerItem item = new BannerItem();
                // String.valueOf turns a missing key into the text "null" rather than throwing,
                // and the same holds for the two fields below.
                item.title = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 123)));
                item.imageUrl = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 123)));
                item.link = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 123)));
                bannerItems.add(item);

                binding.banner.setAdapter(new BannerAdapter()).setLifecycleRegistry(getLifecycle()).create(bannerItems);
            }
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            // The adapter is given FirstActivity.homeTools itself, so it shows whatever that
            // static list holds.
            BaseAdapter adapter = new HomeToolsAdapter(FirstActivity.homeTools);
            adapter.setOnItemClickListener(
                    new HomeToolClickListener(this));
            binding.rv.setAdapter(adapter);
            binding.gdtz.setContent(String.valueOf(FirstActivity.config.get(stringDecrypt("", 123))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentOneBinding viewBinding, FragmentActivity activity) {
        // Runs before lazyLoad and outside any try block, so FirstActivity.config must already be
        // filled; a null map throws here.
        viewBinding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 123))));
        viewBinding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 123))));
        viewBinding.text.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 123))));
        // The first card gets radius 12 on two corners and 0 on the other two; the second card
        // gets 24 on all four.
        ViewUtils.setCornerRadii(context, viewBinding.cardOne, 12, 12, 0, 0);
        ViewUtils.setCornerRadii(context, viewBinding.cardTwo, 24, 24, 24, 24);
        viewBinding.iconCard.setOnClickListener(
                new SwitchClickListener(2, this));
        viewBinding.searchCard.setOnClickListener(
                new ClickRouter(3, this));
    }

    private void openBrowser(View v, HashMap<String, Object> item
            , final int position) {
        // The browser activity receives one value from the clicked item as a string extra.
        Intent intent = new Intent(v.getContext(), BrowserActivity.class);
        intent.putExtra(stringDecrypt("", 123), String.valueOf(item.get(stringDecrypt("", 123))));
        startActivity(intent);
    }

    private void shareApp(View view) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(stringDecrypt("", 123));
        shareIntent.putExtra(stringDecrypt("", 123), String.valueOf(FirstActivity.config.get(stringDecrypt("", 123))));
        shareIntent.setType(stringDecrypt("", 123));

        // createChooser makes the system show the app picker every time instead of reusing a
        // default target.
        startActivity(Intent.createChooser(shareIntent, stringDecrypt("", 123)));
    }

    private void openSearchScreen(View view) {
        // Uses the fragment's context field rather than the view's context.
        startActivity(new Intent(context, SearchAppActivity.class));
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with the given key
    public static String stringDecrypt(String encrypted, int key) {
        try {
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            byte keyByte = (byte) (key ^ 9);
            byte current = (byte) (bytes[0] ^ 0x13);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ keyByte);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Public static wrappers let listener classes reach the private actions with an explicit
     * fragment instance.
     */
    public static void openSearchScreen(OneFragment fragment, View view) {
        fragment.openSearchScreen(view);
    }

    public static void shareApp(OneFragment fragment, View view) {
        fragment.shareApp(view);
    }

    public static void openBrowser(OneFragment fragment, View view,
                                  HashMap<String, Object> item, final int position) {
        fragment.openBrowser(view, item, position);
    }
}
