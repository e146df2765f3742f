/*
 * Serves both as a list-item click listener for a music fragment and as a tab configurator for a
 * folder activity, casting the shared host to whichever type the callback needs. An item click
 * shows a progress indicator, posts a form request built from the clicked row, and passes the
 * reply to a music callback.
 */
package app.listener;

import android.view.View;

import com.app.main.LanzouActivity;
import com.app.main.ShortVideoLinkCallback;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.fragment.MusicCallback;
import com.app.xxrjk.fragment.MusicTwoFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;

import http.FormRequest;
import util.ViewUtils;

public final class TouchExplorationListener implements TabLayoutMediator.TabConfigurationStrategy, BaseAdapter.OnItemClickListener {

    public final Object host;

    public TouchExplorationListener(Object host) {

        this.host = host;

    }

    @Override
    public void onItemClick(View view, int position, Object data) {

        MusicTwoFragment fragment = (MusicTwoFragment) host;

        HashMap map = (HashMap) data;

        // Progress is shown before the request is queued, so the user gets feedback while the
        // asynchronous call runs.
        ViewUtils.showProgress(fragment.context);

        FormRequest formRequest = new FormRequest();

        formRequest.url = ShortVideoLinkCallback.stringDecrypt("474955511f4055174d534f5f181d4a1a01191859571713525f544802174d534f5f");

        // The same decrypted key names both the map lookup and the form parameter. The row value
        // is parsed as a double, rounded and sent as text, so a stored 12.0 goes out as "12". A
        // non-numeric value throws NumberFormatException from this click.
        formRequest.addParam(ShortVideoLinkCallback.stringDecrypt("4658"), String.valueOf(Math.round(Double.parseDouble(String.valueOf(map.get(ShortVideoLinkCallback.stringDecrypt("4658")))))));

        formRequest.addParam(ShortVideoLinkCallback.stringDecrypt("5b585c40"), ShortVideoLinkCallback.stringDecrypt("415e4444514743"));

        // The callback receives the fragment and the whole row map, not just the parameters that
        // were sent.
        formRequest.build().enqueue(new MusicCallback(fragment, map));

    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        LanzouActivity.configureTab((LanzouActivity) host, tab, position);
    }

}
