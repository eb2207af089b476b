/*
 * Immutable message value whose identity is its title alone. equals and hashCode agree, so
 * contains and hash lookups find a message by title.
 */
package com.prisalor.model;

/**
 * A message of the messages endpoint. Two items with the same title are equal, so a stored list
 * finds a message again.
 */
public class MessageItem {

    private final String title;

    public MessageItem(final String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(final Object other) {
        // A null title throws NullPointerException here and in hashCode; parseMessages never
        // passes null because optString gives an empty string.
        return other instanceof MessageItem && title.equals(((MessageItem) other).title);
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }

    // The row text of MessageView's list.
    @Override
    public String toString() {
        return title;
    }
}
