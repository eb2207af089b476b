/*
 * Immutable tab value built by JsonParserUtils.parseTabs. TabsView shows it by name, and it routes
 * the tab and starts the service from its id and view controller.
 */
package com.prisalor.model;

/**
 * A tab of the tabs endpoint: its id, name and the view controller that ViewControllerUtils routes.
 */
public class TabItem {

    /**
     * 0 when the JSON has no id, because parseTabs reads it with optLong.
     */
    private final long id;
    private final String name;
    /**
     * Empty rather than null when absent; callers compare it ignoring case.
     */
    private final String viewController;

    public TabItem(final long id, final String name, final String viewController) {
        this.id = id;
        this.name = name;
        this.viewController = viewController;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getViewController() {
        return viewController;
    }

    // The row text of TabsView's list.
    @Override
    public String toString() {
        return name;
    }
}
