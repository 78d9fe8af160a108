/*
 * Robolectric tests drive DecisionActivity in its list mode ("mode" 0) and its detail mode ("mode"
 * 1 with an "id"). They check row titles, the detail's date and description, the GalleryActivity
 * intent that the PDF icon starts after a permission is granted, and the share text. They also
 * cover server-error messages, a refused page, recreation and offline display. Each test starts
 * from StandIn.server() in setUp. The offline test depends on a first online open leaving rows
 * that a second activity, opened after StandIn.offline(), shows again.
 */
package com.evladex.ekerala.sections.decisions;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.media.MediaData;
import com.evladex.ekerala.sections.decisions.view.activity.DecisionActivity;
import com.evladex.ekerala.sections.gallery.view.activity.GalleryActivity;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class DecisionTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    /**
     * Builds and runs the activity through setup() with "mode" 0, the list mode; the detail tests
     * build it instead with "mode" 1 and an "id".
     */
    private static DecisionActivity openList() {
        return Robolectric.buildActivity(DecisionActivity.class, new Intent().putExtra("mode", 0)).setup().get();
    }

    @Test
    public void listOpensDetailWithPdfAfterPermissionAndShare() {
        DecisionActivity decisions = openList();
        RecyclerView list = awaitRows(decisions, 3);
        assertEquals("Drinking water project sanctioned", rowTitle(list, 0));
        // A tap made while the list changes comes first, then an ordinary tapRow on row 1; the
        // await below still requires the top view to show row 1's title.
        tapWhileChanging(list, 1, 0);

        tapRow(list, 1);
        // Polls the top view's title instead of reading it once, and only then reads the date and
        // description from that same view.
        StandIn.await("the detail", () -> "Ward committee members appointed".equals(text(topView(decisions), R.id.tvTitle)));
        View detail = topView(decisions);
        assertEquals("December 03", text(detail, R.id.tvdate));
        assertEquals("The governing body decided: ward committee members appointed.", text(detail, R.id.tvdescription));

        tap(detail, R.id.ivpdf);
        // The PDF tap is followed by grantAsked, and only after it is a started intent read, so
        // the gallery intent is expected after the permission answer.
        grantAsked(decisions);
        Intent pdf = started(decisions);
        assertEquals(GalleryActivity.class.getName(), pdf.getComponent().getClassName());
        // Mode 2 and a MediaData "value" whose first PDF URI is "/uploads/document.pdf" are what
        // GalleryActivity receives for a document.
        assertEquals(2, pdf.getIntExtra("mode", 0));
        assertEquals("/uploads/document.pdf", ((MediaData) pdf.getSerializableExtra("value")).getPdfList().get(0).getMediaUri());

        tap(detail, R.id.ivShare);
        // The started intent carries the actual share intent in EXTRA_INTENT, so the text is read
        // from that inner intent.
        Intent share = started(decisions).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Ward committee members appointed"));
    }

    @Test
    public void whatTheServerFailsIsSaidAndAFailedPageIsAskedForAgain() {
        // The expected text comes from the R.string.server_error resource, so the assertion
        // follows that string.
        String serverError = RuntimeEnvironment.getApplication().getString(R.string.server_error);
        // Only the list's POST request is refused inside this lambda; the detail's GET request is
        // refused separately in the next block.
        StandIn.refusing("POST governing-body-decisions", 500, () -> {
            DecisionActivity decisions = openList();
            StandIn.await("the server error", () -> serverError.equals(message(decisions)));
        });
        StandIn.refusing("GET governing-body-decisions", 500, () -> {
            DecisionActivity detail = Robolectric.buildActivity(DecisionActivity.class,
                    new Intent().putExtra("mode", 1).putExtra("id", "decision2")).setup().get();
            // A refused detail is expected to make tv_no_data visible rather than to show the
            // server-error message.
            StandIn.await("no data", () -> topView(detail).findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        });
        // With the older "decisions" copies keyed by "_id" in place, the first page is awaited at
        // 10 rows. pageAfterARefusedPage is then given 12 as the count to reach after the refused
        // POST page is asked for again.
        withOlderCopies("decisions", "_id", "decision1", 9, () ->
                pageAfterARefusedPage(awaitRows(openList(), 10), "POST governing-body-decisions", 12));
    }

    @Test
    public void aRecreatedListShowsItsRowsAgain() {
        // No extras are passed, so the activity is recreated in its default mode and must show its
        // 3 rows again.
        recreateWithRows(Robolectric.buildActivity(DecisionActivity.class).setup(), 3);
    }

    @Test
    public void offlineShowsTheCachedList() {
        // This first online open is what fills the cache that the offline open below reads.
        awaitRows(openList(), 3);
        StandIn.offline();
        DecisionActivity decisions = openList();
        settle();
        RecyclerView list = awaitRows(decisions, 3);
        assertEquals("Drinking water project sanctioned", rowTitle(list, 0));
        // The list uses tvNoData, while the detail uses tv_no_data; here tvNoData must stay GONE
        // while cached rows are shown.
        assertEquals(View.GONE, topView(decisions).findViewById(R.id.tvNoData).getVisibility());
    }
}
