/*
 * Tab title strategy for the wallpaper and sticker tabs of SearchActivity, which passes each tab
 * to a static method of the activity.
 */
package listener;

import com.app.main.SearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Names the tabs of the search screen's wallpapers and stickers.
 */
public final class WallTabTitleBinder implements TabLayoutMediator.TabConfigurationStrategy {

    public final SearchActivity activity;

    public WallTabTitleBinder(SearchActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {

        // The activity decides each title by position.
        SearchActivity.dispatchWallTabTitle(activity, tab, position);

    }
}
