/*
 * Click listener that passes its SearchActivity and the view to
 * SearchActivity.dispatchShowSwitchPanel.
 */
package app.listener;

import android.view.View;

import com.app.main.SearchActivity;

/**
 * Opens the search screen's type switch panel.
 */
public final class ShowSwitchPanelListener implements View.OnClickListener {

    public final SearchActivity activity;

    public ShowSwitchPanelListener(SearchActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        SearchActivity.dispatchShowSwitchPanel(activity, view);

    }
}
