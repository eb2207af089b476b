/*
 * Drives the app in Robolectric as a printed walkthrough with no assertions. It covers launch, the
 * services started, notification taps and then every tab. Each screen goes through open, which
 * builds the activity from the intent's component and waits on the main looper until list rows
 * appear.
 */
package com.prisalor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ListActivity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotification;

import java.util.TreeSet;

/**
 * The app's start, run by hand (see the README), not by the test command. It does only what
 * Android and a user would do, reaching the app through its launch intent, intents, clicks and the
 * notification, and prints each screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws Exception {
        // The launch intent resolves to the manifest's launcher activity, and the cast holds only
        // if that activity is a ListActivity.
        final ListActivity tabs = (ListActivity) open(app.getPackageManager()
                .getLaunchIntentForPackage(app.getPackageName()));

        // Robolectric only records services started during launch, so each one is built and
        // started here. The loop ends when the queue of started services is empty.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            System.out.println("Service started: " + service.getComponent().getClassName());
            // startCommand(0, 1) passes no flags and start id 1, and the recorded intent carries
            // the extras the app put on it.
            Robolectric.buildService(Class.forName(service.getComponent().getClassName())
                    .asSubclass(Service.class), service).create().startCommand(0, 1);
        }

        System.out.println("Waiting up to 45 s for a notification...");
        final NotificationManager notifications =
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // After 45 s the run continues even with no notification, and the loop below then prints
        // nothing.
        TestServer.await(45000, () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            final ShadowNotification shown = shadowOf(notification);
            System.out.println("Notification: " + shown.getContentTitle() + " | " + shown.getContentText());
            System.out.println("Tapped the notification:");
            // Builds the screen from the pending intent's saved intent, as a tap on the
            // notification would.
            open(shadowOf(notification.contentIntent).getSavedIntent());
        }

        // Uses whatever rows the tab list holds now; if it never filled within open's wait, there
        // is nothing to tap.
        for (int i = 0; i < tabs.getListView().getCount(); i++) {
            System.out.println("Tapped tab " + tabs.getListView().getItemAtPosition(i) + ":");
            shadowOf(tabs.getListView()).performItemClick(i);
            // The activity the click asked Robolectric to start, or null when the tab's view
            // controller routes nowhere.
            final Intent next = shadowOf(tabs).getNextStartedActivity();
            if (next == null) {
                System.out.println("  nothing opens");
            } else {
                open(next);
            }
        }
    }

    // Opens the screen, waits a little for a list that loads, and prints the screen.
    private Activity open(Intent intent) throws Exception {
        // setup runs the lifecycle through resume, so onCreate's background request has already
        // been sent when this returns.
        final Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        System.out.println("Screen " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        final Bundle extras = intent.getExtras();
        // Sorted keys keep the printout in a stable order.
        for (String key : extras == null ? new TreeSet<String>() : new TreeSet<>(extras.keySet())) {
            System.out.println("  extra " + key + " = " + extras.get(key));
        }
        if (screen instanceof ListActivity) {
            final ListView list = ((ListActivity) screen).getListView();
            // A list that stays empty is printed with no rows after 5 s.
            TestServer.await(5000, () -> list.getCount() > 0);
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println("  row: " + list.getItemAtPosition(i));
            }
        }
        return screen;
    }
}
