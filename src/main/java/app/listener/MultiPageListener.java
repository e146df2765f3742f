/*
 * Lets one object serve three roles: refresh and load-more listener for a SmartRefreshLayout, and
 * item-click listener for a BaseAdapter. Each event goes to a static handler on a fragment or
 * activity. kind selects the handler for refresh and load-more, and owner and extra are cast to
 * whatever that handler needs. An instance therefore only works for the callbacks whose kind and
 * argument types it was built for; any other use throws ClassCastException.
 */
package app.listener;

import android.view.View;

import com.app.main.BrowserActivity;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.FragmentAppListBinding;
import com.app.xxrjk.databinding.FragmentMusicTwoBinding;
import com.app.xxrjk.databinding.FragmentVxatAppBinding;
import com.app.xxrjk.fragment.AppListFragment;
import com.app.xxrjk.fragment.HlxAppFragment;
import com.app.xxrjk.fragment.MusicTwoFragment;
import com.app.xxrjk.fragment.VxatAppFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * One class serves three callbacks. The types of owner and extra must suit the callback that is
 * actually used.
 */
public final class MultiPageListener implements
        BaseAdapter.OnItemClickListener,
        OnRefreshListener,
        OnLoadMoreListener {

    /**
     * onRefresh checks only for 1 and onLoadMore only for 2. Every other value goes to the default
     * handler, so kind 1 used for load-more reaches MusicTwoFragment.
     */
    public final int kind;
    public final Object owner;
    public final Object extra;

    public MultiPageListener(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onRefresh(RefreshLayout layout) {
        switch (kind) {
            case 1:
                // Only this branch downcasts the layout to SmartRefreshLayout; the default branch
                // passes the RefreshLayout interface unchanged.
                AppListFragment.refreshList((AppListFragment) owner, (FragmentAppListBinding) extra, (SmartRefreshLayout) layout);
                break;
            default:
                VxatAppFragment.refreshList((VxatAppFragment) owner, (FragmentVxatAppBinding) extra, layout);
                break;
        }
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        // Ignores kind; owner must be a BrowserActivity and extra a String array.
        BrowserActivity.handleSwitchItemSelected((BrowserActivity) owner, (String[]) extra, view, (HashMap) data, position);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshEvent) {
        switch (kind) {
            case 2:
                // Both load-more branches cast extra to FragmentMusicTwoBinding, so this fragment
                // must be paired with that binding type too.
                HlxAppFragment.loadNextPage((HlxAppFragment) owner, (FragmentMusicTwoBinding) extra, refreshEvent);
                break;
            default:
                MusicTwoFragment.loadNextPage((MusicTwoFragment) owner, (FragmentMusicTwoBinding) extra, refreshEvent);
                break;
        }
    }
}
