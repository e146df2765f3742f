/*
 * Reads colours from the current theme and falls back to a colour resource.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public final class ThemeUtils {

    // The colour of the theme attribute attr, or the colour resource fallbackColorRes when the theme lacks it.
    public static int getThemeColor(Context context, int attr, int fallbackColorRes) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed to their final value; false means the
        // theme has no such attribute.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return ContextCompat.getColor(context, fallbackColorRes);
        }
        // A non-zero resourceId means the value is a colour resource, such as a selector, and is
        // loaded from it; otherwise data holds the literal ARGB colour.
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }
}
