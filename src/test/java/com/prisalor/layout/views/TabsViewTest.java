/*
 * Runs TabsView under Robolectric against a TestServer rule that serves a canned tabs list and
 * records the requested URLs. It checks that the request carries the app code and that the list
 * shows all four tabs in server order. It checks that exactly one MessagesService start is issued,
 * and that tapping a row starts the screen for that tab's view controller, or nothing when the
 * controller is unknown.
 */
package com.prisalor.layout.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.prisalor.TestServer;
import com.prisalor.api.AppConstants;
import com.prisalor.api.MessagesService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabsViewTest {

    /**
     * As a JUnit rule, the server is set up before this test and torn down after it.
     */
    @Rule
    public final TestServer server = new TestServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listsTheTabsStartsMessagesOnceAndOpensATappedTab() throws Exception {
        // Tabs 7 and 8 name the same messages controller, differing only in case, so the single
        // service start checked below means the service starts once, for the first such tab.
        server.answers.put("/iphone/tabs.php", "[{\"id\":7,\"name\":\"News\",\"view_controller\":\"MessagesViewController\"},"
                + "{\"id\":8,\"name\":\"More news\",\"view_controller\":\"messagesviewcontroller\"},"
                + "{\"id\":9,\"name\":\"Tips\",\"view_controller\":\"tipcalculatorviewcontroller\"},"
                + "{\"id\":10,\"name\":\"Soon\",\"view_controller\":\"nosuchviewcontroller\"}]");
        final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives the activity through create, start and resume, which fires the tabs
        // request.
        final TabsView tabs = Robolectric.buildActivity(TabsView.class, launch).setup().get();
        final ListView list = tabs.getListView();
        // The list fills asynchronously, so this polls with a limit of 5000 until rows appear.
        TestServer.await(5000, () -> list.getCount() > 0);

        assertEquals("http://www.appmaker.example/iphone/tabs.php?app_code=prisalor", server.requests.get(0));
        assertEquals(4, list.getCount());
        assertEquals("Tips", list.getItemAtPosition(2).toString());
        // Each call takes the next recorded start from a queue, so the null below proves there was
        // no second start.
        final Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MessagesService.class.getName(), service.getComponent().getClassName());
        assertEquals(7L, service.getLongExtra(AppConstants.TAB_ID, -1));
        assertEquals("News", service.getStringExtra(AppConstants.TAB_LABEL));
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(list).performItemClick(2);
        final Intent screen = shadowOf(tabs).getNextStartedActivity();
        assertEquals(TipCalculatorActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals(9L, screen.getLongExtra(AppConstants.TAB_ID, -1));
        assertEquals("Tips", screen.getStringExtra(AppConstants.TAB_LABEL));
        // The tip calculator screen also receives the tab id 9 as TAB_SPECIAL_ID.
        assertEquals(9L, screen.getLongExtra(AppConstants.TAB_SPECIAL_ID, -1));

        shadowOf(list).performItemClick(3);
        // The unknown controller of tab 10 starts no activity. The Tips intent was already taken
        // off the queue above.
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }
}
