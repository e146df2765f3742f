/*
 * Shows a task screen whose title, text, image and task list come from FirstActivity's shared
 * config and task data. initActivity styles the status bar, sets up the back button and card
 * corners, then calls initData to fill the views and attach listeners. The static methods at the
 * end let those listener objects reach the private handlers. Saving checks the typed text against
 * a config value before it empties a file under the app's files directory and closes the screen.
 */
package com.app.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.xxrjk.adapter.TaskAdapter;
import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.databinding.ActivityTaskBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;
import app.listener.BrowserTaskBackClickListener;
import app.listener.MultiClickListener;
import app.listener.ScreenClickRouter;
import util.ViewUtils;

public class TaskActivity extends BaseActivity<ActivityTaskBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.reset();
        immersionBar.statusBarColor(R.color.primary);
        immersionBar.fitsSystemWindows(true);
        immersionBar.fullScreen(false);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        immersionBar.init();

        binding.back.setOnClickListener(new BrowserTaskBackClickListener(1, this));

        // cardOne gets two corners rounded at 18 and two left square, while cardTwo gets 24 on all
        // four.
        ViewUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        ViewUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);

        initData();

    }

    /**
     * Opens the URI from config with an Intent whose action is also decoded. Any failure, such as
     * no activity able to handle it, is only logged.
     */
    private void openLink(View view) {
        try {
            Uri uri = Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 26))));
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 26));
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void noOp(View view, HashMap item, int position) {
    }


    /**
     * Each failed check shows a toast and returns before any file work, so the file is written
     * only when the input equals the config value.
     */
    private void saveConfig(View view) {
        if (TextUtils.isEmpty(binding.searchEdit.getText())) {
            Toast.makeText(context, stringDecrypt("", 26), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!String.valueOf(binding.searchEdit.getText()).equals(String.valueOf(FirstActivity.config.get(stringDecrypt("", 26))))) {
            Toast.makeText(context, stringDecrypt("", 26), Toast.LENGTH_SHORT).show();
            return;
        }
        String filePath = getFilesDir() + stringDecrypt("", 26) + FirstActivity.config.get(stringDecrypt("", 26));
        // When the last separator is past index 0, the text before it is the parent folder, which
        // is created first; for files/a/b.txt that is files/a.
        int i = filePath.lastIndexOf(File.separator);
        if (i > 0) {
            ViewUtils.makeDir(filePath.substring(0, i));
        }
        File file = new File(filePath);
        try {
            if (!file.exists()) {
                // A failure here is only logged, and the FileWriter below still tries to open the
                // path.
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileWriter fw = null;
        try {
            // Append is false, so opening truncates the file, and writing an empty string leaves
            // it at zero bytes.
            fw = new FileWriter(new File(filePath), false);
            fw.write(""); // 清空文件内容
            fw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the writer even when write or flush throws.
            try {
                if (fw != null) {
                    fw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Toast.makeText(context, stringDecrypt("", 26), Toast.LENGTH_SHORT).show();
        finish();
    }

    private void initData() {

        binding.name.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 26))));
        binding.content.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 26))));

        // SIZE_ORIGINAL loads the image at its full source resolution, and a 300 ms cross-fade
        // plays when it arrives.
        Glide.with(context).load(String.valueOf(FirstActivity.config.get(stringDecrypt("", 26)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.img);

        binding.button.setOnClickListener(new MultiClickListener(2, this));

        RecyclerView.ItemAnimator itemAnimator = new SlideInUpAnimator();
        itemAnimator.setAddDuration(200);
        binding.rv.setItemAnimator(itemAnimator);
        // A cache this large keeps almost every off-screen row view instead of recycling it, so
        // rows are not bound again while scrolling.
        binding.rv.setItemViewCacheSize(9999);

        TaskAdapter taskAdapter = new TaskAdapter(FirstActivity.task);
        taskAdapter.setOnItemClickListener((view, position, data) -> TaskActivity.noOpClick(view, (HashMap) data, position));
        binding.rv.setAdapter(taskAdapter);

        binding.button1.setOnClickListener(new ScreenClickRouter(this, 3));

    }

    /**
     * The first character of each pair supplies the high four bits and the second the low four.
     * The first byte is XORed with 0x15, and each later byte becomes previous output XOR input XOR
     * key. The key is keyC XOR 111, so the keyC of 26 passed by every call here gives 117.
     */
    public static String stringDecrypt(String str, int keyC) {
        try {
            int xorkey = 111;  // 用于异或的key
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; ++i) {
                bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | ("".indexOf(chars[i * 2]) << 4));
            }
            // 异或解密
            byte key = (byte) (keyC ^ xorkey);
            byte previous = (byte) (bytes[0] ^ 0x15);
            bytes[0] = previous;
            for (int i = 1; i < len; ++i) {
                previous = (byte) (previous ^ bytes[i] ^ key);
                bytes[i] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * These static methods take the activity explicitly and forward to its private handlers, which
     * gives outside listener objects a way in.
     */
    public static void openLinkClick(TaskActivity activity, View view) {
        activity.openLink(view);
    }

    public static void noOpClick(View view, HashMap item, int position) {
        noOp(view, item, position);
    }

    public static void onSaveClick(TaskActivity activity, View view) {
        activity.saveConfig(view);
    }

    public static void onBackClick(TaskActivity activity, View view) {
        activity.goBack(view);
    }

    /**
     * Delegates to onBackPressed, so the button behaves like the system back action.
     */
    private void goBack(View view) {
        onBackPressed();
    }
}
