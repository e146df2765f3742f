package app.listener;

import android.view.View;

import com.app.main.SearchActivity;

/**
 * Opens the search screen's type switch panel.
 */
public final class ShowSwitchPanelListener implements View.OnClickListener {

    public final SearchActivity activity;

    public final int index;

    public ShowSwitchPanelListener(SearchActivity activity, int index) {

        this.activity = activity;

        this.index = index;

    }

    @Override
    public void onClick(View view) {

        SearchActivity.dispatchShowSwitchPanel(activity, view);

    }
}
