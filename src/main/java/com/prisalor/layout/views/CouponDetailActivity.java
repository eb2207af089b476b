/*
 * Empty screen that COUPONS_VIEW_CONTROLLER opens when COUPONID holds a value.
 */
package com.prisalor.layout.views;

import android.app.Activity;

public class CouponDetailActivity extends Activity {
}
