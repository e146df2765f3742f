package app.listener;

import com.app.main.ShortVideoActivity;

import codec.StringCodec;
import http.HttpRequest;

/**
 * Builds a request URL from the stored path and enqueues it asynchronously. The response is
 * handled by the callback, not here.
 */
public final class ShortVideoFetchTask implements Runnable {

    public ShortVideoFetchTask(ShortVideoActivity shortVideoActivity, String str) {

        this.owner = shortVideoActivity;

        this.path = str;

    }

    public final ShortVideoActivity owner;

    public final String path;

    @Override
    public void run() {

        ShortVideoActivity shortVideoActivity = owner;

        HttpRequest request = new HttpRequest();

        String str = path;

        // 初始化一个HTTP请求,并获取响应
        request.url = StringCodec.encode(com.app.main.ShortVideoLinkCallback.stringDecrypt("4a5c4044") + str.replace(com.app.main.ShortVideoLinkCallback.stringDecrypt("7e"), ""));

        // The callback receives the unmodified path, not the edited URL.
        request.build().enqueue(new com.app.main.ShortVideoLinkCallback(shortVideoActivity, str));

    }
}
