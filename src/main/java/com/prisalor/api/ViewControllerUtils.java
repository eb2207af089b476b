/*
 * Maps a view-controller name to the Activity that shows it, and builds a new Intent that carries
 * over the extras of the incoming one. Names are matched case-insensitively against the constants
 * below. For the menu, events, RSS feed, coupons and info-items names, the presence of particular
 * extras chooses between a list screen and a detail screen. A name with no match yields null, so
 * callers must check the result before starting it.
 */
package com.prisalor.api;

import android.content.Context;
import android.content.Intent;

import com.prisalor.layout.views.AroundUsView;
import com.prisalor.layout.views.ContactListActivity;
import com.prisalor.layout.views.CouponActivity;
import com.prisalor.layout.views.CouponDetailActivity;
import com.prisalor.layout.views.EmailPhotoView;
import com.prisalor.layout.views.EventActivity;
import com.prisalor.layout.views.EventDetailActivity;
import com.prisalor.layout.views.FanWallView;
import com.prisalor.layout.views.FlexibleCounterView;
import com.prisalor.layout.views.GalleryView;
import com.prisalor.layout.views.GroupExActivity;
import com.prisalor.layout.views.GroupExItemActivity;
import com.prisalor.layout.views.GroupExItemDetailActivity;
import com.prisalor.layout.views.HomeView;
import com.prisalor.layout.views.InfoDetailActivity;
import com.prisalor.layout.views.InfoItemActivity;
import com.prisalor.layout.views.InfoSectionView;
import com.prisalor.layout.views.LoadAppView;
import com.prisalor.layout.views.MailingListView;
import com.prisalor.layout.views.MessageView;
import com.prisalor.layout.views.MoreView;
import com.prisalor.layout.views.MortgageCalculatorActivity;
import com.prisalor.layout.views.PodcastView;
import com.prisalor.layout.views.QRScannerView;
import com.prisalor.layout.views.QrCouponsView;
import com.prisalor.layout.views.RssActivity;
import com.prisalor.layout.views.RssDetailActivity;
import com.prisalor.layout.views.TipCalculatorActivity;
import com.prisalor.layout.views.WebTiersView;
import com.prisalor.layout.views.YoutubeView;
import com.prisalor.utils.ViewUtils;

public class ViewControllerUtils {

    /**
     * The constants mix upper and lower case freely, because every comparison in
     * wrapIntentByController ignores case.
     */
    public static final String CONTENT_CHANGER_VIEW_CONTROLLER = "contentchangerviewcontroller";
    public static final String HOME_VIEW_CONTROLLER = "homeviewcontroller";
    public static final String GALLERY_VIEW_CONTROLLER = "GalleryViewController";
    public static final String GALLERY_COVERFLOW_VIEW_CONTROLLER = "GalleryCoverFlowViewController";
    public static final String EMAIL_PHOTO_VIEW_CONTROLLER = "EmailPhotoViewController";
    public static final String WEB_VIEW_CONTROLLER = "webviewcontroller";
    public static final String MESSAGE_VIEW_CONTROLLER = "messagesviewcontroller";
    public static final String MENU_VIEW_CONTROLLER = "menuviewcontroller";
    public static final String EVENTS_VIEW_CONTROLLER = "eventsviewcontroller";
    public static final String LOCATION_VIEW_CONTROLLER = "locationviewcontroller";
    public static final String RSS_FEED_VIEW_CONTROLLER = "rssfeedviewcontroller";
    public static final String TIP_CALCULATOR_VIEW_CONTROLLER = "tipcalculatorviewcontroller";
    public static final String REPAYMENT_VIEW_CONTROLLER = "repaymentviewcontroller";
    public static final String COUPONS_VIEW_CONTROLLER = "couponsviewcontroller";
    public static final String QR_VIEW_CONTROLLER = "QRViewController";
    public static final String QR_COUPON_VIEW_CONTROLLER = "QRCouponViewController";
    public static final String MORE_VIEW_CONTROLLER = "moreviewcontroller";
    public static final String INFO_SECTIONS_VIEW_CONTROOLLER = "infosectionviewcontroller";
    public static final String INFO_ITEMS_VIEW_CONTROLLER = "infoitemsviewcontroller";
    public static final String INFO_DETAIL_VIEW_CONTROLLER = "infodetailviewcontroller";
    public static final String FAN_WALL_VIEW_CONTROLLER = "FanWallViewController";
    public static final String MAILING_LIST_VIEW_CONTROLLER = "MailingListViewController";
    public static final String STAT_RECORDER_VIEW_CONTROLLER = "StatRecorderViewController";
    public static final String AROUND_US_VIEW_CONTROLLER = "AroundUsViewController";
    public static final String PODCAST_VIEW_CONTROLLER = "PodcastViewController";
    public static final String YOUTUBE_VIEW_CONTROLLER = "YoutubeViewController";

    /**
     * comingIntent must be non-null or an IllegalArgumentException is thrown. A null
     * viewController matches no constant, since equalsIgnoreCase(null) is false, so the method
     * returns null. appContext is used only to resolve the target class.
     */
    public static Intent wrapIntentByController(final Context appContext, Intent comingIntent,
                                                final String viewController) {
        if (comingIntent == null) {
            throw new IllegalArgumentException("Comming intent should not be null!!!");
        }

        final Intent intentToLaunch = new Intent();
        // Only the extras are copied. The incoming action, data and flags are not, so a caller
        // starting from a non-Activity context must add any launch flags itself.
        intentToLaunch.putExtras(comingIntent);
        if (HOME_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            intentToLaunch.setClass(appContext, HomeView.class);
        } else if (CONTENT_CHANGER_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            intentToLaunch.setClass(appContext, LoadAppView.class);
        } else if (WEB_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            intentToLaunch.setClass(appContext, WebTiersView.class);
        } else if (MESSAGE_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            intentToLaunch.setClass(appContext, MessageView.class);
        } else if (MENU_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            // MENUITEMID is tested first. An Intent carrying both MENUITEMID and MENUITEMDETAILID
            // opens GroupExItemActivity, and one with neither opens the GroupExActivity list.
            if (ViewUtils.hasExtraValue(comingIntent, AppConstants.MENUITEMID)) {
                intentToLaunch.setClass(appContext, GroupExItemActivity.class);
            } else if (ViewUtils.hasExtraValue(comingIntent, AppConstants.MENUITEMDETAILID)) {
                intentToLaunch.setClass(appContext, GroupExItemDetailActivity.class);
            } else {
                intentToLaunch.setClass(appContext, GroupExActivity.class);
            }
        } else if (EVENTS_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            // Presence of EVENTID alone chooses the detail screen. Without it the events list
            // opens.
            if (ViewUtils.hasExtraValue(comingIntent, AppConstants.EVENTID)) {
                intentToLaunch.setClass(appContext, EventDetailActivity.class);
            } else {
                intentToLaunch.setClass(appContext, EventActivity.class);
            }
        } else if (LOCATION_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            // The location name opens ContactListActivity, which does not share the controller's
            // name.
            intentToLaunch.setClass(appContext, ContactListActivity.class);
        } else if (RSS_FEED_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            // For feeds, the DESCRIPTION extra chooses the detail screen rather than an id key.
            if (ViewUtils.hasExtraValue(comingIntent, AppConstants.DESCRIPTION)) {
                intentToLaunch.setClass(appContext, RssDetailActivity.class);
            } else {
                intentToLaunch.setClass(appContext, RssActivity.class);
            }
        } else if (TIP_CALCULATOR_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            intentToLaunch.setClass(appContext, TipCalculatorActivity.class);
        } else if (COUPONS_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            // COUPONID present opens the coupon detail. Otherwise the coupon list opens.
            if (ViewUtils.hasExtraValue(comingIntent, AppConstants.COUPONID)) {
                intentToLaunch.setClass(appContext, CouponDetailActivity.class);
            } else {
                intentToLaunch.setClass(appContext, CouponActivity.class);
            }
        } else if (QR_COUPON_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            intentToLaunch.setClass(appContext, QrCouponsView.class);
        } else if (REPAYMENT_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            // The repayment name opens MortgageCalculatorActivity.
            intentToLaunch.setClass(appContext, MortgageCalculatorActivity.class);
        } else if (MORE_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            intentToLaunch.setClass(appContext, MoreView.class);
        } else if (INFO_DETAIL_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            // The info-detail name always opens InfoDetailActivity, with no extra checks. The
            // info-items branch below reaches the same screen only when ITEMID is present.
            intentToLaunch.setClass(appContext, InfoDetailActivity.class);
        } else if (INFO_SECTIONS_VIEW_CONTROOLLER.equalsIgnoreCase(viewController)) {
            intentToLaunch.setClass(appContext, InfoSectionView.class);
        } else if (INFO_ITEMS_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {

            // The keys are tested in the order ITEMID, SECTIONID, TAB_SPECIAL_ID. For example, an
            // Intent with both SECTIONID and ITEMID goes to InfoDetailActivity, and one with only
            // SECTIONID goes to InfoItemActivity.
            if (ViewUtils.hasExtraValue(comingIntent, AppConstants.ITEMID)) {
                intentToLaunch.setClass(appContext, InfoDetailActivity.class);
            } else if (ViewUtils.hasExtraValue(comingIntent, AppConstants.SECTIONID)) {
                intentToLaunch.setClass(appContext, InfoItemActivity.class);
            } else if (ViewUtils.hasExtraValue(comingIntent, AppConstants.TAB_SPECIAL_ID)) {
                intentToLaunch.setClass(appContext, InfoSectionView.class);
            }

        } else if (MAILING_LIST_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            intentToLaunch.setClass(appContext, MailingListView.class);
        } else if (GALLERY_VIEW_CONTROLLER.equalsIgnoreCase(viewController)
                || GALLERY_COVERFLOW_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            intentToLaunch.setClass(appContext, GalleryView.class);
        } else if (EMAIL_PHOTO_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            intentToLaunch.setClass(appContext, EmailPhotoView.class);
        } else if (FAN_WALL_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            intentToLaunch.setClass(appContext, FanWallView.class);
        } else if (STAT_RECORDER_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            // The stat-recorder name opens FlexibleCounterView.
            intentToLaunch.setClass(appContext, FlexibleCounterView.class);
        } else if (AROUND_US_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            intentToLaunch.setClass(appContext, AroundUsView.class);
        } else if (QR_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            intentToLaunch.setClass(appContext, QRScannerView.class);
        } else if (PODCAST_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            intentToLaunch.setClass(appContext, PodcastView.class);
        } else if (YOUTUBE_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            intentToLaunch.setClass(appContext, YoutubeView.class);
        } else {
            // An unrecognized name returns before VIEW_CONTROLLER is written, so the copied extras
            // are discarded with the Intent.
            return null;
        }
        // Records the name exactly as passed, in its original case, so the launched screen can
        // read which controller name led to it.
        intentToLaunch.putExtra(AppConstants.VIEW_CONTROLLER, viewController);
        return intentToLaunch;
    }

}
