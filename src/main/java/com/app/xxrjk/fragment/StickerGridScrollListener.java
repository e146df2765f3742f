/*
 * Listens to the scroll state of a staggered grid and asks its layout manager to reassign spans
 * once scrolling settles near the top. It holds only the layout manager it was given and does
 * nothing while a scroll is in progress.
 */
package com.app.xxrjk.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener of the staggered sticker grid (StickerFragment): the grid runs without gap
 * handling, so once scrolling stops back at the top it lays the spans out again, which closes the
 * gaps left above the first row.
 */
public class StickerGridScrollListener extends RecyclerView.OnScrollListener {

    private final StaggeredGridLayoutManager layoutManager;

    public StickerGridScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Passing null makes the manager allocate an array with one entry per span.
        int[] first = layoutManager.findFirstCompletelyVisibleItemPositions(null);
        // first[0] is span 0's first fully visible position, so 0 or 1 means the top has been
        // reached. A value of -1, meaning none is fully visible, also passes this test.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && first.length > 0 && first[0] <= 1) {
            layoutManager.invalidateSpanAssignments();
        }
    }
}
