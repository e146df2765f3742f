/*
 * Dispatches a click by index: 0 calls a static back handler with the target as an activity, and
 * any other value calls a share method on the target as a fragment.
 */
package app.listener;

import android.view.View;

import com.app.main.AtlasActivity;
import com.app.xxrjk.fragment.FourFragment;

public final class AtlasClickListener implements View.OnClickListener {

    public final int index;

    /**
     * Held as Object so one class can serve both targets. Its runtime type must match what the
     * index selects, or the cast fails when the view is clicked.
     */
    public final Object target;

    public AtlasClickListener(int index, Object target){

        this.index = index;

        this.target = target;

    }

    @Override
    public void onClick(View view) {

        switch (index) {

            case 0:
                AtlasActivity.onBackClick((AtlasActivity) target, view);
                break;
            default:
                ((FourFragment) target).shareConfig(view);
                break;
        }
    }
}
