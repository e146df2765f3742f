/*
 * Refresh listener that forwards to MusicTwoFragment.refreshList with the fragment and binding it
 * was built with.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.app.xxrjk.databinding.FragmentMusicTwoBinding;
import com.app.xxrjk.fragment.MusicTwoFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh of the second music list.
 */
public final class RefreshListener implements OnRefreshListener {

    public final MusicTwoFragment fragment;

    public final FragmentMusicTwoBinding binding;

    public RefreshListener(MusicTwoFragment fragment, FragmentMusicTwoBinding binding) {

        this.fragment = fragment;

        this.binding = binding;

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // The cast to SmartRefreshLayout holds only while this listener is registered on a
        // SmartRefreshLayout; any other RefreshLayout throws ClassCastException here.
        MusicTwoFragment.refreshList(fragment, binding, (SmartRefreshLayout) refreshLayout);

    }
}
