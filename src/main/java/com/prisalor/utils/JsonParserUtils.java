/*
 * Turns the messages and tabs endpoint bodies into model lists. Each method adds elements one by
 * one and clears them on any JSONException, so a caller gets either every element or none.
 */
package com.prisalor.utils;

import com.prisalor.api.AppConstants;
import com.prisalor.model.MessageItem;
import com.prisalor.model.TabItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the endpoints' JSON arrays. Data that cannot be read gives an empty list.
 */
public final class JsonParserUtils {

    private JsonParserUtils() {
    }

    // [{"title": "..."}, ...]
    public static List<MessageItem> parseMessages(final String data) {
        final List<MessageItem> items = new ArrayList<MessageItem>();
        try {
            // A body that is not a JSON array, such as an HTML error page, throws here and yields
            // an empty list.
            final JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                // A missing title becomes an empty string. An element that is not an object throws
                // and empties the list, for example [{"title":"b"}, 5] gives an empty list.
                items.add(new MessageItem(array.getJSONObject(i).optString("title")));
            }
        } catch (JSONException e) {
            items.clear();
        }
        return items;
    }

    // [{"id": 7, "name": "...", "view_controller": "..."}, ...]
    public static List<TabItem> parseTabs(final String data) {
        final List<TabItem> tabs = new ArrayList<TabItem>();
        try {
            final JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                final JSONObject tab = array.getJSONObject(i);
                // optLong and optString give 0 and an empty string for absent keys, so even an
                // empty object adds a tab.
                tabs.add(new TabItem(tab.optLong(AppConstants.ID), tab.optString(AppConstants.NAME),
                        tab.optString("view_controller")));
            }
        } catch (JSONException e) {
            tabs.clear();
        }
        return tabs;
    }
}
