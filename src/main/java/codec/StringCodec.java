/*
 * Static helpers around Android's Uri percent-encoding, plus a regex that pulls the first img src
 * out of HTML.
 */
package codec;

import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Link codec: encode percent-encodes what a URL may not hold, decode reverses it. */
public final class StringCodec {

    // Characters a link keeps as they are.
    private static final String URL_CHARS = ":/?#[]@!$&'()*+,;=%";

    public static String encode(String link) {
        // Characters in URL_CHARS are kept, so a built URL keeps its structure. A space becomes
        // %20, while "/" and an existing %20 stay as they are.
        return Uri.encode(link, URL_CHARS);
    }

    public static String decode(String text) {
        return Uri.decode(text);
    }

    // The src of the first <img> tag in html, or "" when there is none.
    public static String extractImageUrl(String html) {
        // The pattern is compiled on every call. It ignores case, accepts either quote and needs
        // whitespace before src.
        Matcher matcher = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE).matcher(html);
        return matcher.find() ? matcher.group(1) : "";
    }
}
