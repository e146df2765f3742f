/*
 * Acts as both item-click and load-more listener, forwarding each event to a static handler with
 * owner and extra cast to the types that handler needs.
 */
package app.listener;

import android.view.View;

import com.app.main.DownActivity;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.FragmentWallBinding;
import com.app.xxrjk.fragment.StickerFragment;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class StickerListener implements
        BaseAdapter.OnItemClickListener,
        OnLoadMoreListener {

    public final Object owner;
    public final Object extra;

    public StickerListener(Object owner, Object extra) {
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        // A click needs a DownActivity and a String array, while load-more needs a StickerFragment
        // and a FragmentWallBinding. One instance therefore fits only one of the two roles, and
        // the other role throws ClassCastException.
        DownActivity.handleSwitchItemSelected((DownActivity) owner, (String[]) extra, view, (HashMap) data, position);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshEvent) {
        StickerFragment.loadNextPage((StickerFragment) owner, (FragmentWallBinding) extra, refreshEvent);
    }
}
