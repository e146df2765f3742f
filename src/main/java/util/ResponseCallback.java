/*
 * Tells the request classes which form of result to deliver and receives the outcome through two
 * hooks that do nothing unless a subclass overrides them.
 */
package util;

/**
 * The callback of http.HttpRequest and http.FormRequest, run on the main thread. Subclasses override
 * the hooks they need: onSuccess with the result, or onFailure.
 * <p>
 * The int picks the result: 1 hands the response body as a String; 0 hands a String[] of two items,
 * {Content-Type, Content-Length} of the response (the body is not read), which LoadVideoTask and
 * ShortVideoEntryTask put into a list entry next to the media link, and which the list adapters read
 * back as the entry's type (image or video) and its size for formatSize.
 */
public class ResponseCallback {

    /**
     * Final, so the result form chosen at construction holds for every call.
     */
    public final int resultType;

    public ResponseCallback(int type) {
        this.resultType = type;
    }

    public void onSuccess(int code, Object body) {
    }

    public void onFailure() {
    }
}
