/*
 * Process-wide singleton holding the last parsed messages list, which is read and replaced from
 * different threads.
 */
package com.prisalor.api;

import com.prisalor.model.MessageItem;

import java.util.List;

/**
 * One per process: the app's code and the last messages list, which MessagesService compares the
 * server's list with.
 */
public final class CachingManager {

    private static final CachingManager INSTANCE = new CachingManager();

    /**
     * Volatile, so a list set on a worker thread is seen by other threads; null until it is first
     * set.
     */
    private volatile List<MessageItem> messagesList;

    private CachingManager() {
    }

    public static CachingManager instance() {
        return INSTANCE;
    }

    // Nothing in the app sets another code.
    public String getAppCode() {
        return AppConstants.DEFAULT_APP_CODE;
    }

    public List<MessageItem> getMessagesList() {
        return messagesList;
    }

    public void setMessagesList(final List<MessageItem> messagesList) {
        this.messagesList = messagesList;
    }

    public boolean isMessageStored(final MessageItem item) {
        // The field is read once, so a concurrent replacement cannot split the null check and
        // contains across two lists; matching uses MessageItem.equals, that is, the title.
        final List<MessageItem> stored = messagesList;
        return stored != null && stored.contains(item);
    }
}
