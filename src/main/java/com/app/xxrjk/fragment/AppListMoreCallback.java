/*
 * Parses a response body into a map, extracts one entry as a list of row maps, and appends those
 * rows to the fragment's list with a slide-in animation and a range insert on the adapter.
 * Intermediate results go into the fragment's nextPageData and nextPageRows fields. A JSON syntax
 * error or a null along the way goes to fragment.loadMoreFailed, the same handler as a transport
 * failure.
 */
package com.app.xxrjk.fragment;

import android.view.Gravity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.main.ListMapTypeToken;
import com.app.main.MapTypeToken;
import com.app.xxrjk.databinding.FragmentAppListBinding;

import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import util.ResponseCallback;

/**
 * The next page of AppListFragment's list: appends the rows to the list the adapter shows and ends
 * the load-more.
 */
public final class AppListMoreCallback extends ResponseCallback {

    public final AppListFragment fragment;
    public final FragmentAppListBinding binding;

    public AppListMoreCallback(AppListFragment fragment, FragmentAppListBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(int code, Object body) {
        String json = (String) body;
        try {
            fragment.nextPageData = new Gson().fromJson(json, new MapTypeToken().getType());
            // The entry is serialized back to JSON and reparsed so Gson builds it as the
            // ListMapTypeToken type. If the key is absent, nextPageRows ends up null, which raises
            // NullPointerException by nextPageRows.size() at the latest.
            fragment.nextPageRows = new Gson().fromJson(new Gson().toJson(fragment.nextPageData.get(AppListLoadCallback.decode(""))), new ListMapTypeToken().getType());
            // This is called before rows changes, so the transition captures the state before the
            // insert.
            TransitionManager.beginDelayedTransition(binding.rv, new Slide(Gravity.BOTTOM).setDuration(400L));
            fragment.rows.addAll(fragment.nextPageRows);
            RecyclerView.Adapter adapter = binding.rv.getAdapter();
            Objects.requireNonNull(adapter);
            // The start index is the size before the append. For example, 20 rows plus a page of
            // 10 gives start 30 − 10 = 20 with count 10. This call therefore must follow addAll.
            adapter.notifyItemRangeInserted(fragment.rows.size() - fragment.nextPageRows.size(), fragment.nextPageRows.size());
            binding.srl.finishLoadMore(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            fragment.loadMoreFailed();
        }
    }

    @Override
    public final void onFailure() {
        fragment.loadMoreFailed();
    }
}
