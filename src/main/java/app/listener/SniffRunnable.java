/*
 * A Runnable that does one of two jobs by index. Index 0 starts a request built from a path and
 * hands the response to a callback bound to the short video activity. Any other index puts a
 * bitmap into a list item's thumbnail.
 */
package app.listener;

import android.graphics.Bitmap;

import com.app.main.ShortVideoActivity;
import com.app.main.ShortVideoFormLinkCallback;
import com.app.xxrjk.adapter.VideoSniffAdapter;
import com.app.xxrjk.databinding.ItemVideoSniffBinding;

import codec.StringCodec;
import http.HttpRequest;

public final class SniffRunnable implements Runnable {

    /**
     * Holds either the path string or the Bitmap, matching the index.
     */
    public final Object data;

    public final int index;

    /**
     * Holds either the activity or the item binding. Both this field and the data are cast only
     * inside run, so a mismatch surfaces there.
     */
    public final Object owner;

    public SniffRunnable(int index, Object owner, Object data) {

        this.index = index;

        this.owner = owner;

        this.data = data;

    }

    @Override
    public void run() {

        switch (index) {
            case 0:
                ShortVideoActivity activity = (ShortVideoActivity)owner;

                String path = (String) data;

                HttpRequest httpRequest = new HttpRequest();

                // 配置参数
                httpRequest.url = StringCodec.encode(ShortVideoFormLinkCallback.decodeText("255c4044") + path.replace(ShortVideoFormLinkCallback.decodeText("11"), ""));

                // 请求及响应处理
                httpRequest.build().enqueue(new ShortVideoFormLinkCallback(activity, path));

                break;
            default:
                VideoSniffAdapter.setThumbnail((ItemVideoSniffBinding) owner, (Bitmap) data);
                break;
        }
    }
}
