/*
 * Robolectric tests of the local directory section. A LocalActivity first lists categories, and a
 * tapped category lists its entries. The tests check names, phones, photos and dialling, and also
 * offline and server-error handling, paging, refresh order and rotation. awaitRows waits for the
 * top list to reach a given row count, and the Directories helpers cover steps shared with the
 * other directory sections. A test that adds served rows sets restore, so tearDown undoes the
 * change whatever the outcome.
 */
package com.evladex.ekerala.sections.local;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.sections.local.view.activity.LocalActivity;
import com.evladex.ekerala.sections.local.view.fragment.LocalDetailFragment;
import com.evladex.ekerala.sections.local.view.fragment.LocalListFragment;
import com.evladex.ekerala.stubserver.ApiServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.list;
import static com.evladex.ekerala.StandIn.message;
import static com.evladex.ekerala.StandIn.offline;
import static com.evladex.ekerala.StandIn.pageAfterARefusedPage;
import static com.evladex.ekerala.StandIn.pull;
import static com.evladex.ekerala.StandIn.tapWhileChanging;
import static com.evladex.ekerala.StandIn.top;
import static com.evladex.ekerala.StandIn.withOlderCopies;
import static com.evladex.ekerala.sections.Directories.dial;
import static com.evladex.ekerala.sections.Directories.sayServerErrors;
import static com.evladex.ekerala.sections.Directories.tap;
import static com.evladex.ekerala.sections.Directories.tapDuringARefresh;
import static com.evladex.ekerala.sections.Directories.texts;
import static com.evladex.ekerala.sections.Directories.turnedOnACategory;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LocalTest {

    private ApiServer server;
    /**
     * Does nothing by default. A test that changes served data replaces it, so the change is
     * undone even when an assertion fails midway.
     */
    private Runnable restore = () -> { };

    @Before
    public void setUp() {
        server = StandIn.server();
    }

    @After
    public void tearDown() {
        restore.run();
    }

    @Test
    public void aCategoryListsItsEntriesWithPhonesAndPhotoAndDialsTheFirstNumber() {
        LocalActivity activity = Robolectric.buildActivity(LocalActivity.class).setup().get();
        RecyclerView categories = awaitRows(activity, 2);
        // Two categories, in the server's order.
        assertEquals(asList("Plumbers", "Electricians"), texts(categories, R.id.tvTitle));

        tap(categories, R.id.tvTitle, "Plumbers");
        RecyclerView entries = awaitRows(activity, 2);
        assertEquals(asList("Sebastian K", "Gopalan T"), texts(entries, R.id.tv_localName));
        // An entry with several numbers shows them comma-joined in one field.
        assertEquals(asList("+91 9846000002", "+91 9846000001,+91 9846000011"), texts(entries, R.id.tv_localPhone));
        // Photos can arrive after the rows are bound, so both image views are polled until they
        // have a drawable.
        StandIn.await("the photos", () -> ((ImageView) entries.getChildAt(0).findViewById(R.id.iv_localImage)).getDrawable() != null
                && ((ImageView) entries.getChildAt(1).findViewById(R.id.iv_localImage)).getDrawable() != null);
        // Row 1 has two numbers, and only the first may be dialled.
        assertEquals("+91 9846000001", dial(activity, 1, R.id.iv_localPhone));
    }

    @Test
    public void offlineACategoryOpensNothingAndSaysThereIsNoNetwork() {
        LocalActivity activity = Robolectric.buildActivity(LocalActivity.class).setup().get();
        RecyclerView categories = awaitRows(activity, 2);
        // Going offline after the categories load means only the category tap meets the missing
        // network.
        offline();

        tap(categories, R.id.tvTitle, "Electricians");
        assertTrue(top(activity) instanceof LocalListFragment);
        assertEquals(activity.getString(R.string.no_network), message(activity));
    }

    @Test
    public void aServerErrorOnTheCategoriesOrACategorysEntriesIsSaid() {
        // The categories come from GET local and a category's entries from POST local, and a
        // refusal of either must be reported.
        sayServerErrors(LocalActivity.class, "GET local", 2, "POST local", R.id.tvTitle, "Plumbers");
    }

    @Test
    public void anEntryWithoutPhonesShowsItsOwnPhotoAndNoNumber() {
        // A deep copy of the third served row keeps that row's other fields, so it joins the
        // Electricians list as a third entry with no phones and its own id and name.
        JsonObject noPhone = server.rows("local").get(2).deepCopy();
        noPhone.addProperty("_id", "local9");
        noPhone.addProperty("name", "Varghese P");
        noPhone.add("phone", new JsonArray());
        noPhone.addProperty("updatedAt", "2026-10-01T10:00:00.000Z");
        server.rows("local").add(noPhone);
        // Removing this same object in tearDown returns the served rows to the seed for later
        // tests.
        restore = () -> server.rows("local").remove(noPhone);
        LocalActivity activity = Robolectric.buildActivity(LocalActivity.class).setup().get();
        tap(awaitRows(activity, 2), R.id.tvTitle, "Electricians");
        RecyclerView entries = awaitRows(activity, 3);

        // An empty phone array shows as an empty string.
        assertEquals(asList("+91 9846000004", "+91 9846000003", ""), texts(entries, R.id.tv_localPhone));
        StandIn.await("the photo", () -> ((ImageView) entries.getChildAt(2).findViewById(R.id.iv_localImage)).getDrawable() != null);

        // Updated since, it comes first, in the row that showed another entry.
        noPhone.addProperty("updatedAt", "2026-12-01T10:00:00.000Z");
        // updatedAt was changed on the served object, so the pull-to-refresh reloads and the newer
        // entry sorts first.
        pull(activity.findViewById(R.id.swipeToRefresh));
        awaitRows(activity, 3);
        // entries is still the RecyclerView from before the refresh. Its rows are rebound, so row
        // 0 now shows the moved entry and each phone shifts down one place.
        assertEquals("Varghese P", texts(entries, R.id.tv_localName).get(0));
        assertEquals(asList("", "+91 9846000004", "+91 9846000003"), texts(entries, R.id.tv_localPhone));
    }

    @Test
    public void aRefusedPageIsAskedForAgain() {
        // Ten older copies plus the two seeded Plumbers entries make twelve. Ten fill the first
        // page, and the refused POST local page must be asked for again to reach 12.
        withOlderCopies("local", "category", "l1", 10, () -> {
            LocalActivity activity = Robolectric.buildActivity(LocalActivity.class).setup().get();
            tap(awaitRows(activity, 2), R.id.tvTitle, "Plumbers");
            pageAfterARefusedPage(awaitRows(activity, 10), "POST local", 12);
        });
    }

    @Test
    public void aTapAfterARefreshOrWhileTheListIsUpdatingIsLetGo() {
        LocalActivity activity = Robolectric.buildActivity(LocalActivity.class).setup().get();
        awaitRows(activity, 2);
        tapDuringARefresh(activity);
        // The list must be back to two rows after the refresh check before a tap during a change
        // is tried.
        tapWhileChanging(awaitRows(activity, 2), 1, 0);
        assertTrue(top(activity) instanceof LocalListFragment);
    }

    @Test
    public void turningTheScreenKeepsTheOpenCategory() {
        // Opens Plumbers with its two entries, turns the screen and returns the recreated
        // activity.
        LocalActivity activity = turnedOnACategory(LocalActivity.class, 2, R.id.tvTitle, "Plumbers", 2);
        assertTrue(top(activity) instanceof LocalDetailFragment);
        assertEquals(asList("Sebastian K", "Gopalan T"), texts(list(activity), R.id.tv_localName));
        activity.onBackPressed();
        // Back from the restored detail must show the two categories again.
        assertEquals(asList("Plumbers", "Electricians"), texts(awaitRows(activity, 2), R.id.tvTitle));
    }
}
