/*
 * Fills an information tab from data already held in static fields of FirstActivity. onInitView
 * sets the title, subtitle and card corners and wires the icon card to a share chooser. lazyLoad
 * then binds the list of FirstActivity.inform entries, where tapping an entry opens
 * BrowserActivity with one value taken from that entry.
 */
package com.app.xxrjk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.main.BrowserActivity;
import com.app.main.FirstActivity;
import com.app.xxrjk.adapter.InformListAdapter;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentThreeBinding;

import java.util.HashMap;

import util.ViewUtils;

public class ThreeFragment extends BaseFragment<FragmentThreeBinding> {

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentThreeBinding binding, FragmentActivity activity) {
        // String.valueOf turns a missing config entry into the text "null" instead of throwing.
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 26))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 26))));
        // The first card gets two corners of 12 and two of 0, and the second card gets all four at
        // 24.
        ViewUtils.setCornerRadii(context, binding.cardOne, 12, 12, 0, 0);
        ViewUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        binding.iconCard.setOnClickListener(v -> shareText(v));
    }

    @Override
    public void lazyLoad() {
        try {
            // Starting a transition before setting the adapter animates the list appearing.
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            BaseAdapter adapter = new InformListAdapter(FirstActivity.inform);
            adapter.setOnItemClickListener((v, position, item) -> openBrowser(v, (HashMap<String, Object>) item, position));
            binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openBrowser(View v, HashMap<String, Object> item, int position) {
        Intent intent = new Intent(v.getContext(), BrowserActivity.class);
        // Only one value of the tapped entry is passed on, and it arrives as the text "null" if
        // the key is absent.
        intent.putExtra(stringDecrypt("", 26), String.valueOf(item.get(stringDecrypt("", 26))));
        startActivity(intent);
    }

    public void shareText(View v) {
        // The action, extra, MIME type and chooser title all come from decoded constants, and the
        // chooser lets the user pick a target on every share.
        Intent shareIntent = new Intent();
        shareIntent.setAction(stringDecrypt("", 26));
        shareIntent.putExtra(stringDecrypt("", 26), String.valueOf(FirstActivity.config.get(stringDecrypt("", 26))));
        shareIntent.setType(stringDecrypt("", 26));
        startActivity(Intent.createChooser(shareIntent, stringDecrypt("", 26)));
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
            // These two constants differ from the other fragments' copies, so each class decodes
            // only the strings made for it.
            byte decKey = (byte) (key ^ 0x6f);
            byte last = (byte) (decrypted[0] ^ 0x63);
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
