/*
 * Maps one listener class onto four unrelated handlers, chosen by index, each fed the target cast
 * to the type it expects. Index 0 goes to a download screen, 1 to a notice dialog, 2 to a share
 * action on a fragment, and anything else to a search-opening fragment action.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.main.DownActivity;
import com.app.main.MainActivity;
import com.app.xxrjk.fragment.FourFragment;
import com.app.xxrjk.fragment.OneFragment;

public final class ClickRouter implements View.OnClickListener {

    public final int index;

    public final Object target;

    public ClickRouter(int index, Object target) {

        this.index = index;

        this.target = target;

    }

    @Override
    public void onClick(View view) {

        // Indexes above 2 and negatives all reach the default branch, so a new case needs a number
        // that the default does not already absorb.
        switch (index) {

            case 0:
                DownActivity.handleShowSwitchLayout((DownActivity) target, view);
                break;
            case 1:
                MainActivity.onNoticeButtonClick((AlertDialog) target, view);
                break;
            case 2:
                ((FourFragment) target).shareConfigAlt(view);
                break;
            default:
                OneFragment.openSearchScreen((OneFragment) target, view);
                break;
        }
    }
}
