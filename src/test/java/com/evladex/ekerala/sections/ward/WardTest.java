/*
 * Robolectric tests of WardActivity covering three levels: the list of wards, a ward's news, and
 * one news item's detail, whose PDF icon opens GalleryActivity once storage permissions are
 * granted. Paging is watched through OkHttp's log rather than the server: a Handler on the
 * "okhttp3.OkHttpClient" logger parses each ward-items request body and keeps its lastUpdatedAt in
 * cursors. setUp attaches that handler, opens the activity and waits for three wards, and tearDown
 * detaches the handler. The tests also cover recreating the activity, server errors at each level,
 * and refresh restarting the pages.
 */
package com.evladex.ekerala.sections.ward;

import android.content.Intent;
import android.view.View;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.sections.gallery.view.activity.GalleryActivity;
import com.evladex.ekerala.sections.ward.view.activity.WardActivity;
import com.evladex.ekerala.sections.ward.view.fragment.WardListFragment;
import com.evladex.ekerala.sections.ward.view.fragment.WardNewsListFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.grantAsked;
import static com.evladex.ekerala.StandIn.list;
import static com.evladex.ekerala.StandIn.message;
import static com.evladex.ekerala.StandIn.pageAfterARefusedPage;
import static com.evladex.ekerala.StandIn.tapWhileChanging;
import static com.evladex.ekerala.StandIn.top;
import static com.evladex.ekerala.StandIn.topView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class WardTest {

    /** The lastUpdatedAt of each ward-items request the app sends, read from its HTTP log. */
    private final List<String> cursors = new ArrayList<>();
    /**
     * setUp attaches the handler to this logger, so every message logged under this name passes
     * through publish.
     */
    private final Logger httpLog = Logger.getLogger("okhttp3.OkHttpClient");
    private final Handler requests = new Handler() {
        @Override
        public void publish(LogRecord record) {
            String line = record.getMessage();
            // Only a JSON line starting with blockCount that also has a wardId counts as a
            // ward-items request body; any other log line is ignored.
            if (line.startsWith("{\"blockCount\"") && line.contains("\"wardId\"")) {
                JsonObject body = JsonParser.parseString(line).getAsJsonObject();
                // publish can run on the thread sending the request while the test reads the list,
                // so both sides lock cursors.
                synchronized (cursors) {
                    cursors.add(body.get("lastUpdatedAt").getAsString());
                }
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };
    private WardActivity activity;

    @Before
    public void setUp() {
        StandIn.server();
        httpLog.addHandler(requests);
        activity = Robolectric.buildActivity(WardActivity.class).setup().get();
        // The three ward rows must be laid out before any test taps a row.
        StandIn.await("the wards", () -> list(activity).getChildCount() == 3);
    }

    @After
    public void tearDown() {
        // The logger is shared across the process, so without this the handlers of earlier tests
        // would keep adding to their lists.
        httpLog.removeHandler(requests);
    }

    /**
     * row is an index among the laid-out child views, not an adapter position.
     */
    private String text(int row, int id) {
        return StandIn.text(list(activity).getChildAt(row), id);
    }

    /**
     * A copy made under the lock gives the assertions a snapshot that later requests can't change.
     */
    private List<String> cursors() {
        synchronized (cursors) {
            return new ArrayList<>(cursors);
        }
    }

    @Test
    public void aWardOpensItsNewsAndAnItemItsDetailWithThePdfAfterThePermission() {
        assertEquals("Ward 2 Kunnampatta", text(1, R.id.tv_sync_text));
        // tapWhileChanging taps row 1 while the list is changing; the ward list is still on top
        // afterwards, so that tap opened nothing.
        tapWhileChanging(list(activity), 1, 0);
        assertTrue(top(activity) instanceof WardListFragment);
        list(activity).getChildAt(1).performClick();
        StandIn.await("the ward's news", () -> list(activity).getChildCount() == 2);
        assertEquals("Ration card camp", text(0, R.id.tvTitle));
        assertEquals("Ward 2 sabha minutes", text(1, R.id.tvTitle));
        assertEquals("October 11", text(1, R.id.tvdate));
        // The title puts the ward name in parentheses and ends with a space.
        assertEquals("Wards (Ward 2 Kunnampatta) ", activity.getSupportActionBar().getTitle().toString());
        tapWhileChanging(list(activity), 0, 0);
        assertTrue(top(activity) instanceof WardNewsListFragment);

        list(activity).getChildAt(0).performClick();
        // The detail fills in after it loads, so the test waits until its title is not empty.
        StandIn.await("the detail", () -> topView(activity) != null && StandIn.text(topView(activity), R.id.tvTitle).length() > 0);
        assertEquals("Ration card camp", StandIn.text(topView(activity), R.id.tvTitle));
        assertEquals("October 12", StandIn.text(topView(activity), R.id.tvdate));
        assertEquals("Ration card camp. Details from the ward member.", StandIn.text(topView(activity), R.id.tvdescription));

        topView(activity).findViewById(R.id.ivpdf).performClick();
        // The PDF icon asks for read and then write storage permission, in that order.
        assertEquals(Arrays.asList(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        grantAsked(activity);
        // Once the permissions are granted, the next started activity is GalleryActivity with mode
        // 2.
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(2, gallery.getSerializableExtra("mode"));
    }

    @Test
    public void aRecreatedScreenKeepsTheWardsNewsOverOneList() {
        // This test needs the controller itself to call recreate, so it opens its own activity
        // instead of using the one from setUp.
        ActivityController<WardActivity> controller = Robolectric.buildActivity(WardActivity.class).setup();
        StandIn.await("the wards", () -> list(controller.get()).getChildCount() == 3);
        list(controller.get()).getChildAt(1).performClick();
        StandIn.await("the ward's news", () -> list(controller.get()).getChildCount() == 2);

        controller.recreate();
        StandIn.await("the ward's news again", () -> list(controller.get()) != null && list(controller.get()).getChildCount() == 2);
        assertTrue(top(controller.get()) instanceof WardNewsListFragment);
        controller.get().onBackPressed();
        StandIn.await("the wards again", () -> top(controller.get()) instanceof WardListFragment);
        // A single fragment after going back shows the restored news list was not stacked on a new
        // wards list.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void whatTheServerFailsIsSaidAndAFailedPageIsAskedForAgain() {
        // The text comes from the application's resources because the last check reads a toast
        // from a newly built activity.
        String serverError = RuntimeEnvironment.getApplication().getString(R.string.server_error);
        list(activity).getChildAt(0).performClick();
        // In ward 0's news, 10 rows load first, then a refused page is asked for again until there
        // are 12.
        pageAfterARefusedPage(awaitRows(activity, 10), "POST ward-items", 12);
        // When the detail request fails with 500, the server error is shown as a message.
        StandIn.refusing("GET ward-items/view", 500, () -> {
            list(activity).getChildAt(0).performClick();
            StandIn.await("the server error", () -> serverError.equals(message(activity)));
        });
        // A new activity whose "GET wards" fails shows the server error as a toast.
        StandIn.refusing("GET wards", 500, () -> {
            Robolectric.buildActivity(WardActivity.class).setup();
            StandIn.await("the server error", () -> serverError.equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    @Test
    public void newsPagesFollowTheLastRowStopOnAnEmptyPageAndRefreshStartsOver() {
        list(activity).getChildAt(0).performClick();
        StandIn.await("the first page", () -> list(activity).getAdapter().getItemCount() >= 10);
        // These are the lastUpdatedAt values that end the first and second pages; each becomes the
        // cursor for the next request.
        String firstPage = "2026-11-03T10:00:00.000Z";
        String secondPage = "2026-11-01T10:00:00.000Z";
        // The scroll repeats inside the wait because the next page is asked for only after the
        // rows before it have loaded. The third request, sent with the second page's cursor, gets
        // the empty page.
        StandIn.await("the empty page to be asked for", () -> {
            list(activity).scrollToPosition(list(activity).getAdapter().getItemCount() - 1);
            return cursors().size() == 3;
        });
        assertEquals(Arrays.asList("", firstPage, secondPage), cursors());
        assertEquals(12, list(activity).getAdapter().getItemCount());
        StandIn.await("the last row", () -> {
            list(activity).scrollToPosition(11);
            return text(list(activity).getChildCount() - 1, R.id.tvTitle).equals("Drinking water pipeline extended");
        });
        // Twenty small scrolls up and down at the end, each followed by one turn of the wait, must
        // send no fourth request.
        for (int i = 0; i < 20; i++) {
            list(activity).scrollBy(0, -50);
            list(activity).scrollBy(0, 50);
            StandIn.await("a turn", () -> true);
        }
        assertEquals(3, cursors().size());

        // A refresh sends the same three requests again from the empty cursor. The list ends at 12
        // rows again, not 24, and the no-data view stays hidden.
        StandIn.pull(topView(activity).findViewById(R.id.swipeToRefresh));
        StandIn.await("the pages again", () -> {
            list(activity).scrollToPosition(list(activity).getAdapter().getItemCount() - 1);
            return cursors().size() == 6;
        });
        assertEquals(Arrays.asList("", firstPage, secondPage, "", firstPage, secondPage), cursors());
        assertEquals(12, list(activity).getAdapter().getItemCount());
        assertNotEquals(View.VISIBLE, topView(activity).findViewById(R.id.tvNoData).getVisibility());
    }
}
