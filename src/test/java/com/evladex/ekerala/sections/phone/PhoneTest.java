/*
 * Robolectric tests of the phone directory. PhoneListActivity shows three categories, and tapping
 * one shows its contacts. The tests check dialling, the Realm cache of a category's contacts,
 * refused requests, paging, a tap during an update and a screen turn. Each test builds its own
 * activity after setUp has called StandIn.server(), and reaches each list through awaitRows with
 * the row count that step expects. Shared helpers from StandIn and Directories do the tapping,
 * refusing and paging, so most tests here pass only this section's request names and counts.
 */
package com.evladex.ekerala.sections.phone;

import android.support.v7.widget.RecyclerView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.response.phone.phoneList.PhoneCategoryList;
import com.evladex.ekerala.models.response.phone.phoneSubList.PhoneSubCategoryList;
import com.evladex.ekerala.sections.phone.view.activity.PhoneListActivity;
import com.evladex.ekerala.sections.phone.view.fragment.PhoneSubListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.realm.Realm;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.list;
import static com.evladex.ekerala.StandIn.offline;
import static com.evladex.ekerala.StandIn.pageAfterARefusedPage;
import static com.evladex.ekerala.StandIn.top;
import static com.evladex.ekerala.StandIn.withOlderCopies;
import static com.evladex.ekerala.sections.Directories.dial;
import static com.evladex.ekerala.sections.Directories.openRefused;
import static com.evladex.ekerala.sections.Directories.refreshRefusedToTheEnd;
import static com.evladex.ekerala.sections.Directories.tap;
import static com.evladex.ekerala.sections.Directories.tapRefused;
import static com.evladex.ekerala.sections.Directories.tapsWhileUpdating;
import static com.evladex.ekerala.sections.Directories.texts;
import static com.evladex.ekerala.sections.Directories.turnedOnACategory;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PhoneTest {

    /**
     * Runs before each test, so every test starts from StandIn.server(); the counts asserted below
     * (three categories, two contacts per category) are what the lists show after it.
     */
    @Before
    public void setUp() {
        StandIn.server();
    }

    /**
     * Builds a fresh activity on each call, because one test opens Police twice, once online and
     * once offline; it returns the contacts list once it holds two rows.
     */
    private static RecyclerView openPolice() {
        PhoneListActivity activity = Robolectric.buildActivity(PhoneListActivity.class).setup().get();
        tap(awaitRows(activity, 3), R.id.tvTitle, "Police");
        return awaitRows(activity, 2);
    }

    @Test
    public void aCategoryListsItsContactsWhoAreDialled() {
        PhoneListActivity activity = Robolectric.buildActivity(PhoneListActivity.class).setup().get();
        RecyclerView categories = awaitRows(activity, 3);
        // Titles are compared as an ordered list, so a change in row order fails this as surely as
        // a missing row.
        assertEquals(asList("Police", "Fire and rescue", "Panchayat office"), texts(categories, R.id.tvTitle));

        tap(categories, R.id.tvTitle, "Fire and rescue");
        RecyclerView contacts = awaitRows(activity, 2);
        // The contact rows reuse view ids named for another screen; names and numbers are compared
        // row by row in the same order.
        assertEquals(asList("Station officer", "Fire station"), texts(contacts, R.id.bloodbank_username_atv));
        assertEquals(asList("+91 4952200201", "+91 4952200200"), texts(contacts, R.id.bloodbank_userphone_atv));
        // The number dialled for row 0 is the shown number without the prefix and space: "+91
        // 4952200201" gives "4952200201".
        assertEquals("4952200201", dial(activity, 0, R.id.bloodbank_phone_iv));
    }

    @Test
    public void theFirstPageReplacesTheCategorysCacheWhichIsShownOffline() {
        // The row is saved under phone1, the category id the paging test below uses for Police, so
        // it sits in the cache Police reads.
        PhoneSubCategoryList gone = new PhoneSubCategoryList();
        gone.setId("gone");
        gone.setName("Old number");
        gone.setCategory("phone1");
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(gone));

        // The first open fetches online; offline() then cuts the network, so the second open can
        // only show what Realm kept.
        openPolice();
        offline();

        // Two rows, not three, so the first page replaced the cached row instead of adding to it.
        assertEquals(asList("Sub inspector", "Police station"), texts(openPolice(), R.id.bloodbank_username_atv));
    }

    @Test
    public void aServerErrorKeepsTheCachedCategoriesAndIsSaidForACategorysContacts() {
        // Opening Police first fills the cache, so the refused category request below still has
        // rows to fall back on.
        openPolice();
        PhoneListActivity activity = openRefused(PhoneListActivity.class, "GET phone-numbers");
        assertEquals(asList("Police", "Fire and rescue", "Panchayat office"), texts(awaitRows(activity, 3), R.id.tvTitle));
        // The refusal leaves all three cached category rows in Realm.
        assertEquals(3, Realm.getDefaultInstance().where(PhoneCategoryList.class).findAll().size());

        // Categories come from GET phone-numbers and a category's contacts from POST
        // phone-numbers; the refused POST shows the server_error string.
        assertEquals(activity.getString(R.string.server_error),
                tapRefused(activity, "POST phone-numbers", R.id.tvTitle, "Fire and rescue"));
    }

    @Test
    public void aRefusedPageIsAskedForAgainAndARefusedRefreshLeavesTheRows() {
        // Ten older copies go under Police next to its two served contacts, so the first page
        // fills 10 rows and paging to the end gives 2 + 10 = 12.
        withOlderCopies("phone_numbers", "category", "phone1", 10, () -> {
            PhoneListActivity activity = Robolectric.buildActivity(PhoneListActivity.class).setup().get();
            tap(awaitRows(activity, 3), R.id.tvTitle, "Police");
            pageAfterARefusedPage(awaitRows(activity, 10), "POST phone-numbers", 12);
            refreshRefusedToTheEnd(activity, "POST phone-numbers", 12);
        });
    }

    @Test
    public void aTapWhileTheListIsUpdatingIsLetGo() {
        // Passes the category count 3, the title to tap, and the contact count 2 expected once the
        // update is over.
        tapsWhileUpdating(Robolectric.buildActivity(PhoneListActivity.class).setup().get(), 3, R.id.tvTitle, "Police", 2);
    }

    @Test
    public void turningTheScreenKeepsTheOpenCategory() {
        PhoneListActivity activity = turnedOnACategory(PhoneListActivity.class, 3, R.id.tvTitle, "Police", 2);
        // After the turn the contacts fragment is still on top with the same two contacts, and
        // back returns to the three categories.
        assertTrue(top(activity) instanceof PhoneSubListFragment);
        assertEquals(asList("Sub inspector", "Police station"), texts(list(activity), R.id.bloodbank_username_atv));
        activity.onBackPressed();
        assertEquals(asList("Police", "Fire and rescue", "Panchayat office"), texts(awaitRows(activity, 3), R.id.tvTitle));
    }
}
