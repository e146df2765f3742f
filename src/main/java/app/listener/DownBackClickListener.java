/*
 * Click listener that, for index 0, passes its DownActivity and the clicked view to
 * DownActivity.handleBackClicked.
 */
package app.listener;

import android.view.View;

import com.app.main.DownActivity;

/**
 * Back button of the download list: index 0 forwards to DownActivity's back handler.
 */
public final class DownBackClickListener implements View.OnClickListener {

    public final int index;

    public final DownActivity activity;

    public DownBackClickListener(int index, DownActivity activity) {

        this.index = index;

        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        // Any other index leaves the click with no effect.
        switch (index) {
            case 0:
                DownActivity.handleBackClicked(activity, view);
                break;
        }
    }
}
