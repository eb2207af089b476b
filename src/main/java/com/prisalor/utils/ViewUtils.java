/*
 * Intent helper that checks an extra is present with a non-null value, since a key can map to
 * null.
 */
package com.prisalor.utils;

import android.content.Intent;
import android.os.Bundle;

public final class ViewUtils {

    private ViewUtils() {
    }

    // True when the intent carries a non-null value under the key.
    public static boolean hasExtraValue(final Intent intent, final String key) {
        final Bundle extras = intent.getExtras();
        return extras != null && extras.get(key) != null;
    }
}
