/*
 * Robolectric tests of VehicleActivity, run against canned answers from StandIn, with the tap and
 * dial helpers from Directories. Each test opens the activity and first waits for the three
 * vehicle categories. Tapping a category loads its owners in pages, with each POST request
 * carrying the lastUpdatedAt cursor. The tests cover paging and refresh, the offline cache, server
 * errors, taps made while the list is updating, and rotation. The restore field is the only state
 * shared between a test and tearDown: a test that records requests puts the undo for that
 * recording there.
 */
package com.evladex.ekerala.sections.vehicle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.response.vehicle.vehicledetail.VehicleDetailData;
import com.evladex.ekerala.sections.vehicle.view.activity.VehicleActivity;
import com.evladex.ekerala.sections.vehicle.view.fragment.VehicleDetailFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.list;
import static com.evladex.ekerala.StandIn.message;
import static com.evladex.ekerala.StandIn.offline;
import static com.evladex.ekerala.StandIn.pageAfterARefusedPage;
import static com.evladex.ekerala.StandIn.pull;
import static com.evladex.ekerala.StandIn.settle;
import static com.evladex.ekerala.StandIn.top;
import static com.evladex.ekerala.sections.Directories.dial;
import static com.evladex.ekerala.sections.Directories.openRefused;
import static com.evladex.ekerala.sections.Directories.record;
import static com.evladex.ekerala.sections.Directories.tap;
import static com.evladex.ekerala.sections.Directories.tapRefused;
import static com.evladex.ekerala.sections.Directories.tapsWhileUpdating;
import static com.evladex.ekerala.sections.Directories.texts;
import static com.evladex.ekerala.sections.Directories.turnedOnACategory;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every test runs with the same fixed screen size, so the layout and the rows it lays out are the
 * same on each run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class VehicleTest {

    /**
     * This is a no-op by default, so tearDown also works for tests that never record requests;
     * record hands back the undo that replaces it.
     */
    private Runnable restore = () -> { };

    @Before
    public void setUp() {
        // StandIn.server runs before each test, so each request named below, such as "GET
        // vehicles", is answered through StandIn.
        StandIn.server();
    }

    @After
    public void tearDown() {
        restore.run();
    }

    /**
     * This waits for the three category rows, taps the row whose category text equals title, then
     * waits until the given number of owner rows appear.
     */
    private static VehicleActivity openCategory(String title, int rows) {
        VehicleActivity activity = Robolectric.buildActivity(VehicleActivity.class).setup().get();
        tap(awaitRows(activity, 3), R.id.bloodbank_category_tv, title);
        awaitRows(activity, rows);
        return activity;
    }

    @Test
    public void aCategoryListsItsOwnersWhoAreDialledAfterThePermissions() {
        VehicleActivity activity = Robolectric.buildActivity(VehicleActivity.class).setup().get();
        RecyclerView categories = awaitRows(activity, 3);
        assertEquals(asList("Taxi", "Autorickshaw", "Goods carrier"), texts(categories, R.id.bloodbank_category_tv));

        tap(categories, R.id.bloodbank_category_tv, "Autorickshaw");
        RecyclerView owners = awaitRows(activity, 2);
        assertEquals(asList("Thomas V", "Ashraf P"), texts(owners, R.id.bloodbank_username_atv));
        assertEquals(asList("+91 9447100014", "+91 9447100013"), texts(owners, R.id.bloodbank_userphone_atv));
        // Here dial taps row 1's phone icon and returns the number dialled: the shown "+91
        // 9447100013" is dialled as "9447100013".
        assertEquals("9447100013", dial(activity, 1, R.id.bloodbank_phone_iv));
    }

    @Test
    public void pagingAsksAfterTheLastRowStopsOnAnEmptyPageAndRefreshStartsOver() {
        List<JsonObject> asked = new ArrayList<>();
        // Each body the app sends as "POST vehicles" lands in asked; tearDown undoes the recording
        // through restore.
        restore = record("POST vehicles", asked);
        VehicleActivity activity = openCategory("Taxi", 10);
        RecyclerView owners = list(activity);
        // Scrolling far past the last row asks for the next page: the first page of 10 plus a
        // second page of 2 gives 12.
        owners.scrollBy(0, 5000);
        StandIn.await("the second page", () -> owners.getAdapter().getItemCount() == 12);
        owners.scrollBy(0, 5000);
        // A third request is the page that comes back empty.
        StandIn.await("the empty page", () -> asked.size() == 3);
        // Scrolling back up a little and down to the end again must not send a fourth request,
        // because the empty page ended paging.
        owners.scrollBy(0, -50);
        owners.scrollBy(0, 5000);
        settle();

        assertEquals(3, asked.size());
        // The first request has an empty cursor; each later one carries the lastUpdatedAt that
        // ended the page before it, 2026-11-03 after the first page and 2026-11-01 after the
        // second.
        assertEquals(asList("", "2026-11-03T10:00:00.000Z", "2026-11-01T10:00:00.000Z"),
                asList(asked.get(0).get("lastUpdatedAt").getAsString(), asked.get(1).get("lastUpdatedAt").getAsString(),
                        asked.get(2).get("lastUpdatedAt").getAsString()));
        // Taxi's category is sent as "vehicle1".
        assertEquals("vehicle1", asked.get(2).get("categoryId").getAsString());
        // Only the first page is kept for the category.
        assertEquals(10, Realm.getDefaultInstance().where(VehicleDetailData.class).equalTo("category", "vehicle1").findAll().size());

        // A pull to refresh starts again from the empty cursor. A count of at most 12 shows the
        // fresh first page replaced the rows rather than being added to them, which would have
        // given 22.
        pull(activity.findViewById(R.id.swipeToRefresh));
        StandIn.await("the first page again", () -> asked.size() >= 4 && owners.getAdapter().getItemCount() >= 10);
        assertEquals("", asked.get(3).get("lastUpdatedAt").getAsString());
        assertTrue(owners.getAdapter().getItemCount() <= 12);
    }

    @Test
    public void offlineTheCachedCategoriesAndTheCategorysFirstPageAreShown() {
        // This cached owner is one the server does not list; after the online load, the offline
        // reopening must still start with the server's first owner.
        VehicleDetailData gone = new VehicleDetailData();
        gone.setId("gone");
        gone.setName("Sold taxi");
        gone.setCategory("vehicle1");
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(gone));
        // The first opening, while online, fills the cache; offline cuts the connection before the
        // second opening.
        openCategory("Taxi", 10);
        offline();

        VehicleActivity activity = openCategory("Taxi", 10);
        assertEquals("Joseph K", texts(list(activity), R.id.bloodbank_username_atv).get(0));
    }

    @Test
    public void aServerErrorOrAnAnswerWithoutCategoriesShowsNoCategories() {
        // openRefused opens the activity while "GET vehicles" is refused. The server error is
        // shown as a message, and the no-data view is visible.
        VehicleActivity refused = openRefused(VehicleActivity.class, "GET vehicles");
        assertEquals(refused.getString(R.string.server_error), message(refused));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.tvNoData).getVisibility());

        List<VehicleActivity> opened = new ArrayList<>();
        // An answer of "{}" carries no categories. The activity is opened and settled inside the
        // block, so its load sees this answer.
        StandIn.answering("GET vehicles", request -> JsonParser.parseString("{}"), () -> {
            opened.add(Robolectric.buildActivity(VehicleActivity.class).setup().get());
            settle();
        });
        assertEquals(View.VISIBLE, opened.get(0).findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void aServerErrorOnACategorysOwnersIsSaid() {
        VehicleActivity activity = Robolectric.buildActivity(VehicleActivity.class).setup().get();
        awaitRows(activity, 3);
        // tapRefused taps Autorickshaw while "POST vehicles" is refused and returns the message
        // shown.
        assertEquals(activity.getString(R.string.server_error),
                tapRefused(activity, "POST vehicles", R.id.bloodbank_category_tv, "Autorickshaw"));
    }

    @Test
    public void aRefusedPageIsAskedForAgain() {
        // Starting from 10 owner rows, the refused next page must be asked for again, ending with
        // 12 rows.
        pageAfterARefusedPage(awaitRows(openCategory("Taxi", 10), 10), "POST vehicles", 12);
    }

    @Test
    public void offlineTheEndOfTheListAddsNoCachedOwnersAgain() {
        VehicleActivity activity = openCategory("Taxi", 10);
        offline();
        // Offline, reaching the last row (position 9) must not append the cached owners a second
        // time, so the count stays 10.
        list(activity).scrollToPosition(9);
        settle();
        assertEquals(10, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void aTapWhileTheListIsUpdatingIsLetGo() {
        // The tap on Autorickshaw comes while the list is updating; 3 and 2 are the category and
        // owner row counts.
        tapsWhileUpdating(Robolectric.buildActivity(VehicleActivity.class).setup().get(), 3, R.id.bloodbank_category_tv, "Autorickshaw", 2);
    }

    @Test
    public void turningTheScreenKeepsTheOpenCategory() {
        // This opens Autorickshaw and turns the screen. The owner list stays on top with both
        // owners, and back returns to the three categories.
        VehicleActivity activity = turnedOnACategory(VehicleActivity.class, 3, R.id.bloodbank_category_tv, "Autorickshaw", 2);
        assertTrue(top(activity) instanceof VehicleDetailFragment);
        assertEquals(asList("Thomas V", "Ashraf P"), texts(list(activity), R.id.bloodbank_username_atv));
        activity.onBackPressed();
        assertEquals(asList("Taxi", "Autorickshaw", "Goods carrier"), texts(awaitRows(activity, 3), R.id.bloodbank_category_tv));
    }
}
