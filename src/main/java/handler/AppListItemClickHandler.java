/*
 * Handles a row click in either of two lists, the source list's callback or the folder screen. It
 * chooses between two screens by testing one field of the row. Both routes start an activity with
 * extras built from the row, from the list's url and from sourceIndex. url comes from the fragment
 * or from an intent extra, and rows must be the list the adapter shows.
 */
package handler;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.main.AppDetailsActivity;
import com.app.main.LanzouFolderActivity;
import com.app.main.SearchAppCallback;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.fragment.AppListLoadCallback;

import java.util.ArrayList;
import java.util.HashMap;

import util.ViewUtils;

/**
 * Item click of the cloud lists (a source's app list and a folder's list): opens a folder entry in
 * LanzouFolderActivity and any other entry in AppDetailsActivity, with the same extras as
 * SearchItemClick.
 */
public final class AppListItemClickHandler implements BaseAdapter.OnItemClickListener {

    public final Context context;
    /** The list's own address; its host part is reused for the entry's link. */
    public final String url;
    /**
     * Must be the adapter's own list, since the detail branch indexes it by the click position.
     */
    public final ArrayList<HashMap<String, Object>> rows;
    /** The chosen source index, passed on unchanged as an extra. */
    public final int sourceIndex;

    /**
     * Takes its state from the fragment behind the load callback.
     */
    public AppListItemClickHandler(AppListLoadCallback host) {
        this.context = host.fragment.context;
        this.url = host.fragment.url;
        this.rows = host.fragment.rows;
        this.sourceIndex = host.fragment.sourceIndex;
    }

    /**
     * On the folder screen, url and sourceIndex come from the intent that opened it, with
     * sourceIndex defaulting to 0.
     */
    public AppListItemClickHandler(LanzouFolderActivity activity) {
        this.context = activity.context;
        this.url = activity.getIntent().getStringExtra(LanzouFolderActivity.stringDecrypt("", 0x33));
        this.rows = activity.rows;
        this.sourceIndex = activity.getIntent().getIntExtra(LanzouFolderActivity.stringDecrypt("", 0x33), 0);
    }

    @Override
    public final void onItemClick(View itemView, int itemPosition, Object data) {
        // The row must be a HashMap, or the cast throws.
        HashMap item = (HashMap) data;
        // The row counts as a folder when this field's text contains the marker; every other row
        // opens the detail screen.
        if (String.valueOf(item.get(SearchAppCallback.stringDecrypt("3b100905"))).contains(SearchAppCallback.stringDecrypt("a97d1c6e52005e4c10"))) {
            Intent intent = new Intent(context, LanzouFolderActivity.class);
            // The link is made from a fixed prefix, the part of url that extractBetween returns,
            // the closing text and the row's value.
            intent.putExtra(SearchAppCallback.stringDecrypt("3a0a13"), SearchAppCallback.stringDecrypt("27110d09") + ViewUtils.extractBetween(url, SearchAppCallback.stringDecrypt("27110d09"), SearchAppCallback.stringDecrypt("6140010f4f")) + SearchAppCallback.stringDecrypt("6140010f4f") + item.get(SearchAppCallback.stringDecrypt("2600")));
            intent.putExtra(SearchAppCallback.stringDecrypt("3f12111710100b0c"), sourceIndex);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, AppDetailsActivity.class);
            // One fixed text is removed from this field before it is passed on.
            intent.putExtra(SearchAppCallback.stringDecrypt("3b10101504"), String.valueOf(item.get(SearchAppCallback.stringDecrypt("210201053733000d"))).replace(SearchAppCallback.stringDecrypt("61421c16"), ""));
            intent.putExtra(SearchAppCallback.stringDecrypt("3c171e12"), String.valueOf(item.get(SearchAppCallback.stringDecrypt("3c171e12"))));
            intent.putExtra(SearchAppCallback.stringDecrypt("3b100905"), String.valueOf(item.get(SearchAppCallback.stringDecrypt("3b100905"))));
            // A fixed address prefix plus one row value.
            intent.putExtra(SearchAppCallback.stringDecrypt("2609010b0f"), SearchAppCallback.stringDecrypt("27110d090e44180d4b09010b0f4654150d18180d0d4c40010f4f4b09010b0f474b07014d") + item.get(SearchAppCallback.stringDecrypt("260701")));
            // Built the same way as the folder link, but it reads the row from rows at the click
            // position instead of from data, so the two must match.
            intent.putExtra(SearchAppCallback.stringDecrypt("3a0a13"), SearchAppCallback.stringDecrypt("27110d09") + ViewUtils.extractBetween(url, SearchAppCallback.stringDecrypt("27110d09"), SearchAppCallback.stringDecrypt("6140010f4f")) + SearchAppCallback.stringDecrypt("6140010f4f") + rows.get(itemPosition).get(SearchAppCallback.stringDecrypt("2600")));
            intent.putExtra(SearchAppCallback.stringDecrypt("3f12111710100b0c"), sourceIndex);
            context.startActivity(intent);
        }
    }
}
