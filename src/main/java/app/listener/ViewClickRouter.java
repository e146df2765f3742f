/*
 * Dispatches a click by index to one of four static handlers, casting the target to what each
 * needs: a browser activity, a bottom sheet, a banner item or the list fragment's binding.
 */
package app.listener;

import android.view.View;

import com.app.main.BrowserActivity;
import com.app.main.MainActivity;
import com.app.xxrjk.adapter.BannerAdapter;
import com.app.xxrjk.databinding.FragmentAppListBinding;
import com.app.xxrjk.fragment.AppListFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import model.BannerItem;

public final class ViewClickRouter implements View.OnClickListener {

    public final int index;

    /**
     * Because the banner case stores the clicked item itself, each banner needs its own instance
     * so that clicks can tell the items apart.
     */
    public final Object target;

    public ViewClickRouter(int index, Object target) {

        this.index = index;

        this.target = target;

    }

    @Override
    public void onClick(View view) {

        // Index 3 and every other unmatched value, negatives included, reach the retry handler.
        switch (index) {

            case 0:
                BrowserActivity.handleShowSwitchLayout((BrowserActivity) target, view);
                break;
            case 1:
                MainActivity.onSheetCancelClick((BottomSheetDialog) target, view);
                break;
            case 2:
                // The target here is the clicked BannerItem, not the adapter itself.
                BannerAdapter.onBannerClick((BannerItem) target, view);
                break;
            default:
                // Only the view binding is passed here, not the fragment that owns it.
                AppListFragment.retryRefresh((FragmentAppListBinding) target, view);
                break;

        }
    }
}
