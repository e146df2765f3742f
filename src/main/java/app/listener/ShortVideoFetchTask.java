/*
 * A Runnable that builds a request URL from a fixed decrypted prefix plus the given path, encodes
 * it, and enqueues an asynchronous call. Its callback receives both the activity and the original
 * path.
 */
package app.listener;

import com.app.main.ShortVideoActivity;
import com.app.main.ShortVideoLinkCallback;

import codec.StringCodec;
import http.HttpRequest;

public final class ShortVideoFetchTask implements Runnable {

    public ShortVideoFetchTask(ShortVideoActivity owner, String path) {

        this.owner = owner;

        this.path = path;

    }

    public final ShortVideoActivity owner;

    public final String path;

    @Override
    public void run() {

        HttpRequest request = new HttpRequest();

        // 初始化一个HTTP请求,并获取响应
        request.url = StringCodec.encode(ShortVideoLinkCallback.stringDecrypt("4a5c4044") + path.replace(ShortVideoLinkCallback.stringDecrypt("7e"), ""));

        request.build().enqueue(new ShortVideoLinkCallback(owner, path));

    }
}
