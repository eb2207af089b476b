/*
 * Holds the app's shared constants: keys for Intent extras passed between screens, fixed endpoint
 * URLs on the content server, and small int codes. Several key strings differ from their constant
 * names, so extras must be read and written through these constants, never by spelling the name.
 * MessagesService uses TAB_ID, TAB_LABEL and MESSAGES. ViewControllerUtils routes on the presence
 * of MENUITEMID, MENUITEMDETAILID, EVENTID, DESCRIPTION, COUPONID, ITEMID, SECTIONID and
 * TAB_SPECIAL_ID, and writes VIEW_CONTROLLER.
 */
package com.prisalor.api;

public final class AppConstants {

	public static final String WAS_REDEEMED_EXTRA = "was_redeemed";
	public static final String DEFAULT_APP_CODE = "prisalor";
	
	public static final String GRAPH_PATH_ME = "/me";
	public static final String OFFLINE_PERMISSION = "offline_access";
	public static final String PUBLISH_PERMISSION = "publish_stream";
	public static final String READ_PERMISSION = "read_stream";
	public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
	
	/**
	 * The int codes declared here take the values 1 to 5 and are all distinct, so code that tells
	 * them apart by value keeps working only while no two share a number.
	 */
	public static final int FAN_COMMENT_ADD_SUCCESSFULLY = 4;
	public static final int FAN_COMMENT_ADD_FAILURE = 5;
	
	public static final int  COUPON_ITEM_SELECTED = 1;
		
	public static final int TWITTER_LOGIN_SELECTED = 2;
	public static final int TWITTER_LOGIN_FAILURE = 3;
	
	public static final String DESCRIPTION = "DESCRIPTION";	
	public static final String IMAGE_URL = "IMAGE_URL";
	public static final String INFOITEMACTIVITY = "INFOITEMACTIVITY";
	/**
	 * Endpoints without a trailing "?" expect the caller to add the query itself. MESSAGES, for
	 * example, is followed by "?app_code=" and the cached app code in MessagesService.
	 */
	public static final String INFO_ITEMS = "http://www.appmaker.example/iphone/info_items.php";
	public static final String INFO_ITEM_DETAIL = "http://www.appmaker.example/iphone/info_item_detail.php";
	public static final String INFO_SECTIONS = "http://www.appmaker.example/iphone/info_sections.php";
	public static final String HOME = "http://www.appmaker.example/iphone/home.php";

	/**
	 * These end in "?" already, so callers append "name=value" pairs directly without another
	 * separator.
	 */
	public static final String GALLERY = "http://www.appmaker.example/iphone/gallerycf.php?";
	public static final String GALLERY_THUMBNAILS = "http://www.appmaker.example/gallery_thumbnails.php?";
	/**
	 * Ends in "/" rather than "?", so the caller appends a path segment, not a query.
	 */
	public static final String GALLERY_PREVIEW = "http://www.appmaker.example/gallery_images/";
	public static final String EMAIL_PHOTO = "http://www.appmaker.example/iphone/email_photo.php?";
	public static final String TABBUTTONS = "TABBUTTONS";
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String ICON = "ICON";
	public static final String LABEL = "LABEL";
	public static final String TAG = "TAG";

    /**
     * The stored key string is "TAB_UNIQUE_ID", not "TAB_ID". MessagesService reads it as a long
     * with -1 as the default and copies it into its notification Intent.
     */
    public static final String TAB_ID = "TAB_UNIQUE_ID";
    public static final String TAB_LABEL = "TAB_LABEL";
    public static final String PARENT_TAB_ID = "PARENT_TAB_ID";
    
	public static final String APPCODE = "APPCODE";
	
	public static final String WEB_DATA = "WEB_DATA";
	public static final String TAB = "TAB";
	public static final String TABS = "http://www.appmaker.example/iphone/tabs.php";
	public static final String SETTINGS = "http://www.appmaker.example/iphone/settings.php";
	public static final String STAT_FIEDS = "http://www.appmaker.example/iphone/stat_fields.php";
	public static final String URL = "URL";
	
	public static final String WEB_TIERS = "http://www.appmaker.example/iphone/web_tiers.php";
	/**
	 * Polled by MessagesService on every timer tick, with the app code appended as a query
	 * parameter.
	 */
	public static final String MESSAGES = "http://www.appmaker.example/iphone/messages.php";
	
	public static final String MENUACTIVITY = "MENUACTIVITY";
	public static final String MENUITEMDETAILID = "MENUITEMDETAILID";
	public static final String MENUITEMID = "MENUITEMID";

	public static final String MENU_SECTIONS = "http://www.appmaker.example/iphone/menu_sections.php";
	public static final String MENU_ITEMS = "http://www.appmaker.example/iphone/menu_items.php";
	public static final String MENU_ITEM_DETAIL = "http://www.appmaker.example/iphone/menu_item_detail.php";

	public static final String EVENTACTIVITY = "EVENTACTIVITY";
	public static final String EVENTID = "EVENTID";
	public static final String EVENROWCOLOR = "EVENROWCOLOR";
	public static final String ODDROWCOLOR = "ODDROWCOLOR";
	
	public static final String EVENTS = "http://www.appmaker.example/iphone/events.php";
	public static final String EVENT_DETAIL = "http://www.appmaker.example/iphone/event_detail.php";
	public static final String LOCATION = "http://www.appmaker.example/iphone/location.php";
	public static final String LOCATION_LIST = "http://www.appmaker.example/iphone/location_list.php";
	
	public static final String RSSACTIVITY = "RSSACTIVITY";
	/**
	 * RSS, YOUTUBE_RSS and PODCAST hold the same string, so editing one of them leaves the other
	 * two unchanged.
	 */
	public static final String RSS = "http://www.appmaker.example/iphone/rss.php";
	public static final String YOUTUBE_RSS = "http://www.appmaker.example/iphone/rss.php";
	public static final String PODCAST = "http://www.appmaker.example/iphone/rss.php";
	public static final String TIP = "http://www.appmaker.example/iphone/tip.php";
	public static final String LOAN = "http://www.appmaker.example/iphone/loan.php";
	
	public static final String SECTIONID = "SECTIONID";
	public static final String ITEMID = "ITEMID";
	/**
	 * ITEMID and ITEM_ID are separate keys with different strings. ViewControllerUtils tests only
	 * ITEMID when choosing the info detail screen.
	 */
	public static final String ITEM_ID = "ITEM_ID";
	
	public static final String COUPONACTIVITY = "COUPONACTIVITY";
	public static final String COUPONID = "COUPONID";
	
	public static final String COUPONS = "http://www.appmaker.example/iphone/coupons.php";
	public static final String COUPON_DETAIL = "http://www.appmaker.example/iphone/coupon_detail.php";
	
	public static final String QR_COUPONS = "http://www.appmaker.example/iphone/qrcoupons.php";
	public static final String QR_COUPON_DETAIL = "http://appmaker.example/iphone/qrcoupon_detail.php";

	/**
	 * For the info-items controller, ViewControllerUtils falls back to InfoSectionView when this
	 * key is present and neither ITEMID nor SECTIONID is.
	 */
	public static final String TAB_SPECIAL_ID = "TAB_SPECIAL_ID";
	
	/**
	 * ViewControllerUtils writes the controller name, in the case it was given, under this key on
	 * every Intent it returns.
	 */
	public static final String VIEW_CONTROLLER = "VIEW_CONTROLLER";

	public static final String QR_READER = "http://www.appmaker.example/iphone/qr_reader.php";
	public static final String QR_COUPON_TYPE = "QR_COUPON_TYPE";
	
	public static final String MORE = "MORE";
	public static final String AROUND_US = "http://www.appmaker.example/iphone/around_us.php";

	public static final String LOCATION_ID = "LOCATION_ID";
	public static final String FOCUS = "FOCUS";

	public static final String PUSH_NOTIFICATIONS_ACTION = "android.intent.action.PUSH_NOTIFICATION_NEW_DATA";
	/**
	 * A String.format pattern with two %s slots filled in order. The first becomes a folder
	 * segment and the second the final path segment after xtra_imgs.
	 */
	public static final String MORE_BG_FORMAT = "http://www.appmaker.example/uploads/images/%s/xtra_imgs/%s";
	
	public static final String FAN_WALL_POST = "http://www.appmaker.example/iphone/fan_wall_post.php";
	public static final String FAN_WALL = "http://www.appmaker.example/iphone/fan_wall.php";
	public static final String FAN_WALL_COMMENT_PARENT_ID = "FAN_WALL_COMMENT_PARENT_ID";
	public static final String ADD_COMMENT_VIA_FACEBOOK = "ADD_COMMENT_VIA_FACEBOOK";

	public static final String MAILING_LIST = "http://www.appmaker.example/iphone/mailing_list.php";
	public static final String MAILING_LIST_SAVE = "http://www.appmaker.example/iphone/mailing_list_save.php";
	public static final String YOUTUBE_MODE = "YOUTUBE_MODE";
	public static final String YOUTUBE_LINK_DATA = "LINK";
	public static final String COUPON_CHECKIN = "COUPON_CHECKIN";
	public static final String NO_CATEGORIES = "no categories";
}
