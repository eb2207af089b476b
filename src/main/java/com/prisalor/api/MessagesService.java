/*
 * A Service that polls the server's message list on a Timer and posts a status-bar notification
 * when new messages appear. onStartCommand restarts the timer and records the tab id and label
 * from the start Intent. Each tick requests MESSAGES with CachingManager's app code, parses the
 * reply, compares it with the cached list, notifies if needed, then replaces the cache. Tapping
 * the notification opens MessageView with the recorded tab extras. Binding returns a LocalBinder
 * that hands back this instance.
 */
package com.prisalor.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.prisalor.layout.views.MessageView;
import com.prisalor.model.MessageItem;
import com.prisalor.utils.JsonParserUtils;
import com.pageinfo.layout.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings({"UnusedDeclaration", "SuspiciousMethodCalls"})
public class MessagesService extends Service {

    // -1 is also the default passed to getLongExtra, so a start Intent without TAB_ID resets this
    // to -1. Both fields are read when a notification is built, so it carries the values from the
    // most recent start.
    private long tabId = -1;
    private String tabLabel;


    private Timer pushNotificationTimer;

    // The first check runs 30,000 ms after a start, and later checks run every 300,000 ms.
    // Timer.schedule with a period is fixed-delay, so a slow tick pushes the following ones back.
    private final int PUSH_NOTIFICATIONS_PERIOD = 5 * 60 * 1000;  // 5 minutes
    private final int PUSH_NOTIFICATIONS_PERIOD_DELAY = 30 * 1000; //30 seconds


    private final IBinder mBinder = new LocalBinder();

    public class LocalBinder extends Binder {
        /**
         * Package-private, so only callers in com.prisalor.api can get the instance through the
         * binder.
         */
        MessagesService getService() {
            return MessagesService.this;
        }
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null Intent neither restarts the timer nor changes tabId and tabLabel. The timer is
        // started before the extras are read, which works because the first tick waits 30 seconds.
        if (intent != null) {
            startAppService();
            tabId = intent.getLongExtra(AppConstants.TAB_ID, -1);
            tabLabel = intent.getStringExtra(AppConstants.TAB_LABEL);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void onDestroy() {
        if (pushNotificationTimer != null) {
            // cancel stops future ticks but does not interrupt a tick that is already running.
            pushNotificationTimer.cancel();
        }
        super.onDestroy();
    }

    // A new start cancels the earlier timer, so only one poll schedule runs.
    private void startAppService() {
        if (pushNotificationTimer != null) {
            pushNotificationTimer.cancel();
        }
        pushNotificationTimer = new Timer();
        pushNotificationTimer.schedule(getUpdatePushNotifcationsTask(),
                PUSH_NOTIFICATIONS_PERIOD_DELAY, PUSH_NOTIFICATIONS_PERIOD);
    }

    private TimerTask getUpdatePushNotifcationsTask() {
        return new TimerTask() {
            public void run() {
                // Catching Throwable keeps the Timer's single thread alive. An exception escaping
                // a TimerTask would end that thread and cancel every later poll.
                try {
                    checkMessages();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private void checkMessages() {
        final AsyncCallback<String> callback = new AsyncCallback<String>() {

            @Override
            public void onResult(String data) {
                final List<MessageItem> newItems = JsonParserUtils.parseMessages(data);
                // The cached list is read before checkMessagesOnNew stores newItems over it, so
                // the comparison sees the previous poll.
                final List<MessageItem> previousItems = CachingManager.instance().getMessagesList();
                checkMessagesOnNew(newItems, previousItems);
            }
        };

        final StringBuilder messages = new StringBuilder().append(AppConstants.MESSAGES);
        messages.append("?app_code=").append(CachingManager.instance().getAppCode());
        AppHttpUtils.executeGetRequest(messages.toString(), callback);
    }

    private void checkMessagesOnNew(List<MessageItem> newList,
                                    List<MessageItem> oldList) {
        // A null or empty reply does nothing and leaves the cache unchanged. Otherwise the cache
        // is always replaced with the new list.
        if (newList != null && newList.size() > 0) {
            System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! newList.size()" + newList.size());
            if (oldList != null && oldList.size() > 0) {
                System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! oldList.size()" + oldList.size());
                MessageItem messageItem = null;
                for (MessageItem object : newList) {
                    // Picks the first item whose title does not contain "No messages" and that
                    // CachingManager does not report as stored, then stops. If none is found, no
                    // notification is sent.
                    if (object != null && !object.getTitle().contains("No messages")
                            && !CachingManager.instance().isMessageStored(object)) {
                        messageItem = object;
                        break;
                    }
                }

                if (messageItem != null) {
                    // The title is shown only when the list grew by exactly one. For example, a
                    // cache of 3 and a reply of 4 shows the new title, while a reply of 6 sends an
                    // empty body.
                    if (oldList.size() + 1 == newList.size()) {
                        sendNotification(getString(R.string.push_notification_coming), messageItem.getTitle());
                    } else {
                        sendNotification(getString(R.string.push_notification_coming), "");
                    }
                }
                CachingManager.instance().setMessagesList(newList);
            } else {
                CachingManager.instance().setMessagesList(newList);
                // With no cached list, a single real message shows its title. A reply of two or
                // more items notifies with an empty body even on the first poll.
                if (newList.size() == 1) {
                    final MessageItem firstItem = newList.get(0);
                    if (firstItem != null && !firstItem.getTitle().contains("No messages")) {
                        sendNotification(getString(R.string.push_notification_coming),
                                firstItem.getTitle());
                    }

                } else {
                    sendNotification(getString(R.string.push_notification_coming), "");
                }
            }
        }
    }

    private void sendNotification(final String title, final String body) {
        // A fixed id makes each new notification replace the previous one instead of stacking.
        final int NOTIFICATION_ID = 1;
        final Notification n = getNotification(getApplicationContext(), R.drawable.icon_icon,
                title,
                body);
        final NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, n);
    }

    private Notification getNotification(final Context context, final int notificationIcon,
                                         final String text,
                                         final String body) {
        final Notification notification = new Notification(notificationIcon, text,
                System.currentTimeMillis());
        // FLAG_AUTO_CANCEL dismisses the notification when the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        final Intent notificationIntent = new Intent(context, MessageView.class);
        notificationIntent.putExtra(AppConstants.TAB_ID, tabId);
        notificationIntent.putExtra(AppConstants.TAB_LABEL, tabLabel);
        // With request code 0 and FLAG_UPDATE_CURRENT, an existing PendingIntent is reused and its
        // extras are overwritten with the current tabId and tabLabel.
        final PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(context, text, body, contentIntent);
        return notification;
    }
}
