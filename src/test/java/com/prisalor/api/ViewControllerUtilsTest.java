/*
 * Checks ViewControllerUtils.wrapIntentByController. It must copy the incoming extras, put the
 * name under VIEW_CONTROLLER, and choose the component by name and by which id extras hold values.
 * Each route is also resolved against the manifest. Edge cases cover null values, missing ids,
 * unknown or null names and a null intent.
 */
package com.prisalor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static com.prisalor.api.AppConstants.*;
import static com.prisalor.api.ViewControllerUtils.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.prisalor.layout.views.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ViewControllerUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void routesANameToItsScreenWithTheComingExtras() {
        // VIEW_CONTROLLER starts with a stale value to show that the name passed in overwrites it.
        final Intent coming = new Intent().putExtra(TAB_ID, 7L).putExtra(VIEW_CONTROLLER, "old");
        final Intent intent = wrapIntentByController(context, coming, "HomeViewController");

        assertEquals(HomeView.class.getName(), intent.getComponent().getClassName());
        assertEquals(7L, intent.getLongExtra(TAB_ID, -1));
        assertEquals("HomeViewController", intent.getStringExtra(VIEW_CONTROLLER));
        // Launching the screen shows it is declared and does not finish itself on start.
        final Activity screen = Robolectric.buildActivity(HomeView.class, intent).setup().get();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void everyNameAndIdExtraChoosesItsDeclaredScreen() {
        assertRoute(HomeView.class, HOME_VIEW_CONTROLLER);
        assertRoute(LoadAppView.class, CONTENT_CHANGER_VIEW_CONTROLLER);
        assertRoute(WebTiersView.class, WEB_VIEW_CONTROLLER);
        assertRoute(MessageView.class, MESSAGE_VIEW_CONTROLLER);
        // For menus, MENUITEMID wins over MENUITEMDETAILID. With only MENUITEMDETAILID the detail
        // screen opens, and with neither the list opens.
        assertRoute(GroupExItemActivity.class, MENU_VIEW_CONTROLLER, MENUITEMID, MENUITEMDETAILID);
        assertRoute(GroupExItemDetailActivity.class, MENU_VIEW_CONTROLLER, MENUITEMDETAILID);
        assertRoute(GroupExActivity.class, MENU_VIEW_CONTROLLER);
        // An EVENTID with a value picks the detail screen.
        assertRoute(EventDetailActivity.class, EVENTS_VIEW_CONTROLLER, EVENTID);
        assertRoute(EventActivity.class, EVENTS_VIEW_CONTROLLER);
        assertRoute(ContactListActivity.class, LOCATION_VIEW_CONTROLLER);
        // A DESCRIPTION extra picks the RSS detail screen.
        assertRoute(RssDetailActivity.class, RSS_FEED_VIEW_CONTROLLER, DESCRIPTION);
        assertRoute(RssActivity.class, RSS_FEED_VIEW_CONTROLLER);
        assertRoute(TipCalculatorActivity.class, TIP_CALCULATOR_VIEW_CONTROLLER);
        assertRoute(CouponDetailActivity.class, COUPONS_VIEW_CONTROLLER, COUPONID);
        assertRoute(CouponActivity.class, COUPONS_VIEW_CONTROLLER);
        assertRoute(QrCouponsView.class, QR_COUPON_VIEW_CONTROLLER);
        assertRoute(MortgageCalculatorActivity.class, REPAYMENT_VIEW_CONTROLLER);
        assertRoute(MoreView.class, MORE_VIEW_CONTROLLER);
        assertRoute(InfoDetailActivity.class, INFO_DETAIL_VIEW_CONTROLLER);
        assertRoute(InfoSectionView.class, INFO_SECTIONS_VIEW_CONTROOLLER);
        // Info items check ITEMID first, then SECTIONID, then TAB_SPECIAL_ID; the info-detail and
        // info-sections names go straight to their screens.
        assertRoute(InfoDetailActivity.class, INFO_ITEMS_VIEW_CONTROLLER, ITEMID, SECTIONID);
        assertRoute(InfoItemActivity.class, INFO_ITEMS_VIEW_CONTROLLER, SECTIONID, TAB_SPECIAL_ID);
        assertRoute(InfoSectionView.class, INFO_ITEMS_VIEW_CONTROLLER, TAB_SPECIAL_ID);
        assertRoute(MailingListView.class, MAILING_LIST_VIEW_CONTROLLER);
        // Both gallery names share one screen.
        assertRoute(GalleryView.class, GALLERY_VIEW_CONTROLLER);
        assertRoute(GalleryView.class, GALLERY_COVERFLOW_VIEW_CONTROLLER);
        assertRoute(EmailPhotoView.class, EMAIL_PHOTO_VIEW_CONTROLLER);
        assertRoute(FanWallView.class, FAN_WALL_VIEW_CONTROLLER);
        assertRoute(FlexibleCounterView.class, STAT_RECORDER_VIEW_CONTROLLER);
        assertRoute(AroundUsView.class, AROUND_US_VIEW_CONTROLLER);
        assertRoute(QRScannerView.class, QR_VIEW_CONTROLLER);
        assertRoute(PodcastView.class, PODCAST_VIEW_CONTROLLER);
        assertRoute(YoutubeView.class, YOUTUBE_VIEW_CONTROLLER);
    }

    // The name is sent upper-cased, so each route is matched ignoring case, and each id extra holds
    // a value. The screen must be declared in the manifest to resolve.
    private void assertRoute(Class<?> screen, String name, String... idExtras) {
        final Intent coming = new Intent();
        for (String key : idExtras) {
            // A String "1" is enough even for keys the app stores as long, so routing depends on a
            // value being present, not on its type.
            coming.putExtra(key, "1");
        }
        final Intent intent = wrapIntentByController(context, coming, name.toUpperCase(Locale.ROOT));
        // The name is the failure message, so a failing route is named in the report.
        assertEquals(name, screen.getName(), intent.getComponent().getClassName());
        // resolveActivity returns null for a class missing from the manifest.
        assertNotNull(screen.getName(), context.getPackageManager().resolveActivity(intent, 0));
    }

    @Test
    public void anIdExtraWithoutValueNoIdsOrAnUnknownNameChooseNoScreen() {
        // A key present with a null value counts as absent, so the event list screen is chosen.
        final Intent nullEvent = new Intent().putExtra(EVENTID, (String) null);
        assertEquals(EventActivity.class.getName(), wrapIntentByController(context,
                nullEvent, EVENTS_VIEW_CONTROLLER).getComponent().getClassName());

        // With no ids, the info-items name gives an intent without a component that still records
        // VIEW_CONTROLLER.
        final Intent noIds = wrapIntentByController(context, new Intent(), INFO_ITEMS_VIEW_CONTROLLER);
        assertNull(noIds.getComponent());
        assertEquals(INFO_ITEMS_VIEW_CONTROLLER, noIds.getStringExtra(VIEW_CONTROLLER));

        // Unknown and null names return null instead of an intent.
        assertNull(wrapIntentByController(context, new Intent(), "nosuchviewcontroller"));
        assertNull(wrapIntentByController(context, new Intent(), null));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aNullIntentThrows() {
        // A null incoming intent must throw IllegalArgumentException.
        wrapIntentByController(context, null, HOME_VIEW_CONTROLLER);
    }
}
