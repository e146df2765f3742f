/*
 * Shows Aria download tasks as rows of a shared list. Each bind shows the name, a state word, the
 * percent and the downloaded and total sizes. State and progress updates are matched to a row by
 * task key: the listed entity is swapped for the fresh one and only that row is redrawn. An update
 * whose key is not listed is ignored.
 */
package com.app.xxrjk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemDownBinding;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.common.AbsNormalEntity;

import java.util.ArrayList;
import java.util.List;

import util.ViewUtils;

/**
 * The list of Aria download tasks: file name, state, progress bar and size of each task.
 * DownActivity refreshes a row through updateState / setProgress from Aria's task callbacks.
 */
public class DownAdapter extends BaseAdapter<AbsEntity> {

    // Indexed by Aria's IEntity.STATE_FAIL (0) .. IEntity.STATE_CANCEL (7).
    private static final String[] STATES = {"failed", "complete", "stopped", "waiting", "running", "preparing", "preparing", "cancelled"};

    public DownAdapter(List<AbsEntity> data) {
        // DownActivity hands over its own ArrayList and clears it later, so the list is shared, not copied.
        super((ArrayList<AbsEntity>) data);
    }

    @Override
    public Class<? extends ViewBinding> itemBindingClass(ViewGroup parent, int viewType) {
        return ItemDownBinding.class;
    }

    @Override
    public int getItemViewType(int position, AbsEntity item) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding itemViewBinding, AbsEntity entity, int position, int viewType, ArrayList<AbsEntity> data) {
        ItemDownBinding itemBinding = (ItemDownBinding) itemViewBinding;
        // Normal entities show their file name; any other kind of entity falls back to its key.
        itemBinding.name.setText(entity instanceof AbsNormalEntity ? ((AbsNormalEntity) entity).getFileName() : entity.getKey());
        int state = entity.getState();
        // A state outside 0..7 shows empty text instead of throwing; for example, state 4 shows
        // "running".
        itemBinding.state.setText(state >= 0 && state < STATES.length ? STATES[state] : "");
        itemBinding.progress.setProgress(entity.getPercent());
        // Shows downloaded bytes over total bytes, both formatted by ViewUtils.formatSize.
        itemBinding.size.setText(ViewUtils.formatSize(entity.getCurrentProgress()) + " / " + ViewUtils.formatSize(entity.getFileSize()));
    }

    public void updateState(AbsEntity entity) {
        // Both state changes and progress ticks go through replace, so they redraw a row the same
        // way.
        replace(entity);
    }

    public void setProgress(AbsEntity entity) {
        replace(entity);
    }

    // Puts the task's current entity in place of the listed one with the same key and redraws that row.
    private void replace(AbsEntity entity) {
        // A linear scan by key; the first match wins, so with duplicate keys only the earlier row
        // is ever updated.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getKey().equals(entity.getKey())) {
                data.set(i, entity);
                notifyItemChanged(i);
                return;
            }
        }
    }
}
