/*
 * Start screen. onCreate fetches the tabs endpoint for the cached app code off the main thread,
 * then showTabs fills the list on the UI thread. showTabs also starts MessagesService once, for
 * the first tab whose view controller is the messages controller. A tapped row becomes an intent
 * carrying the tab's id and label, and ViewControllerUtils turns that intent into the screen to
 * open.
 */
package com.prisalor.layout.views;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prisalor.api.AppConstants;
import com.prisalor.api.AppHttpUtils;
import com.prisalor.api.AsyncCallback;
import com.prisalor.api.CachingManager;
import com.prisalor.api.MessagesService;
import com.prisalor.api.ViewControllerUtils;
import com.prisalor.model.TabItem;
import com.prisalor.utils.JsonParserUtils;

import java.util.List;

/**
 * The app's start: lists the tabs of the cached app code, starts MessagesService for the messages
 * tab and opens a tapped tab's screen through ViewControllerUtils.
 */
public class TabsView extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String tabs = AppConstants.TABS + "?app_code=" + CachingManager.instance().getAppCode();
        AppHttpUtils.executeGetRequest(tabs, new AsyncCallback<String>() {
            @Override
            public void onResult(String data) {
                final List<TabItem> items = JsonParserUtils.parseTabs(data);
                runOnUiThread(new Runnable() {
                    public void run() {
                        showTabs(items);
                    }
                });
            }
        });
    }

    /**
     * An unreadable answer gives an empty list, so no rows show and no service starts.
     */
    private void showTabs(final List<TabItem> tabs) {
        setListAdapter(new ArrayAdapter<TabItem>(this, android.R.layout.simple_list_item_1, tabs));
        for (TabItem tab : tabs) {
            // Names are compared ignoring case; break keeps several message tabs from starting the
            // service more than once.
            if (ViewControllerUtils.MESSAGE_VIEW_CONTROLLER.equalsIgnoreCase(tab.getViewController())) {
                // The service gets the same TAB_ID and TAB_LABEL extras that the tab's own screen
                // would get.
                startService(getTabIntent(tab).setClass(this, MessagesService.class));
                break;
            }
        }
    }

    // An unknown view controller opens nothing.
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        final TabItem tab = (TabItem) getListAdapter().getItem(position);
        // TAB_SPECIAL_ID repeats the tab id. By the routing tests, an info-items tab with only
        // this id opens InfoSectionView.
        final Intent comingIntent = getTabIntent(tab).putExtra(AppConstants.TAB_SPECIAL_ID, tab.getId());
        final Intent intent = ViewControllerUtils.wrapIntentByController(this, comingIntent,
                tab.getViewController());
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * These are the extras shared by a tab's screen and MessagesService: the id as a long under
     * TAB_ID and the name under TAB_LABEL.
     */
    private static Intent getTabIntent(final TabItem tab) {
        return new Intent().putExtra(AppConstants.TAB_ID, tab.getId())
                .putExtra(AppConstants.TAB_LABEL, tab.getName());
    }
}
