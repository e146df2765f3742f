/*
 * Appends the next page of a LanzouFolderActivity listing. The JSON response is parsed into a map,
 * and one entry is converted to a list of row maps through a Gson round-trip. Those rows are
 * appended to the activity's shared rows list, and the adapter is told which range was inserted
 * before the srl view ends its load-more state. Parse errors, null errors and request failures all
 * end in loadMoreFailed.
 */
package com.app.main;

import android.view.Gravity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import util.ResponseCallback;

public final class LanzouFolderLoadMoreCallback extends ResponseCallback {
    public final LanzouFolderActivity activity;

    @Override
    public final void onSuccess(int code, Object data) {
        String response = (String) data;

        try {
            // Stored on the activity, so each page replaces the previous nextPage and
            // nextPageFiles.
            activity.nextPage = new Gson().fromJson(response, new MapTypeToken().getType());
            // Writing the value back to JSON and reading it with ListMapTypeToken gives it the
            // list-of-maps type. If the key is missing, the list is null, and the addAll below
            // throws NullPointerException, which the catch handles.
            activity.nextPageFiles = new Gson().fromJson(new Gson().toJson(activity.nextPage.get(stringDecrypt())), new ListMapTypeToken().getType());
            // Begun before the data change, so the inserted rows slide in from the bottom over 400
            // ms.
            TransitionManager.beginDelayedTransition(activity.binding.rv, new Slide(Gravity.BOTTOM).setDuration(400L));
            activity.rows.addAll(activity.nextPageFiles);
            RecyclerView.Adapter adapter = activity.binding.rv.getAdapter();
            // The adapter is installed by LanzouFolderRefreshCallback; if it is not set yet, this
            // throws NullPointerException and the catch routes it to loadMoreFailed.
            Objects.requireNonNull(adapter);
            // The start index is the old size. For example, 20 rows plus 10 new gives a size of
            // 30, so rows 20..29 are announced.
            adapter.notifyItemRangeInserted(activity.rows.size() - activity.nextPageFiles.size(), activity.nextPageFiles.size());
            // true reports a successful load-more to the srl view.
            activity.binding.srl.finishLoadMore(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            this.activity.loadMoreFailed();
        }

    }

    public LanzouFolderLoadMoreCallback(LanzouFolderActivity activity) {
        // 1 here, as in the refresh callback; onSuccess casts its result to String.
        super(1);
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        this.activity.loadMoreFailed();
    }

    public static String stringDecrypt() {
        try {
            char[] chars = "".toCharArray();
            // Always four bytes, so characters 0..7 of the array are read.
            byte[] bytes = new byte[4];
            for (int i = 0; i < 4; i++) {
                bytes[i] = (byte) ((("".indexOf(chars[i * 2])) << 4) | ("".indexOf(chars[i * 2 + 1])));
            }
            byte xorKey = 43;
            // previous holds the decoded byte before i; decoded[i] = raw[i] ^ decoded[i-1] ^ 43.
            byte previous = (byte) (bytes[0] ^ 59);
            bytes[0] = previous;
            for (int i = 1; i < 4; i++) {
                previous = (byte) (bytes[i] ^ previous ^ xorKey);
                bytes[i] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is printed and yields an empty string.
            return "";
        }
    }
}
