package app.listener;

import android.content.Intent;
import android.view.View;

import com.app.main.AppDetailsActivity;
import com.app.main.LanzouFolderActivity;
import com.app.main.SearchAppCallback;
import com.app.xxrjk.base.BaseAdapter;

import java.util.HashMap;

import util.ViewUtils;

/**
 * 搜索App项点击事件监听器
 */
public final class SearchItemClick implements BaseAdapter.OnItemClickListener {

    /**
     * The search callback that gives the activity's context, url, list and startActivity.
     */
    public final SearchAppCallback host;
    /**
     * The searched source's index, passed on unchanged as an extra in both branches; it is separate
     * from the clicked itemPosition.
     */
    public final int sourceIndex;

    public SearchItemClick(SearchAppCallback host, int sourceIndex) {
        this.host = host;
        this.sourceIndex = sourceIndex;
    }

    @Override
    public final void onItemClick(View itemView, int itemPosition, Object data) {
        // Data must be a HashMap, or the cast throws ClassCastException. String.valueOf turns a
        // missing value into "null", so the contains check never throws on it.
        HashMap item = (HashMap) data;
        if (String.valueOf(item.get(SearchAppCallback.stringDecrypt("3b100905"))).contains(SearchAppCallback.stringDecrypt("a97d1c6e52005e4c10"))) {
            // Folder-style items open the folder screen; the link is built from a parameter of the
            // host url plus the item's own field.
            Intent intent = new Intent(host.activity.context, LanzouFolderActivity.class);
            intent.putExtra(SearchAppCallback.stringDecrypt("3a0a13"), SearchAppCallback.stringDecrypt("27110d09") + ViewUtils.extractBetween(host.activity.url, SearchAppCallback.stringDecrypt("27110d09"), SearchAppCallback.stringDecrypt("6140010f4f")) + SearchAppCallback.stringDecrypt("6140010f4f") + item.get(SearchAppCallback.stringDecrypt("2600")));
            intent.putExtra(SearchAppCallback.stringDecrypt("3f12111710100b0c"), sourceIndex);
            host.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(host.activity.context, AppDetailsActivity.class);
            // A missing field reaches the intent as the text "null", not as a null extra.
            intent.putExtra(SearchAppCallback.stringDecrypt("3b10101504"), String.valueOf(item.get(SearchAppCallback.stringDecrypt("210201053733000d"))).replace(SearchAppCallback.stringDecrypt("61421c16"), ""));
            intent.putExtra(SearchAppCallback.stringDecrypt("3c171e12"), String.valueOf(item.get(SearchAppCallback.stringDecrypt("3c171e12"))));
            intent.putExtra(SearchAppCallback.stringDecrypt("3b100905"), String.valueOf(item.get(SearchAppCallback.stringDecrypt("3b100905"))));
            intent.putExtra(SearchAppCallback.stringDecrypt("2609010b0f"), SearchAppCallback.stringDecrypt("27110d090e44180d4b09010b0f4654150d18180d0d4c40010f4f4b09010b0f474b07014d") + item.get(SearchAppCallback.stringDecrypt("260701")));
            // Unlike the folder branch, this field is read from the app list at itemPosition rather
            // than from data, so itemPosition must be a valid index into that list.
            intent.putExtra(SearchAppCallback.stringDecrypt("3a0a13"), SearchAppCallback.stringDecrypt("27110d09") + ViewUtils.extractBetween(host.activity.url, SearchAppCallback.stringDecrypt("27110d09"), SearchAppCallback.stringDecrypt("6140010f4f")) + SearchAppCallback.stringDecrypt("6140010f4f") + host.activity.apps.get(itemPosition).get(SearchAppCallback.stringDecrypt("2600")));
            intent.putExtra(SearchAppCallback.stringDecrypt("3f12111710100b0c"), sourceIndex);
            host.activity.startActivity(intent);
        }
    }
}
