/*
 * Shows a tab's messages: onCreate sets the title, then fetches the messages endpoint for the
 * cached app code on a worker thread. The parsed list is stored in CachingManager and then shown
 * on the UI thread.
 */
package com.prisalor.layout.views;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.prisalor.api.AppConstants;
import com.prisalor.api.AppHttpUtils;
import com.prisalor.api.AsyncCallback;
import com.prisalor.api.CachingManager;
import com.prisalor.model.MessageItem;
import com.prisalor.utils.JsonParserUtils;

import java.util.List;

/**
 * The messages of the tab it was opened for: titled with its TAB_LABEL, it lists the app's
 * messages and stores them as seen, so that MessagesService does not notify of them again.
 */
public class MessageView extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(AppConstants.TAB_LABEL));
        // The query carries only app_code, so every messages tab of the app loads the same list.
        final String messages = AppConstants.MESSAGES + "?app_code=" + CachingManager.instance().getAppCode();
        AppHttpUtils.executeGetRequest(messages, new AsyncCallback<String>() {
            @Override
            public void onResult(String data) {
                // An unreadable answer parses to an empty list, which is still stored and shown as
                // no rows.
                final List<MessageItem> items = JsonParserUtils.parseMessages(data);
                // This is set on the worker thread before the UI step, so the seen list is updated
                // even if the screen has gone by then.
                CachingManager.instance().setMessagesList(items);
                // Adapters must be set on the main thread, so the result is posted there.
                runOnUiThread(new Runnable() {
                    public void run() {
                        setListAdapter(new ArrayAdapter<MessageItem>(MessageView.this,
                                android.R.layout.simple_list_item_1, items));
                    }
                });
            }
        });
    }
}
