/*
 * SmartRefreshLayout load-more listener that passes its fragment, its binding and the refresh
 * layout to AppListFragment.loadNextPage.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.app.xxrjk.databinding.FragmentAppListBinding;
import com.app.xxrjk.fragment.AppListFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Load-more of AppListFragment's list: asks the fragment for the next page.
 */
public final class LoadMoreListener implements OnLoadMoreListener {

    public final AppListFragment fragment;

    public final FragmentAppListBinding binding;

    public LoadMoreListener(AppListFragment fragment, FragmentAppListBinding binding) {

        this.fragment = fragment;

        this.binding = binding;

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // This listener keeps no paging state. Each call forwards the same fragment and binding
        // given at construction.
        AppListFragment.loadNextPage(fragment, binding, refreshLayout);
    }
}
