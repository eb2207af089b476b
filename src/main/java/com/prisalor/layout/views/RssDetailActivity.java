/*
 * Subclasses Activity with nothing overridden, so launching it shows an empty window.
 */
package com.prisalor.layout.views;

import android.app.Activity;

public class RssDetailActivity extends Activity {
}
