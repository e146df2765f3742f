package app.listener;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.app.main.SearchActivity;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.fragment.HcWallFragment;
import com.app.xxrjk.fragment.SniffAudioFragment;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import refresh.RefreshCallback;

/**
 * Implements four callback interfaces over one host. Each method casts host to a different type,
 * so an instance works only for the interface matching its host.
 */
public final class CompositeCallbacks implements TabLayoutMediator.TabConfigurationStrategy, RefreshCallback, BaseAdapter.OnItemClickListener,  AccessibilityViewCommand {

    public final Object host;

    public CompositeCallbacks(Object obj) {

        this.host = obj;

    }

    @Override
    public void onRefresh(SmartRefreshLayout refreshLayout) {

        // 刷新
        HcWallFragment.reloadWall((HcWallFragment) host, refreshLayout);

    }

    @Override
    public void onItemClick(View view, int i, Object obj) {

        // The item object must be a HashMap. The position is passed last, the reverse of
        // onItemClick's order.
        SniffAudioFragment.onAudioItemClick((SniffAudioFragment) host, view, (HashMap) obj, i);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // Returns the handler's result as the command outcome.
        return BottomSheetDragHandleView.ﻝبـق((BottomSheetDragHandleView) host, view, commandArguments);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab,int i) {

        SearchActivity.applyTabTitleThird((SearchActivity) host, tab, i);

    }
}
