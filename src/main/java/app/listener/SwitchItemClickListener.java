/*
 * Item click listener that forwards the activity, the switch adapter, the view, the item map and
 * the position to SearchActivity.dispatchSelectSwitchItem.
 */
package app.listener;

import android.view.View;

import com.app.main.SearchActivity;
import com.app.xxrjk.adapter.SwitchListAdapter;
import com.app.xxrjk.base.BaseAdapter;

import java.util.HashMap;

/**
 * Picks the search type from the switch list; data must be a HashMap.
 */
public final class SwitchItemClickListener implements BaseAdapter.OnItemClickListener {

    public final SearchActivity activity;

    public final SwitchListAdapter adapter;

    public SwitchItemClickListener(SearchActivity activity, SwitchListAdapter adapter) {

        this.activity = activity;

        this.adapter = adapter;

    }

    @Override
    public void onItemClick(View view, int position, Object data) {

        // The argument order differs from onItemClick: the map comes before the position. A
        // non-HashMap data value throws here.
        SearchActivity.dispatchSelectSwitchItem(activity, adapter, view, (HashMap) data, position);

    }
}
