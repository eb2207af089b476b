/*
 * Empty screen that the tests expect AROUND_US_VIEW_CONTROLLER to open.
 */
package com.prisalor.layout.views;

import android.app.Activity;

public class AroundUsView extends Activity {
}
