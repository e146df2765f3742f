/*
 * Routes a view click to one of two static activity handlers, chosen by the index fixed at
 * construction. The stored activity is cast to the handler's own type, so the index and the
 * activity must be paired correctly.
 */
package app.listener;

import android.view.View;

import com.app.main.AppDetailsActivity;
import com.app.main.SearchAppActivity;
import com.app.xxrjk.base.BaseActivity;

public final class ActivityClickListener implements View.OnClickListener {

    public final BaseActivity activity;

    public final int index;

    public ActivityClickListener(BaseActivity activity, int index){

        this.index = index;

        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        // Index 0 goes to the download handler. Every other value, negatives included, falls to
        // the back handler, so a wrong pairing throws ClassCastException on click rather than at
        // construction.
        switch (index) {
            case 0:
                AppDetailsActivity.handleDownloadClick((AppDetailsActivity)activity, view);
                break;
            default:
                SearchAppActivity.handleBackClick((SearchAppActivity)activity, view);
                break;
        }
    }
}
