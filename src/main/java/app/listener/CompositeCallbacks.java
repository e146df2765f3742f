/*
 * Adapts a single host object to tab-title, pull-to-refresh and list-item callbacks, and each
 * callback forwards straight to a static method on the host's class with its arguments cast.
 */
package app.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.main.SearchActivity;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.fragment.HcWallFragment;
import com.app.xxrjk.fragment.SniffAudioFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

/**
 * Implements three callback interfaces over one host. Each method casts host to a different type,
 * so an instance works only for the interface matching its host.
 */
public final class CompositeCallbacks implements TabLayoutMediator.TabConfigurationStrategy, OnRefreshListener, BaseAdapter.OnItemClickListener {

    /**
     * Typed as Object because the expected class differs per callback: a wall fragment for
     * refresh, an audio fragment for item clicks and a search activity for tabs.
     */
    public final Object host;

    public CompositeCallbacks(Object host) {

        this.host = host;

    }

    /**
     * The layout arrives as the library's interface and is cast to SmartRefreshLayout, so this
     * listener must be registered on that concrete layout.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // 刷新
        HcWallFragment.refreshList((HcWallFragment) host, (SmartRefreshLayout) refreshLayout);

    }

    @Override
    public void onItemClick(View view, int position, Object data) {

        // The data must be a HashMap row, and position is passed last, after the map, unlike the
        // order this callback receives them in.
        SniffAudioFragment.playAudio((SniffAudioFragment) host, view, (HashMap) data, position);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {

        // The mediator asks for each tab in turn, and position selects which title the search
        // activity applies.
        SearchActivity.dispatchSniffTabTitle((SearchActivity) host, tab, position);

    }
}
