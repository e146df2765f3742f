/*
 * Forwards each list item click to AppDetailsActivity.handleOpenAppDetails, with the activity
 * given at construction and the item data cast to a HashMap.
 */
package app.listener;

import android.view.View;

import com.app.main.AppDetailsActivity;
import com.app.xxrjk.base.BaseAdapter;

import java.util.HashMap;

/**
 * 应用详情项点击事件监听器
 */
public final class AppDetailsClick implements BaseAdapter.OnItemClickListener {

    public final AppDetailsActivity activity;

    public AppDetailsClick(AppDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View itemView, int position, Object data) {
        // Data that is not a HashMap throws ClassCastException here, before the handler runs.
        AppDetailsActivity.handleOpenAppDetails(activity, itemView, (HashMap) data, position);
    }
}
