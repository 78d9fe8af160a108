/*
 * Robolectric tests of NoticeActivity, opened with "mode" 0 for the list or 1 with an "id" for one
 * notice, as built by openList and detail. The first test goes from the list to a detail and
 * follows its image, PDF and share actions; the PDF Intent is expected only after grantAsked has
 * granted what the screen asked for. Other tests check that a recreated list shows its rows again,
 * that refused requests show the server_error message or the no-data view, that a refused page is
 * asked for again, and that a detail destroyed before its reply causes no failure once the reply
 * arrives.
 */
package com.evladex.ekerala.sections.notice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.media.MediaData;
import com.evladex.ekerala.sections.gallery.view.activity.GalleryActivity;
import com.evladex.ekerala.sections.notice.view.activity.NoticeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.grantAsked;
import static com.evladex.ekerala.StandIn.message;
import static com.evladex.ekerala.StandIn.pageAfterARefusedPage;
import static com.evladex.ekerala.StandIn.settle;
import static com.evladex.ekerala.StandIn.started;
import static com.evladex.ekerala.StandIn.tapWhileChanging;
import static com.evladex.ekerala.StandIn.text;
import static com.evladex.ekerala.StandIn.topView;
import static com.evladex.ekerala.StandIn.withOlderCopies;
import static com.evladex.ekerala.StandIn.recreateWithRows;
import static com.evladex.ekerala.sections.news.Screens.rowTitle;
import static com.evladex.ekerala.sections.news.Screens.tap;
import static com.evladex.ekerala.sections.news.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class NoticeTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    private static NoticeActivity openList() {
        return Robolectric.buildActivity(NoticeActivity.class, new Intent().putExtra("mode", 0)).setup().get();
    }

    private static Intent detail(String id) {
        // Mode 1 with an id opens that notice's detail directly.
        return new Intent().putExtra("mode", 1).putExtra("id", id);
    }

    @Test
    public void listOpensDetailWithImagePdfAndShare() {
        NoticeActivity notices = openList();
        RecyclerView list = awaitRows(notices, 3);
        assertEquals("Ward sabha schedule", rowTitle(list, 0));
        // Dates in list rows show the month name and a two-digit day.
        assertEquals("December 10", text(list.getChildAt(0), R.id.tvdate));
        // tapWhileChanging runs before the real tap, on row 1, the row that tapRow opens next.
        tapWhileChanging(list, 1, 0);

        tapRow(list, 1);
        StandIn.await("the detail", () -> "Tender for street lights".equals(text(topView(notices), R.id.tvTitle)));
        View detail = topView(notices);
        assertEquals("December 08", text(detail, R.id.tvdate));

        tap(detail, R.id.ivjpg);
        Intent image = started(notices);
        assertEquals(GalleryActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(1, image.getIntExtra("mode", 0));
        // A tap on the image opens GalleryActivity in mode 1, with that single image first in the
        // media list.
        assertEquals("/uploads/image2.png", ((MediaData) image.getSerializableExtra("value")).getMediaList().get(0).getMediaUri());

        tap(detail, R.id.ivpdf);
        // grantAsked comes before started, since the PDF viewer is started only once the
        // permission the screen asked for has been granted.
        grantAsked(notices);
        Intent pdf = started(notices);
        // PDFs go through mode 2 and travel in getPdfList, not in the media list used for images.
        assertEquals(2, pdf.getIntExtra("mode", 0));
        assertEquals("/uploads/document.pdf", ((MediaData) pdf.getSerializableExtra("value")).getPdfList().get(0).getMediaUri());

        tap(detail, R.id.ivShare);
        Intent share = started(notices).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the notice's description, not only its title.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Sealed tenders are invited"));
    }

    @Test
    public void aRecreatedListShowsItsRowsAgain() {
        // The controller is built with no mode extra, and three list rows are expected, so a
        // missing extra must still lead to the list.
        recreateWithRows(Robolectric.buildActivity(NoticeActivity.class).setup(), 3);
    }

    @Test
    public void whatTheServerFailsIsSaidAndAFailedPageIsAskedForAgain() {
        // The expected text is read from resources before the block, so the comparison uses the
        // same string the screen shows.
        String serverError = RuntimeEnvironment.getApplication().getString(R.string.server_error);
        StandIn.refusing("POST notices", 500, () -> {
            NoticeActivity notices = openList();
            StandIn.await("the server error", () -> serverError.equals(message(notices)));
        });
        // Nine copies fit the expected totals: with the three served notices they make the twelve
        // rows the helper expects, ten on the first page.
        withOlderCopies("notices", "_id", "notice1", 9, () -> pageAfterARefusedPage(awaitRows(openList(), 10), "POST notices", 12));
    }

    @Test
    public void aDetailTheServerFailsShowsNoDataAndSharesNothing() {
        StandIn.refusing("GET notices", 500, () -> {
            NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, detail("notice2")).setup().get();
            StandIn.await("no data", () -> topView(notices).findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
            // With no notice loaded, sharing must start nothing, so started returns null.
            tap(topView(notices), R.id.ivShare);
            assertNull(started(notices));
        });
        // A detail the server has not, left before its reply.
        Robolectric.buildActivity(NoticeActivity.class, detail("notice9")).create().start().resume().pause().stop().destroy();
        // settle lets the pending reply for the destroyed activity run, and the test passes only
        // if that reply does not throw.
        settle();
    }
}
