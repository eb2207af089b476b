/*
 * Extends Activity with an empty body, so no layout is ever set.
 */
package com.prisalor.layout.views;

import android.app.Activity;

public class QRScannerView extends Activity {
}
