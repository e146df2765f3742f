/*
 * Fills a profile-style page from the static FirstActivity.config map and the
 * FirstActivity.meLinks list, and wires its clickable views to intents. onInitView sets five
 * labels from config and rounds two cards through ViewUtils. It then binds up to four link rows,
 * each reading the entry at a fixed index of meLinks, and a list shorter than four stops the
 * binding at the first missing index. Every lookup key, intent action, extra name and MIME type
 * comes from stringDecrypt at run time rather than from a literal.
 */
package com.app.xxrjk.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.main.BrowserActivity;
import com.app.main.DownActivity;
import com.app.main.FirstActivity;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentFourBinding;
import util.ViewUtils;

public class FourFragment extends BaseFragment<FragmentFourBinding> {


    /**
     * 通过系统分享发送config中的文本
     */
    public void shareConfig(View view) {
        // Builds an implicit intent whose action, extra key and type all come from stringDecrypt.
        // The extra value passes through String.valueOf, so a lookup that yields null is sent as
        // the text "null" instead of throwing.
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 60));
        intent.putExtra(stringDecrypt("", 60), String.valueOf(FirstActivity.config.get(stringDecrypt("", 60))));
        intent.setType(stringDecrypt("", 60));
        // The chooser makes the system show an app picker on every share, and its title also comes
        // from stringDecrypt.
        startActivity(Intent.createChooser(intent, stringDecrypt("", 60)));
    }


    private void openFirstItemBrowser(View view) {
        // Opens the in-app BrowserActivity with one value of the first meLinks entry. This
        // listener is only attached after onInitView has read index 0 successfully.
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(stringDecrypt("", 60), String.valueOf(FirstActivity.meLinks.get(0).get(stringDecrypt("", 60))));
        startActivity(intent);
    }


    private void openSecondItemBrowser(View view) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(stringDecrypt("", 60), String.valueOf(FirstActivity.meLinks.get(1).get(stringDecrypt("", 60))));
        startActivity(intent);
    }


    private void openThirdItemBrowser(View view) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(stringDecrypt("", 60), String.valueOf(FirstActivity.meLinks.get(2).get(stringDecrypt("", 60))));
        startActivity(intent);
    }


    /**
     * Unlike the first three rows, the fourth passes its value through Uri.parse to an implicit
     * intent rather than to BrowserActivity. Any exception, such as no activity handling the
     * intent, is only logged.
     */
    private void openFourthItemUri(View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 60));
            intent.setData(Uri.parse(String.valueOf(FirstActivity.meLinks.get(3).get(stringDecrypt("", 60)))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 通过系统分享发送config中的文本
     */
    public void shareConfigAlt(View view) {
        // Follows the same steps as shareConfig, but is bound to iconCard instead of the second
        // button.
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 60));
        intent.putExtra(stringDecrypt("", 60), String.valueOf(FirstActivity.config.get(stringDecrypt("", 60))));
        intent.setType(stringDecrypt("", 60));
        startActivity(Intent.createChooser(intent, stringDecrypt("", 60)));
    }


    /**
     * 设置左上到右下的渐变背景
     */
    private void setGradientDrawable(View view, String startColor, String endColor) {
        // The colors run from top-left to bottom-right. Color.parseColor throws
        // IllegalArgumentException for text it cannot parse, such as "#12".
        view.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{Color.parseColor(startColor), Color.parseColor(endColor)}));
    }


    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentFourBinding binding, FragmentActivity activity) {
        // Each label shows String.valueOf of a config lookup, so a lookup that yields null
        // displays the literal text "null".
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 60))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 60))));
        binding.name.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 60))));
        binding.content.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 60))));
        binding.size.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 60))));
        // cardOne gets 12 on the first two corner arguments and 0 on the last two, while cardTwo
        // gets 24 on all four.
        ViewUtils.setCornerRadii(context, binding.cardOne,12,12,0,0);
        ViewUtils.setCornerRadii(context, binding.cardTwo,24,24,24,24);

        // Both buttons are wired outside the try block, so they respond even when meLinks has
        // fewer than four entries.
        binding.one.setOnClickListener(v -> startActivity(new Intent(context, DownActivity.class)));
        binding.two.setOnClickListener(v -> shareConfig(v));

        // Rows are bound in index order. With two entries, rows one and two get text and
        // listeners, get(2) throws IndexOutOfBoundsException, and rows three and four keep their
        // layout defaults with no click handler.
        try {
            binding.oneName.setText(String.valueOf(FirstActivity.meLinks.get(0).get(stringDecrypt("", 60))));
            binding.oneContent.setText(String.valueOf(FirstActivity.meLinks.get(0).get(stringDecrypt("", 60))));
            binding.itemOne.setOnClickListener(v -> openFirstItemBrowser(v));

            binding.twoName.setText(String.valueOf(FirstActivity.meLinks.get(1).get(stringDecrypt("", 60))));
            binding.twoContent.setText(String.valueOf(FirstActivity.meLinks.get(1).get(stringDecrypt("", 60))));
            binding.itemTwo.setOnClickListener(v -> openSecondItemBrowser(v));

            binding.threeName.setText(String.valueOf(FirstActivity.meLinks.get(2).get(stringDecrypt("", 60))));
            binding.threeContent.setText(String.valueOf(FirstActivity.meLinks.get(2).get(stringDecrypt("", 60))));
            binding.itemThree.setOnClickListener(v -> openThirdItemBrowser(v));


            binding.fourName.setText(String.valueOf(FirstActivity.meLinks.get(3).get(stringDecrypt("", 60))));
            binding.fourContent.setText(String.valueOf(FirstActivity.meLinks.get(3).get(stringDecrypt("", 60))));
            binding.itemFour.setOnClickListener(v -> openFourthItemUri(v));

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Bound after the try block, so it is attached whatever the length of meLinks.
        binding.iconCard.setOnClickListener(v -> shareConfigAlt(v));


    }


    /**
     * 将十六进制字符串转为字节后逐字节异或解密
     */
    public static String stringDecrypt(String hexString, int base64Code) {
        // Reads the input two characters at a time, maps each character to its index in hexStr,
        // and packs the pair into one byte as high and low nibble, so an odd trailing character is
        // ignored. Any exception is logged and the empty string is returned.
        try {
            int len = hexString.length() / 2;
            char[] chars = hexString.toCharArray();
            String hexStr = "";
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (hexStr.indexOf(chars[pos]) << 4 | hexStr.indexOf(chars[pos + 1]));
            }

            // b depends only on base64Code: with 60, the value every call in this class uses, it
            // is 0x3C ^ 0x1A = 0x26.
            byte k = '\u001A';
            byte b = (byte) (base64Code ^ k);
            // The first byte uses the fixed character '\'' in place of a previous output byte.
            byte last = (byte) (bytes[0] ^ '\'');
            bytes[0] = last;
            for (int i = 1; i < len; i++) {
                // Each output byte is XORed into the next, so bytes must be processed left to
                // right, and changing input byte i changes every output byte from i onward.
                last = (byte) ((last ^ bytes[i]) ^ b);
                bytes[i] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
