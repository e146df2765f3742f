package app.listener;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

import com.app.main.LanzouActivity;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.fragment.MusicTwoFragment$3;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;

import http.FormRequest;
import ui.ViewUtils;
import widget.SearchViewHolder;

/**
 * The host's type decides which callback may be used. Calling any other callback throws
 * ClassCastException.
 */
public final class TouchExplorationListener implements TabLayoutMediator.TabConfigurationStrategy, BaseAdapter.OnItemClickListener, AccessibilityManagerCompat.TouchExplorationStateChangeListener {

    public final Object host;

    public TouchExplorationListener(Object obj) {

        this.host = obj;

    }

    @Override
    public void onItemClick(View view, int i, Object obj) {

        MusicTwoFragment$3 obj2 = (MusicTwoFragment$3) host;

        HashMap map = (HashMap) obj;

        // The progress indicator is shown before the request, and hiding it is left to the
        // callback.
        ViewUtils.showProgress(obj2.this$0.context);

        FormRequest formRequest = new FormRequest();

        formRequest.url = MusicTwoFragment$3.stringDecrypt("474955511f4055174d534f5f181d4a1a01191859571713525f544802174d534f5f");

        // The map value is parsed as a double and rounded, so "12.0" is sent as "12". A missing or
        // non-numeric value throws NumberFormatException before the request is sent.
        formRequest.addParam(MusicTwoFragment$3.stringDecrypt("4658"), String.valueOf(Math.round(Double.parseDouble(String.valueOf(map.get(MusicTwoFragment$3.stringDecrypt("4658")))))));

        formRequest.addParam(MusicTwoFragment$3.stringDecrypt("5b585c40"), MusicTwoFragment$3.stringDecrypt("415e4444514743"));

        formRequest.createCall().enqueue(new com.app.xxrjk.fragment.MusicCallback(obj2,map));

    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        LanzouActivity.configureTab((LanzouActivity) host, tab, i);
    }


    @Override
    public void onTouchExplorationStateChanged(boolean z) {
        SearchViewHolder searchViewHolder = (SearchViewHolder) host;

        TextView textView = searchViewHolder.textView;

        // Does nothing when the holder has no text view.
        if (textView != null) {

            // 输入类型为0时,按触摸浏览状态切换图标的无障碍重要性
            if (!((textView.getInputType() != 0) & true)) {

                // 2 means not important and 1 means important. While touch exploration is on, the
                // icon is hidden from accessibility services.
                ViewCompat.setImportantForAccessibility(searchViewHolder.iconView, z ? 2 : 1);

            }
        }
    }
}
