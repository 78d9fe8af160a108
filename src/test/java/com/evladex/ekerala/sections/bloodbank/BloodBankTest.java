/*
 * Robolectric tests of the blood bank screen. setUp builds BloodBankActivity after
 * StandIn.server(), and the tests open a group from the eight-group list to check its donor rows,
 * dialling, paging, the per-group Realm cache and offline use. Other tests cover error reporting,
 * retried pages, taps during updates and rotation. openGroup is the shared way in: it taps a group
 * row, waits until the detail fragment is on top with at least one donor row, and returns that
 * list. names reads every adapter position through row(), so it also sees rows that are scrolled
 * off screen.
 */
package com.evladex.ekerala.sections.bloodbank;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.response.bloodbank.BloodBankDetailData;
import com.evladex.ekerala.sections.bloodbank.view.activity.BloodBankActivity;
import com.evladex.ekerala.sections.bloodbank.view.fragment.BloodBankDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import io.realm.Realm;

import static com.evladex.ekerala.StandIn.grantAsked;
import static com.evladex.ekerala.StandIn.list;
import static com.evladex.ekerala.StandIn.pageAfterARefusedPage;
import static com.evladex.ekerala.StandIn.row;
import static com.evladex.ekerala.StandIn.tapWhileChanging;
import static com.evladex.ekerala.StandIn.text;
import static com.evladex.ekerala.sections.Directories.tapRefused;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class BloodBankTest {

    /**
     * Set in setUp and replaced in the rotation test, because openGroup and detail read the
     * activity through this field.
     */
    private BloodBankActivity activity;

    @Before
    public void setUp() {
        StandIn.server();
        activity = Robolectric.buildActivity(BloodBankActivity.class).setup().get();
    }

    @Test
    public void groupShowsItsDonorsAndDialsAfterThePermissions() {
        RecyclerView groups = activity.findViewById(R.id.recyclerView);
        // Groups are counted through the adapter; the B+ group sits at position 2, the index the
        // later tests open.
        assertEquals(8, groups.getAdapter().getItemCount());
        assertEquals("B+", text(groups.getChildAt(2), R.id.bloodbank_category_tv));

        RecyclerView donors = openGroup(2);
        // The toolbar title is the group name followed by a trailing space.
        assertEquals("B+ ", activity.getSupportActionBar().getTitle().toString());
        assertEquals(2, donors.getChildCount());
        assertEquals("Prakash V", text(donors.getChildAt(0), R.id.bloodbank_username_atv));
        assertEquals("+91 9447000592", text(donors.getChildAt(0), R.id.bloodbank_userphone_atv));

        // The phone icon asks for a permission before dialling. Once it is granted, the started
        // intent is ACTION_DIAL with the bare digits, without the +91 and the space shown in the
        // row.
        donors.getChildAt(0).findViewById(R.id.bloodbank_phone_iv).performClick();
        grantAsked(activity);

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9447000592", dial.getData().toString());
    }

    @Test
    public void donorsPageOnFromTheLastRowsUpdatedAt() {
        RecyclerView donors = openGroup(0);
        // Each poll scrolls to the last item, so reaching the end asks for the next page. The wait
        // ends at twelve rows, ten from the first page plus two more.
        StandIn.await("the second page", () -> {
            donors.scrollToPosition(donors.getAdapter().getItemCount() - 1);
            return donors.getAdapter().getItemCount() == 12;
        });
        // Scrolling on past the end gets an empty page, which leaves the twelve rows as they are:
        // once each, newest first, and no "no data" text.
        for (int i = 0; i < 3; i++) {
            donors.scrollToPosition(11);
            // A condition that is always true just lets pending work run once between scrolls.
            StandIn.await("idle", () -> true);
        }
        List<String> names = names(donors);
        assertEquals(12, names.size());
        assertEquals("Latha R", names.get(0));
        assertEquals("Anil K", names.get(11));
        // The set of names must be as large as the list, which means no donor was added twice.
        assertEquals(12, new HashSet<>(names).size());
        assertEquals(View.GONE, detail().getView().findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void donorCacheIsKeptPerGroupAndShownOffline() {
        // Opening two groups one after the other checks that Realm keeps each group's donors
        // separately, keyed by categoryType.
        openGroup(1);
        activity.onBackPressed();
        openGroup(3);
        Realm realm = Realm.getDefaultInstance();
        // Each group holds exactly its own two donors; a cache shared across groups would give
        // four, or a mix.
        assertEquals(2, realm.where(BloodBankDetailData.class).equalTo("categoryType", "A-").findAll().size());
        assertEquals(2, realm.where(BloodBankDetailData.class).equalTo("categoryType", "B-").findAll().size());

        activity.onBackPressed();
        // With the network off, reopening the A- group must show its two cached donors in the same
        // order as before.
        StandIn.offline();
        RecyclerView groups = activity.findViewById(R.id.recyclerView);
        groups.getChildAt(1).performClick();
        StandIn.await("the cached donors", () -> detail() != null && list(activity) != null && list(activity).getChildCount() == 2);
        List<String> names = names(list(activity));
        assertEquals("Nisha P", names.get(0));
        assertEquals("Manoj K", names.get(1));
    }

    @Test
    public void aServerErrorOnAGroupsDonorsIsSaid() {
        // tapRefused returns the message shown after the AB+ group's donor request is refused, and
        // that must be the server error string.
        assertEquals(activity.getString(R.string.server_error),
                tapRefused(activity, "POST blood-group", R.id.bloodbank_category_tv, "AB+"));
    }

    @Test
    public void aRefusedPageIsAskedForAgain() {
        openGroup(0);
        // The first page of ten is awaited; 12 is the total expected once the refused page is
        // asked for again.
        pageAfterARefusedPage(StandIn.awaitRows(activity, 10), "POST blood-group", 12);
    }

    @Test
    public void offlineTheEndOfTheListAddsNoCachedDonorsAgain() {
        RecyclerView donors = openGroup(0);
        StandIn.offline();
        // Scrolling offline to the last of the ten rows reaches the end of the list. The count
        // must stay at ten, so the cached donors are not appended a second time.
        donors.scrollToPosition(9);
        // settle lets the work started by the scroll finish before the count is read.
        StandIn.settle();
        assertEquals(10, donors.getAdapter().getItemCount());
    }

    @Test
    public void aTapWhileTheListIsUpdatingIsLetGo() {
        // Tapping the first donor's phone icon while the list changes must start no activity.
        tapWhileChanging(openGroup(2), 0, R.id.bloodbank_phone_iv);
        assertNull(StandIn.started(activity));
    }

    @Test
    public void turningTheScreenKeepsTheOpenGroup() {
        ActivityController<BloodBankActivity> screen = Robolectric.buildActivity(BloodBankActivity.class).setup();
        activity = screen.get();
        openGroup(2);

        // recreate rebuilds the activity as a configuration change does, and the field is
        // reassigned because openGroup and detail use it.
        screen.recreate();
        activity = screen.get();
        assertEquals("Prakash V", text(StandIn.awaitRows(activity, 2).getChildAt(0), R.id.bloodbank_username_atv));
        activity.onBackPressed();
        // Back returns to the full group list of eight.
        assertEquals(8, StandIn.awaitRows(activity, 8).getAdapter().getItemCount());
    }

    private RecyclerView openGroup(int position) {
        RecyclerView groups = activity.findViewById(R.id.recyclerView);
        groups.getChildAt(position).performClick();
        // Both the fragment and its list are checked, because the list's rows appear after the
        // fragment is on top.
        StandIn.await("the donors", () -> detail() != null && list(activity) != null && list(activity).getChildCount() > 0);
        return list(activity);
    }

    private BloodBankDetailFragment detail() {
        Fragment top = StandIn.top(activity);
        // Any other fragment on top, or none, gives null.
        return top instanceof BloodBankDetailFragment ? (BloodBankDetailFragment) top : null;
    }

    private static List<String> names(RecyclerView donors) {
        List<String> names = new ArrayList<>();
        // Loops over adapter positions rather than child views, because child views exist only for
        // rows that have been laid out.
        for (int i = 0; i < donors.getAdapter().getItemCount(); i++) {
            names.add(text(row(donors, i), R.id.bloodbank_username_atv));
        }
        return names;
    }
}
