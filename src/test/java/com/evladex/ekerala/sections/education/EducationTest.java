/*
 * Robolectric tests cover EducationActivity's two screens: categories (titles in tvTitle) and a
 * category's contacts (name and phone views). They check dialling, the offline cache, server
 * errors on both screens, refused paging, taps during updates and a screen turn. openColleges is
 * the shared way to reach the 2 "Colleges" contacts. The offline test calls it twice, once online
 * to fill the cache and once after offline().
 */
package com.evladex.ekerala.sections.education;

import android.support.v7.widget.RecyclerView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.response.education.educationdetails.EducationDetailData;
import com.evladex.ekerala.sections.education.view.activity.EducationActivity;
import com.evladex.ekerala.sections.education.view.fragment.EducationDetailFragment;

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
import static com.evladex.ekerala.StandIn.settle;
import static com.evladex.ekerala.StandIn.top;
import static com.evladex.ekerala.StandIn.withOlderCopies;
import static com.evladex.ekerala.sections.Directories.dial;
import static com.evladex.ekerala.sections.Directories.sayServerErrors;
import static com.evladex.ekerala.sections.Directories.tap;
import static com.evladex.ekerala.sections.Directories.tapDuringARefresh;
import static com.evladex.ekerala.sections.Directories.tapsWhileUpdating;
import static com.evladex.ekerala.sections.Directories.texts;
import static com.evladex.ekerala.sections.Directories.turnedOnACategory;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class EducationTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    private static RecyclerView openColleges() {
        EducationActivity activity = Robolectric.buildActivity(EducationActivity.class).setup().get();
        // Tapping "Colleges" among the 3 categories leads to 2 contacts, and that list is
        // returned.
        tap(awaitRows(activity, 3), R.id.tvTitle, "Colleges");
        return awaitRows(activity, 2);
    }

    @Test
    public void aCategoryListsItsContactsWhoAreDialled() {
        EducationActivity activity = Robolectric.buildActivity(EducationActivity.class).setup().get();
        RecyclerView categories = awaitRows(activity, 3);
        assertEquals(asList("Schools", "Colleges", "Anganwadis"), texts(categories, R.id.tvTitle));

        tap(categories, R.id.tvTitle, "Anganwadis");
        RecyclerView contacts = awaitRows(activity, 2);
        // Contacts appear in the order shown, "No. 14" before "No. 12", and each phone text
        // carries a "+91 " prefix.
        assertEquals(asList("Anganwadi No. 14", "Anganwadi No. 12"), texts(contacts, R.id.bloodbank_username_atv));
        assertEquals(asList("+91 4952300006", "+91 4952300005"), texts(contacts, R.id.bloodbank_userphone_atv));
        // Dialling row 1 gives "4952300005", the row's number without the "+91 " prefix shown in
        // the list.
        assertEquals("4952300005", dial(activity, 1, R.id.bloodbank_phone_iv));
    }

    @Test
    public void offlineTheCachedCategoriesAndTheCategorysFirstPageAreShown() {
        // A stale contact with id "gone" and category "education2" is written into Realm before
        // any load. The offline Colleges list must then hold only the two server contacts.
        EducationDetailData gone = new EducationDetailData();
        gone.setId("gone");
        gone.setName("Closed college");
        gone.setCategory("education2");
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(gone));

        // This online open must come first, or the offline open below would have no cached
        // contacts to show.
        openColleges();
        offline();

        assertEquals(asList("Polytechnic College", "Arts and Science College"),
                texts(openColleges(), R.id.bloodbank_username_atv));
    }

    @Test
    public void aServerErrorOnTheCategoriesOrACategorysContactsIsSaid() {
        // One call checks both screens: "GET education" for the categories and "POST education"
        // for the contacts reached by tapping "Colleges".
        sayServerErrors(EducationActivity.class, "GET education", 3, "POST education", R.id.tvTitle, "Colleges");
    }

    @Test
    public void aRefusedPageIsAskedForAgainAndOfflineTheEndAddsNoCachedContactsAgain() {
        // The older copies share category "education1", and tapping "Schools" is expected to show
        // 10 rows. 12 is the count after the refused page.
        withOlderCopies("education", "category", "education1", 10, () -> {
            EducationActivity activity = Robolectric.buildActivity(EducationActivity.class).setup().get();
            tap(awaitRows(activity, 3), R.id.tvTitle, "Schools");
            pageAfterARefusedPage(awaitRows(activity, 10), "POST education", 12);

            // Going back and tapping "Schools" again reloads 10 rows. Offline, scrolling to row 9
            // reaches the end, and the adapter must still hold 10 items, so no cached contacts are
            // added a second time.
            activity.onBackPressed();
            tap(awaitRows(activity, 3), R.id.tvTitle, "Schools");
            RecyclerView contacts = awaitRows(activity, 10);
            offline();
            contacts.scrollToPosition(9);
            settle();
            assertEquals(10, contacts.getAdapter().getItemCount());
        });
    }

    @Test
    public void aTapAfterARefreshOrWhileTheListIsUpdatingIsLetGo() {
        EducationActivity activity = Robolectric.buildActivity(EducationActivity.class).setup().get();
        awaitRows(activity, 3);
        tapDuringARefresh(activity);
        // tapsWhileUpdating receives the 3 categories, the "Anganwadis" row and its 2 contacts.
        tapsWhileUpdating(activity, 3, R.id.tvTitle, "Anganwadis", 2);
    }

    @Test
    public void turningTheScreenKeepsTheOpenCategory() {
        // After the turn, EducationDetailFragment must still show the 2 "Colleges" contacts, and
        // back must restore the 3 categories in order.
        EducationActivity activity = turnedOnACategory(EducationActivity.class, 3, R.id.tvTitle, "Colleges", 2);
        assertTrue(top(activity) instanceof EducationDetailFragment);
        assertEquals(asList("Polytechnic College", "Arts and Science College"), texts(list(activity), R.id.bloodbank_username_atv));
        activity.onBackPressed();
        assertEquals(asList("Schools", "Colleges", "Anganwadis"), texts(awaitRows(activity, 3), R.id.tvTitle));
    }
}
