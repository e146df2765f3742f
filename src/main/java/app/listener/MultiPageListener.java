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
 * One class serves three callbacks. The types of hostA and hostB must suit the callback that is
 * actually used.
 */
public final class MultiPageListener implements
        BaseAdapter.OnItemClickListener,
        OnRefreshListener,
        OnLoadMoreListener {

    public final int kind;
    public final Object hostA;
    public final Object hostB;

    public MultiPageListener(int kind, Object hostA, Object hostB) {
        this.kind = kind;
        this.hostA = hostA;
        this.hostB = hostB;
    }

    @Override
    public final void onRefresh(RefreshLayout layout) {
        // Kind 1 goes to AppListFragment; every other value goes to VxatAppFragment.
        switch (kind) {
            case 1:
                AppListFragment.refreshList((AppListFragment) hostA, (FragmentAppListBinding) hostB, (SmartRefreshLayout) layout);
                break;
            default:
                VxatAppFragment.onRefresh((VxatAppFragment) hostA, (FragmentVxatAppBinding) hostB, layout);
                break;
        }
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        // Ignores kind; hostA must be a BrowserActivity and hostB a String array.
        BrowserActivity.handleSwitchItemSelected((BrowserActivity) hostA, (String[]) hostB, view, (HashMap) data, position);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshEvent) {
        // Kind 2 goes to HlxAppFragment; every other value, including 1, goes to MusicTwoFragment.
        // Both take a FragmentMusicTwoBinding.
        switch (kind) {
            case 2:
                HlxAppFragment.loadNextPage((HlxAppFragment) hostA, (FragmentMusicTwoBinding) hostB, refreshEvent);
                break;
            default:
                MusicTwoFragment.handleLoadMore((MusicTwoFragment) hostA, (FragmentMusicTwoBinding) hostB, refreshEvent);
                break;
        }
    }
}
