/*
 * Click listener that casts target according to index and calls the matching static screen
 * handler.
 */
package app.listener;

import android.view.View;

import com.app.main.AppDetailsActivity;
import com.app.main.BrowserActivity;
import com.app.main.SearchActivity;
import com.app.main.TaskActivity;

/**
 * One listener serves several screens. The index picks both the handler and the cast type of
 * target, so they must be passed as matching pairs.
 */
public final class ScreenClickRouter implements View.OnClickListener {

    public final Object target;

    public final int index;

    public ScreenClickRouter(Object target, int index) {

        this.target = target;

        this.index = index;

    }

    @Override
    public void onClick(View view) {

        // Index 0 is AppDetailsActivity's back handler, 1 BrowserActivity's switch-layout hide and
        // 2 SearchActivity's search click. Every other index, not only 3, goes to TaskActivity's
        // save handler, so any unlisted index casts the target to TaskActivity.
        switch (index) {
            case 0:
                AppDetailsActivity.handleGoBack((AppDetailsActivity) target, view);
                break;
            case 1:
                BrowserActivity.handleHideSwitchLayout((BrowserActivity) target, view);
                break;
            case 2:
                SearchActivity.dispatchSearchClick((SearchActivity) target, view);
                break;
            default:
                TaskActivity.onSaveClick((TaskActivity) target, view);
                break;
        }
    }
}
