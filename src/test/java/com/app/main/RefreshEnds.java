/*
 * Collects, in order, the success flag SmartRefreshLayout passes to its multi listener each time a
 * header refresh or a footer load more finishes. Tests wait until a list is non-empty, then
 * compare it with an expected list such as [false].
 */
package com.app.main;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.ArrayList;
import java.util.List;

/** Records how each refresh (header) and load more (footer) of a list ends, as the layout reports it. */
class RefreshEnds extends SimpleMultiListener {
    final List<Boolean> header = new ArrayList<>();
    final List<Boolean> footer = new ArrayList<>();

    static RefreshEnds of(SmartRefreshLayout srl) {
        RefreshEnds ends = new RefreshEnds();
        srl.setOnMultiListener(ends);
        return ends;
    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {
        this.header.add(success);
    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {
        this.footer.add(success);
    }
}
