/*
 * Lists Aria download tasks and updates each row as its task changes. initActivity styles the
 * status bar and cards, then initData registers this activity with Aria, loads every known task
 * into mData in reversed order and binds DownAdapter. Task callbacks arrive through the listener
 * proxy and update rows with updateState or setProgress. A popup switch panel offers two actions;
 * each removes all tasks, one also deleting their files, and empties mData to match.
 */
package com.app.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.listener.DownBackClickListener;
import app.listener.ClickRouter;
import app.listener.StickerListener;
import app.listener.SwitchClickListener;

import com.app.xxrjk.adapter.DownAdapter;
import com.app.xxrjk.adapter.SwitchListAdapter;
import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ActivityDownBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.gyf.immersionbar.ImmersionBar;

import util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DownActivity extends BaseActivity<ActivityDownBinding> {
    /**
     * Created in initData. Every task callback dereferences it, so callbacks rely on initData
     * having run.
     */
    private DownAdapter mAdapter;
    /**
     * Cleared together with Aria's task list, so the shown rows match Aria after a removal.
     */
    private List<AbsEntity> mData = new ArrayList<>();

    @SuppressLint("NotifyDataSetChanged")
    private void initData() {
        // Registers this activity for Aria download callbacks, which reach the methods below
        // through the listener proxy.
        Aria.download(context).register();
        // A cache this large keeps almost every row view instead of rebinding it while scrolling.
        binding.rv.setItemViewCacheSize(9999);
        List<AbsEntity> tasks = Aria.download(this).getTotalTaskList();
        // A null or empty result leaves mData empty, and the adapter then shows no rows.
        if (tasks != null && !tasks.isEmpty()) {
            mData.addAll(tasks);
        }

        // Reverses the order Aria returned, so the last task in Aria's list is shown first.
        Collections.reverse(mData);
        mAdapter = new DownAdapter(mData);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.rv.setAdapter(mAdapter);
        // The two names label the menu rows and are later matched against the tapped row in
        // onSwitchItemSelected.
        String[] names = new String[]{stringDecrypt("", 115),
                stringDecrypt("", 115)};
        String[] contents = new String[]{stringDecrypt("", 115),
                stringDecrypt("", 115)};
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
        for (int n = 0; n < names.length; n++) {
            HashMap<String, Object> item = new HashMap<>();
            item.put(stringDecrypt("", 115), names[n]);
            item.put(stringDecrypt("", 115), contents[n]);
            rows.add(item);
        }
        BaseAdapter adapter = new SwitchListAdapter(rows);
        // StickerListener gets the names array, so onSwitchItemSelected can tell which row was
        // tapped.
        adapter.setOnItemClickListener(new StickerListener(this, names));
        binding.switchRv.setAdapter(adapter);
        binding.switchLayout.setOnClickListener(new SwitchClickListener(0, this));
        binding.iconCard.setOnClickListener(new ClickRouter(0, this));
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onSwitchItemSelected(final String[] names, View v, HashMap<String, Object> item, int position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        ViewUtils.transitionCards(binding.getRoot(), binding.switchCard, binding.iconCard);
        if (names[0].equals(item.get(stringDecrypt("", 115)))) {
            // The flag tells Aria whether to also delete downloaded files: false here keeps them,
            // and true in the second branch removes them.
            Aria.download(this).removeAllTask(false);
            mData.clear();
            // The whole list is redrawn because every row is gone at once.
            binding.rv.getAdapter().notifyDataSetChanged();
        }
        if (names[1].equals(item.get(stringDecrypt("", 115)))) {
            Aria.download(this).removeAllTask(true);
            mData.clear();
            binding.rv.getAdapter().notifyDataSetChanged();
        }
    }

    private void hideSwitchLayout(View v) {
    	binding.switchLayout.setVisibility(View.INVISIBLE);
        ViewUtils.transitionCards(binding.getRoot(), binding.switchCard, binding.iconCard);
    }

    private void showSwitchLayout(View v) {
    	binding.switchLayout.setVisibility(View.VISIBLE);
        ViewUtils.transitionCards(binding.getRoot(), binding.iconCard, binding.switchCard);
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String str, int k) {
        try {
            byte[] sj = new byte[str.length()/2];
            for (int i = 0; i < sj.length; i ++) {
                sj[i] = (byte) ("".indexOf((str.toCharArray())[2*i]) << 4 | "".indexOf((str.toCharArray())[2*i+1]));
            }
            // Every call in this class passes key 115, so u is 0x73 ^ 0x65 = 0x16 (22), which is
            // folded into each byte after the first.
            byte u = (byte) (k ^ 0x65);
            byte[] res = new byte[sj.length];
            // The first byte is unmasked with the fixed 45. Later bytes chain from the previous
            // output byte, so the order matters.
            res[0] = (byte) (sj[0] ^ 45);
            for (int bi = 1; bi < sj.length; bi ++) {
                res[bi] = (byte) (res[bi-1] ^ sj[bi] ^ u);
            }
            return new String(res, "");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static entry points used by the listener classes.
    public static void handleHideSwitchLayout(DownActivity activity, View view) {
        activity.hideSwitchLayout(view);
    }

    public static void handleBackClicked(DownActivity activity, View view) {
        activity.onBackClicked(view);
    }

    public static void handleSwitchItemSelected(DownActivity activity, String[] names, View view, HashMap item, int position) {
        activity.onSwitchItemSelected(names, view, item, position);
    }

    public static void handleShowSwitchLayout(DownActivity activity, View view) {
        activity.showSwitchLayout(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.reset();
        immersionBar.statusBarColor(R.color.primary);
        immersionBar.fitsSystemWindows(true);
        immersionBar.fullScreen(false);
        // Only an exact uiMode of 33 (normal type in night mode) keeps light status-bar icons; any
        // other value selects dark ones.
        boolean lightMode = getResources().getConfiguration().uiMode != 33;
        immersionBar.statusBarDarkFont(lightMode);
        immersionBar.init();
        binding.back.setOnClickListener(new DownBackClickListener(0, this));
        ViewUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        ViewUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        initData();
    }

    public void onPre(DownloadTask task) {
        // State-change callbacks pass the task's entity to updateState, so the adapter can refresh
        // that task's row.
        mAdapter.updateState(task.getEntity());
    }

    public void taskStart(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskRunning(DownloadTask task) {
        // Progress ticks go to setProgress rather than updateState.
        mAdapter.setProgress(task.getEntity());
    }

    public void taskStop(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskCancel(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
        Aria.download(this).getAllNotCompleteTask();
    }

    public void taskFail(DownloadTask task) {
        // Unlike the other callbacks, this one returns early on a null task or entity instead of
        // passing it to the adapter.
        if (task == null || task.getEntity() == null) {
            return;
 	   	}
        mAdapter.updateState(task.getEntity());
	}

    public void taskComplete(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void onWait(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskResume(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }
}
