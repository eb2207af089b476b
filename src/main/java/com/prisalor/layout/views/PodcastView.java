/*
 * An Activity subclass with no members; it inherits all lifecycle handling unchanged.
 */
package com.prisalor.layout.views;

import android.app.Activity;

public class PodcastView extends Activity {
}
