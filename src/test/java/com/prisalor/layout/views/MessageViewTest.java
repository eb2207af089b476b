/*
 * Runs MessageView against TestServer, starting it with TAB_ID and TAB_LABEL and waiting for the
 * background fetch to fill the list. It then checks the title, the exact request URL, the rows in
 * server order and the list stored in CachingManager.
 */
package com.prisalor.layout.views;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.prisalor.TestServer;
import com.prisalor.api.AppConstants;
import com.prisalor.api.CachingManager;
import com.prisalor.model.MessageItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MessageViewTest {

    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void showsTheTabsLabelAndTheMessagesAndStoresThem() throws Exception {
        server.answers.put("/iphone/messages.php", "[{\"title\":\"Spring sale\"},{\"title\":\"Open late\"}]");
        final Intent intent = new Intent().putExtra(AppConstants.TAB_ID, 7L).putExtra(AppConstants.TAB_LABEL, "News");
        final MessageView view = Robolectric.buildActivity(MessageView.class, intent).setup().get();
        final ListView list = view.getListView();
        // The fetch runs on a worker thread and the adapter arrives through the main looper, so
        // the test waits up to 5 s.
        TestServer.await(5000, () -> list.getCount() > 0);

        assertEquals("News", view.getTitle().toString());
        assertEquals("http://www.appmaker.example/iphone/messages.php?app_code=prisalor", server.requests.get(0));
        assertEquals(2, list.getCount());
        assertEquals("Open late", list.getItemAtPosition(1).toString());
        // Compared with MessageItem equality, that is by title, and in order.
        assertEquals(Arrays.asList(new MessageItem("Spring sale"), new MessageItem("Open late")),
                CachingManager.instance().getMessagesList());
    }
}
