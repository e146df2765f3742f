/*
 * TabLayoutMediator strategy that forwards each tab and its position to
 * SearchActivity.dispatchMusicTabTitle.
 */
package app.listener;

import com.app.main.SearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Names the tabs of the search screen's music sources.
 */
public final class MusicTabTitleBinder implements TabLayoutMediator.TabConfigurationStrategy {

    public final SearchActivity activity;

    public MusicTabTitleBinder(SearchActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {

        // The mediator calls this once per page, so titles follow the page order.
        SearchActivity.dispatchMusicTabTitle(activity, tab, position);

    }
}
