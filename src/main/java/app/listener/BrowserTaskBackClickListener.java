/*
 * Click listener that casts target according to index and forwards the click to that screen's
 * static back handler.
 */
package app.listener;

import android.view.View;

import com.app.main.BrowserActivity;
import com.app.main.TaskActivity;

/**
 * Back buttons: index 0 forwards to BrowserActivity's back handler, index 1 to TaskActivity's. The
 * target must be the matching screen.
 */
public final class BrowserTaskBackClickListener implements View.OnClickListener {

    public final int index;

    public final Object target;

    public BrowserTaskBackClickListener(int index, Object target) {

        this.index = index;

        this.target = target;

    }

    @Override
    public void onClick(View view) {

        // An index other than 0 or 1 makes the click do nothing. A target of the wrong type throws
        // ClassCastException only at click time.
        switch (index) {
            case 0:
                BrowserActivity.handleBackClicked((BrowserActivity) target, view);
                break;
            case 1:
                TaskActivity.onBackClick((TaskActivity) target, view);
                break;
        }
    }
}
