/*
 * Package-wide static Context slot; it stays null until some code assigns it.
 */
package com;

import android.content.Context;

/**
 * Holds the Context that CopyTextClickListener reads the clipboard service from.
 */
final class DialogOwner {
    static Context context;
}
