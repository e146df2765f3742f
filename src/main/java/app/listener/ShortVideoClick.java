/*
 * Forwards each list item click to ShortVideoActivity.handleItemClick with the data cast to
 * HashMap; the listener keeps no state.
 */
package app.listener;

import android.view.View;

import com.app.main.ShortVideoActivity;
import com.app.xxrjk.base.BaseAdapter;

import java.util.HashMap;

/**
 * 短视频列表项点击事件监听器
 */
public final class ShortVideoClick implements BaseAdapter.OnItemClickListener {

    @Override
    public final void onItemClick(View itemView, int position, Object data) {
        ShortVideoActivity.handleItemClick(itemView, (HashMap) data, position);
    }
}
