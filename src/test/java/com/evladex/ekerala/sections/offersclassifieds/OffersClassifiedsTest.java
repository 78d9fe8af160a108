/*
 * Robolectric tests of OffersClassifiedsActivity, which starts on two cards; each card opens a
 * list of ads, and the action bar title follows the screen on top. Each test assigns the activity
 * field, so title() reads the current instance's bar, including the new instance after recreation.
 * The tests open both lists and go back between them, and check that pull-to-refresh replaces
 * rather than adds rows. They also check that recreation keeps the open list above the cards, and
 * that a refused page is asked for again.
 */
package com.evladex.ekerala.sections.offersclassifieds;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.sections.offersclassifieds.view.activity.OffersClassifiedsActivity;
import com.evladex.ekerala.stubserver.ApiServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.list;
import static com.evladex.ekerala.StandIn.pageAfterARefusedPage;
import static com.evladex.ekerala.StandIn.topView;
import static com.evladex.ekerala.StandIn.withOlderCopies;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OffersClassifiedsTest {

    /**
     * Set by each test, and again after recreation, so title() never reads a destroyed activity.
     */
    private OffersClassifiedsActivity activity;

    private String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    @Test
    public void eachCardOpensItsAdsAndPullToRefreshReloadsThem() {
        // The server is kept so the test can add a row to its advertisements.
        ApiServer server = StandIn.server();
        activity = Robolectric.buildActivity(OffersClassifiedsActivity.class).setup().get();
        // Titles here end with a space, as the title of every screen in this activity does.
        assertEquals("Offers and classifieds ", title());

        activity.findViewById(R.id.layoutOffers).performClick();
        StandIn.await("the offers", () -> list(activity) != null && list(activity).getChildCount() == 2);
        assertEquals("Offers ", title());

        activity.onBackPressed();
        // The cards are awaited through the top view, because they are only found again once back
        // has popped the list.
        StandIn.await("the cards", () -> topView(activity).findViewById(R.id.layoutClassifieds) != null);
        activity.findViewById(R.id.layoutClassifieds).performClick();
        StandIn.await("the classifieds", () -> list(activity) != null && list(activity).getChildCount() == 3);
        assertEquals("Classifieds ", title());

        List<JsonObject> rows = server.rows("advertisements");
        // The copy of the last row, with a new updatedAt, makes four served classifieds where
        // there were three.
        JsonObject added = rows.get(rows.size() - 1).deepCopy();
        added.addProperty("updatedAt", "2026-12-08T10:00:00.000Z");
        rows.add(added);
        try {
            StandIn.pull(topView(activity).findViewById(R.id.swipeToRefresh));
            // Four rows after the refresh, rather than the three old plus four new, seven, shows
            // that the refresh replaces the list.
            StandIn.await("the classifieds again, not added to the old ones", () -> list(activity).getChildCount() == 4);
        } finally {
            // The row is removed in finally, so it leaves the server's list even when the wait
            // fails.
            rows.remove(added);
        }
    }

    @Test
    public void aRecreatedScreenKeepsTheOpenListOverTheCards() {
        StandIn.server();
        ActivityController<OffersClassifiedsActivity> controller = Robolectric.buildActivity(OffersClassifiedsActivity.class).setup();
        controller.get().findViewById(R.id.layoutOffers).performClick();
        StandIn.await("the offers", () -> list(controller.get()) != null && list(controller.get()).getChildCount() == 2);

        // After recreate, the offers list must return on top with its two rows and its own title,
        // and back must still reach the cards beneath it.
        controller.recreate();
        activity = controller.get();
        StandIn.await("the offers again", () -> list(activity) != null && list(activity).getChildCount() == 2);
        assertEquals("Offers ", title());
        activity.onBackPressed();
        StandIn.await("the cards", () -> topView(activity).findViewById(R.id.layoutClassifieds) != null);
    }

    @Test
    public void aPageTheServerFailsIsAskedForAgain() {
        StandIn.server();
        activity = Robolectric.buildActivity(OffersClassifiedsActivity.class).setup().get();
        activity.findViewById(R.id.layoutOffers).performClick();
        // The block runs with ten copies of ad3 on the advertisements, and the offers list is
        // expected to show ten rows first and twelve after the retried page.
        withOlderCopies("advertisements", "_id", "ad3", 10, () -> pageAfterARefusedPage(awaitRows(activity, 10), "POST advertisements", 12));
    }
}
