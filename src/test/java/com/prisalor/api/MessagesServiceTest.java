/*
 * Tests MessagesService against TestServer. A started service polls the messages endpoint and
 * notifies, binding returns the service, and restarts and destroy cancel its timer.
 * checkMessagesOnNew is called directly through reflection to pin down when a notification is
 * posted and what gets stored. Private members are reached by name, so renaming
 * pushNotificationTimer or checkMessagesOnNew breaks these tests.
 */
package com.prisalor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.pageinfo.layout.R;
import com.prisalor.TestServer;
import com.prisalor.layout.views.MessageView;
import com.prisalor.model.MessageItem;
import com.prisalor.utils.JsonParserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class MessagesServiceTest {

    @Rule
    public final TestServer server = new TestServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void pollsThenNotifiesAndTheTapOpensMessageViewForTheTab() throws Exception {
        // Only the path is matched, so the app_code query the service adds does not matter.
        server.answers.put("/iphone/messages.php", "[{\"title\":\"Spring sale\"}]");
        final Intent start = new Intent().putExtra(AppConstants.TAB_ID, 7L).putExtra(AppConstants.TAB_LABEL, "News");
        // Starting with TAB_ID and TAB_LABEL lets the test check that the notification's tap
        // intent carries both on.
        Robolectric.buildService(MessagesService.class, start).create().startCommand(0, 1);

        // The 45 s bound leaves room for the timer's delay before its first poll.
        TestServer.await(45000, () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // The full URL, with the app code query, arrives because requests go through the proxy.
        assertEquals("http://www.appmaker.example/iphone/messages.php?app_code=prisalor", server.requests.get(0));
        // The service posts under notification id 1, the only id looked up here.
        final Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals(context.getString(R.string.push_notification_coming),
                shadowOf(notification).getContentTitle().toString());
        assertEquals("Spring sale", shadowOf(notification).getContentText().toString());
        // The saved intent behind the PendingIntent is inspected for its component and extras.
        final Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MessageView.class.getName(), tap.getComponent().getClassName());
        assertEquals(7L, tap.getLongExtra(AppConstants.TAB_ID, -1));
        assertEquals("News", tap.getStringExtra(AppConstants.TAB_LABEL));
    }

    @Test
    public void bindingGivesTheService() {
        final MessagesService service = Robolectric.buildService(MessagesService.class).create().get();
        // The binder must be MessagesService.LocalBinder and hand back this same instance.
        assertSame(service, ((MessagesService.LocalBinder) service.onBind(new Intent())).getService());
    }

    @Test
    public void aNewStartOrDestroyCancelsTheRunningTimer() throws Exception {
        final ServiceController<MessagesService> controller =
                Robolectric.buildService(MessagesService.class, new Intent()).create().startCommand(0, 1);
        // Each startCommand replaces the pushNotificationTimer field, so the first timer is read
        // before the second start.
        final Timer first = timer(controller.get());
        controller.startCommand(0, 2);
        final Timer second = timer(controller.get());
        controller.destroy();
        for (Timer timer : new Timer[]{first, second}) {
            // Timer.schedule throws IllegalStateException on a cancelled timer, which is how each
            // timer is shown to be cancelled.
            assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
                public void run() {
                }
            }, 0));
        }
    }

    @Test
    public void theTitleShowsOnlyWhenTheStoredListGrowsByOne() throws Exception {
        final MessagesService service = Robolectric.buildService(MessagesService.class).create().get();
        // From no stored list to two titles, a notification is posted but its text is empty.
        poll(service, "[{\"title\":\"a\"},{\"title\":\"b\"}]");
        assertEquals("", notificationText());

        poll(service, "[{\"title\":\"a\"},{\"title\":\"b\"},{\"title\":\"c\"}]");
        // From two stored titles to three, the one new title, c, becomes the text.
        assertEquals("c", notificationText());

        poll(service, "[{\"title\":\"a\"},{\"title\":\"b\"},{\"title\":\"c\"},{\"title\":\"d\"},{\"title\":\"e\"}]");
        // Two new titles at once give empty text again, yet the list of five is still stored.
        assertEquals("", notificationText());
        assertEquals(5, CachingManager.instance().getMessagesList().size());
    }

    @Test
    public void thePlaceholderAndStoredMessagesSendNothing() throws Exception {
        final MessagesService service = Robolectric.buildService(MessagesService.class).create().get();
        // A lone "No messages" title with nothing stored posts nothing.
        poll(service, "[{\"title\":\"No messages\"}]");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        poll(service, "[{\"title\":\"a\"}]");
        // Clears the notification the title a caused, so only later posts are seen.
        notifications.cancelAll();
        // The placeholder plus an already stored title posts nothing, but the two-item list still
        // replaces the stored one.
        poll(service, "[{\"title\":\"No messages\"},{\"title\":\"a\"}]");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals(2, CachingManager.instance().getMessagesList().size());
    }

    @Test
    public void unreadableDataChangesNothing() throws Exception {
        final MessagesService service = Robolectric.buildService(MessagesService.class).create().get();
        // Keeps the stored list object so later checks can compare identity.
        poll(service, "[{\"title\":\"a\"}]");
        final List<MessageItem> stored = CachingManager.instance().getMessagesList();
        notifications.cancelAll();

        // Both bodies here parse to an empty list, one because it is not JSON and one because of a
        // non-object element.
        poll(service, "<html>Not found</html>");
        poll(service, "[{\"title\":\"b\"}, 5]");
        // assertSame shows an empty parsed list leaves the stored object in place rather than
        // replacing it.
        assertSame(stored, CachingManager.instance().getMessagesList());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    // What a poll's callback does with the server's answer, without the 30 s wait of the timer.
    private static void poll(MessagesService service, String data) throws Exception {
        // The private method is found by its exact (List, List) signature.
        final Method check = MessagesService.class.getDeclaredMethod("checkMessagesOnNew", List.class, List.class);
        check.setAccessible(true);
        // Arguments are the freshly parsed list first, then the stored list, which may be null.
        check.invoke(service, JsonParserUtils.parseMessages(data), CachingManager.instance().getMessagesList());
    }

    private static Timer timer(MessagesService service) throws Exception {
        final Field timer = MessagesService.class.getDeclaredField("pushNotificationTimer");
        timer.setAccessible(true);
        return (Timer) timer.get(service);
    }

    private String notificationText() {
        final Notification notification = shadowOf(notifications).getNotification(1);
        // null means nothing was posted under id 1; an empty string means a notification was
        // posted without a title.
        return notification == null ? null : shadowOf(notification).getContentText().toString();
    }
}
