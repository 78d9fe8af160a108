/*
 * Robolectric tests of NewsActivity, whose Intent extra "mode" selects the screen: 0 shows the
 * list, and 1 shows the detail of the news named by "id". List tests cover paging until an empty
 * page, a refused page being asked for again, pull-to-refresh and the cached first page offline.
 * Detail tests check the gallery (mode 1), video (mode 3) and share Intents, a refused detail, a
 * detail left before its reply, recreation, and back from a detail that has no id. Waits and row
 * access go through StandIn, and Screens supplies row titles and taps that idle the main looper.
 */
package com.evladex.ekerala.sections.news;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.media.MediaData;
import com.evladex.ekerala.sections.gallery.view.activity.GalleryActivity;
import com.evladex.ekerala.sections.news.view.activity.NewsActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.list;
import static com.evladex.ekerala.StandIn.pageAfterARefusedPage;
import static com.evladex.ekerala.StandIn.pull;
import static com.evladex.ekerala.StandIn.row;
import static com.evladex.ekerala.StandIn.settle;
import static com.evladex.ekerala.StandIn.started;
import static com.evladex.ekerala.StandIn.tapWhileChanging;
import static com.evladex.ekerala.StandIn.text;
import static com.evladex.ekerala.StandIn.topView;
import static com.evladex.ekerala.sections.news.Screens.rowTitle;
import static com.evladex.ekerala.sections.news.Screens.tap;
import static com.evladex.ekerala.sections.news.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class NewsTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    private static NewsActivity openList() {
        // Mode 0 opens the news list rather than a detail.
        return Robolectric.buildActivity(NewsActivity.class, new Intent().putExtra("mode", 0)).setup().get();
    }

    @Test
    public void listOpensDetailWithImagesVideoAndShare() {
        // The storage permissions are granted before the list is opened, so the detail's media
        // actions run with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewsActivity news = openList();
        RecyclerView list = awaitRows(news, 10);
        assertEquals("Farmers' market reopens", rowTitle(list, 0));
        tapWhileChanging(list, 0, 0);

        tapRow(list, 0);
        // The detail is found through the top view and its title, so the assertions below read the
        // detail once it has been filled.
        StandIn.await("the detail", () -> "Farmers' market reopens".equals(text(topView(news), R.id.tvTitle)));
        View detail = topView(news);
        assertEquals("December 12", text(detail, R.id.tvdate));
        // The image count of "2" matches the two media items the gallery Intent carries.
        assertEquals("2", text(detail, R.id.tvImageCount));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.videoCover).getVisibility());

        tap(detail, R.id.ivImage);
        Intent gallery = started(news);
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // Images open GalleryActivity with mode 1, and the whole image list is passed as a
        // Serializable MediaData.
        assertEquals(1, gallery.getIntExtra("mode", 0));
        assertEquals(2, ((MediaData) gallery.getSerializableExtra("value")).getMediaList().size());

        tap(detail, R.id.videoCover);
        Intent video = started(news);
        // The video cover also sends MediaData, but with mode 3 and the video's relative upload
        // path as its first item.
        assertEquals(3, video.getIntExtra("mode", 0));
        assertEquals("/uploads/video.mp4", ((MediaData) video.getSerializableExtra("value")).getMediaList().get(0).getMediaUri());

        tap(detail, R.id.ivShare);
        // The started Intent wraps the real share Intent in EXTRA_INTENT, as a chooser does, so
        // the text is read from the inner Intent.
        Intent share = started(news).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Farmers' market reopens"));
    }

    @Test
    public void pagingAsksAfterTheLastRowAndStopsOnAnEmptyPage() {
        NewsActivity news = openList();
        RecyclerView list = awaitRows(news, 10);
        // Showing row 9, the last of the first page of ten, makes the list ask for more; the
        // second page brings the total to twelve.
        list.scrollToPosition(9);
        list = awaitRows(news, 12);
        assertEquals("Road repair in ward 3", rowTitle(list, 11));

        // The third page is empty; after it, a row the server gains is not asked for.
        list.scrollToPosition(11);
        settle();
        List<JsonObject> served = StandIn.server().rows("news");
        // deepCopy keeps the served original unchanged when _id and updatedAt are set on the copy.
        JsonObject older = served.get(0).deepCopy();
        older.addProperty("_id", "news0");
        older.addProperty("updatedAt", "2026-11-30T10:00:00.000Z");
        served.add(older);
        try {
            // Scrolling away and back shows the last row again, which would trigger a request if
            // the list were still paging; the count stays at twelve after the empty third page.
            list.scrollToPosition(0);
            settle();
            list.scrollToPosition(11);
            settle();
            assertEquals(12, list.getAdapter().getItemCount());
        } finally {
            // The row is removed in finally, so it leaves the server's list even when the
            // assertion fails.
            served.remove(older);
        }
    }

    @Test
    public void aPageTheServerFailsIsAskedForAgain() {
        NewsActivity news = openList();
        pageAfterARefusedPage(awaitRows(news, 10), "POST news", 12);
        // The retried page brings the same row twelve that normal paging gives.
        assertEquals("Road repair in ward 3", rowTitle(list(news), 11));
    }

    @Test
    public void aDetailTheServerFailsShowsNoDataAndOneLeftBeforeItsReplyStaysClosed() {
        Intent detail = new Intent().putExtra("mode", 1).putExtra("id", "news12");
        // While the detail request is refused, the detail must show its no-data view.
        StandIn.refusing("GET news", 500, () -> {
            NewsActivity news = Robolectric.buildActivity(NewsActivity.class, detail).setup().get();
            StandIn.await("no data", () -> topView(news).findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        });
        // This second activity runs through its whole lifecycle to destroy before its reply is
        // handled. settle then lets that reply arrive, and the test passes only if nothing throws
        // against the destroyed screen.
        Robolectric.buildActivity(NewsActivity.class, detail).create().start().resume().pause().stop().destroy();
        settle();
    }

    @Test
    public void aRecreatedDetailShowsItsNewsAgain() {
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class,
                new Intent().putExtra("mode", 1).putExtra("id", "news12")).setup();
        // The recreated instance is read through controller.get(), because the reference from
        // before recreate points to the old activity.
        controller.recreate();
        StandIn.await("the detail", () -> "Farmers' market reopens".equals(text(topView(controller.get()), R.id.tvTitle)));
    }

    @Test
    public void backFromADetailWithoutAnIdShowsTheListAndThenLeaves() {
        // Mode 1 without an id opens the detail screen. The first back shows the list of ten, and
        // only the second back finishes the activity.
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, new Intent().putExtra("mode", 1)).setup().get();
        news.onBackPressed();
        awaitRows(news, 10);
        news.onBackPressed();
        assertTrue(news.isFinishing());
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() {
        NewsActivity news = openList();
        RecyclerView list = awaitRows(news, 10);
        list.scrollToPosition(9);
        awaitRows(news, 12);
        row(list, 0);
        // After two pages give twelve rows, a refresh must leave ten, so the first page replaces
        // the rows rather than being added to them.
        pull(topView(news).findViewById(R.id.swipeToRefresh));
        awaitRows(news, 10);
    }

    @Test
    public void offlineShowsTheCachedFirstPage() {
        // This first open stores the first page, and the second open, made offline, must show the
        // same ten rows.
        awaitRows(openList(), 10);
        StandIn.offline();
        RecyclerView list = awaitRows(openList(), 10);
        assertEquals("Farmers' market reopens", rowTitle(list, 0));
    }
}
