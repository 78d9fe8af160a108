/*
 * Robolectric tests of the medical directory, in which MedicalActivity lists categories and a
 * tapped category pushes a MedicalSubListFragment of its contacts. Each test starts with
 * StandIn.server() and builds the activity. It then waits on row counts through StandIn.await or
 * awaitRows before it taps or asserts. Taps go to rows, to the phone icon and to the back button.
 * The private contacts helper waits until the sub-list is on top with a given number of rows, so
 * no later step reads views that are still loading. Cached data is checked through Realm directly
 * and through a second activity built after StandIn.offline().
 */
package com.evladex.ekerala.sections.medical;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.response.medical.medicalList.MedicalCategoryList;
import com.evladex.ekerala.models.response.medical.medicalSubList.MedicalSubCategoryDetails;
import com.evladex.ekerala.sections.medical.view.activity.MedicalActivity;
import com.evladex.ekerala.sections.medical.view.fragment.MedicalSubListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.list;
import static com.evladex.ekerala.StandIn.pageAfterARefusedPage;
import static com.evladex.ekerala.StandIn.text;
import static com.evladex.ekerala.StandIn.top;
import static com.evladex.ekerala.StandIn.withOlderCopies;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * The screen is fixed at 360 by 800 dp because getChildCount counts only the rows RecyclerView has
 * laid out, so every row count asserted here depends on the screen size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MedicalTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test starts with StandIn.server() having been called;
        // the returned object is not kept here.
        StandIn.server();
    }

    @Test
    public void categoryOpensItsContactsWithDial() {
        // CALL_PHONE and SEND_SMS are granted before the activity is built, so the activity
        // already sees both permissions from the moment it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
        MedicalActivity activity = Robolectric.buildActivity(MedicalActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.recyclerView);
        // Rows arrive after the activity is set up, so the count is polled rather than read once;
        // the second of the three rows is the one the test opens.
        StandIn.await("the categories", () -> categories.getChildCount() == 3);
        assertEquals("Clinics", text(categories.getChildAt(1), R.id.tvTitle));

        categories.getChildAt(1).performClick();
        // contacts blocks until the sub-list shows exactly two rows, so the rows read next are the
        // loaded contacts and not an empty list.
        RecyclerView contacts = contacts(activity, 2);
        // The action bar title ends with a space, so the expected string must keep it.
        assertEquals("Clinics ", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Village Dental Clinic", text(contacts.getChildAt(0), R.id.bloodbank_username_atv));
        assertEquals("+91 9446023456", text(contacts.getChildAt(0), R.id.bloodbank_userphone_atv));

        // The call starts from the phone icon inside the row, not from the row itself.
        contacts.getChildAt(0).findViewById(R.id.bloodbank_phone_iv).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The shown number "+91 9446023456" is expected as tel:9446023456, so the country code and
        // the space are dropped before the URI is built.
        assertEquals("tel:9446023456", dial.getData().toString());
    }

    @Test
    public void cachedCategoriesShowFirstAndEachCategoryKeepsItsOwnContactsForOffline() {
        // What an earlier run left: a category since removed, and a contact since removed.
        MedicalCategoryList gone = new MedicalCategoryList();
        // A category and a contact that the server no longer serves are written into Realm before
        // the activity starts, as if an earlier run had left them.
        gone.setId("medical9");
        gone.setTitle("Closed dispensary");
        MedicalSubCategoryDetails left = new MedicalSubCategoryDetails();
        left.setId("contact99");
        left.setName("Closed clinic");
        left.setPhone("9400000000");
        left.setCategory("medical1");
        left.setUpdatedAt("2026-01-01T10:00:00.000Z");
        // Realm writes must run inside a transaction, so both rows go in through
        // executeTransaction.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.insertOrUpdate(gone);
            realm.insertOrUpdate(left);
        });

        MedicalActivity activity = Robolectric.buildActivity(MedicalActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.recyclerView);
        // The wait needs three rows with Hospitals first, so it passes only once the server's list
        // has replaced the seeded category.
        StandIn.await("the server's categories", () -> categories.getChildCount() == 3
                && text(categories.getChildAt(0), R.id.tvTitle).equals("Hospitals"));
        // Opening the first category, going back and opening the third loads each category's
        // contacts separately, three and two rows, so both sets can be cached.
        categories.getChildAt(0).performClick();
        contacts(activity, 3);
        activity.onBackPressed();
        categories.getChildAt(2).performClick();
        contacts(activity, 2);

        // After going offline, a new activity can only fill its list from what the earlier visits
        // stored.
        StandIn.offline();
        MedicalActivity later = Robolectric.buildActivity(MedicalActivity.class).setup().get();
        RecyclerView stored = later.findViewById(R.id.recyclerView);
        StandIn.await("the stored categories", () -> stored.getChildCount() == 3);
        assertEquals("Hospitals", text(stored.getChildAt(0), R.id.tvTitle));
        stored.getChildAt(0).performClick();
        // The first category shows three cached contacts offline, the same count it showed online,
        // so the seeded contact does not appear among them.
        RecyclerView cached = contacts(later, 3);
        assertEquals("Community Health Centre", text(cached.getChildAt(0), R.id.bloodbank_username_atv));
    }

    @Test
    public void aServerErrorKeepsTheCachedCategoriesAndIsSaidForACategorysContacts() {
        // A first, unrefused activity loads the three categories, so a cache exists before the
        // refused request.
        awaitRows(Robolectric.buildActivity(MedicalActivity.class).setup().get(), 3);
        MedicalActivity activity = openRefused(MedicalActivity.class, "GET medical");
        // With "GET medical" refused, the list still shows the three cached categories in the
        // server's order.
        assertEquals(asList("Hospitals", "Clinics", "Pharmacies"), texts(awaitRows(activity, 3), R.id.tvTitle));
        // Realm still holds three categories after the refused request, so a failed fetch does not
        // clear the stored table.
        assertEquals(3, Realm.getDefaultInstance().where(MedicalCategoryList.class).findAll().size());

        // Categories are fetched with GET, while a category's contacts come through POST, so
        // refusing "POST medical" fails only the tap on Clinics; the reported message must be the
        // server_error string.
        assertEquals(activity.getString(R.string.server_error), tapRefused(activity, "POST medical", R.id.tvTitle, "Clinics"));
    }

    @Test
    public void aRefusedPageIsAskedForAgainAndARefusedRefreshLeavesTheRows() {
        // Inside this block, withOlderCopies applies to the medical_contacts rows keyed by
        // category medical2, with a count of ten. Clinics then shows a first page of ten rows, and
        // the helpers are told to expect twelve rows in all.
        withOlderCopies("medical_contacts", "category", "medical2", 10, () -> {
            MedicalActivity activity = Robolectric.buildActivity(MedicalActivity.class).setup().get();
            tap(awaitRows(activity, 3), R.id.tvTitle, "Clinics");
            pageAfterARefusedPage(awaitRows(activity, 10), "POST medical", 12);
            refreshRefusedToTheEnd(activity, "POST medical", 12);
        });
    }

    @Test
    public void aTapWhileTheListIsUpdatingIsLetGo() {
        // Three category rows are expected, the tap goes to Clinics, and two contacts are expected
        // once that tap is allowed through.
        tapsWhileUpdating(Robolectric.buildActivity(MedicalActivity.class).setup().get(), 3, R.id.tvTitle, "Clinics", 2);
    }

    @Test
    public void turningTheScreenKeepsTheOpenCategory() {
        // turnedOnACategory returns the activity after the screen has turned with Clinics open,
        // and that activity is the one checked below.
        MedicalActivity activity = turnedOnACategory(MedicalActivity.class, 3, R.id.tvTitle, "Clinics", 2);
        assertTrue(top(activity) instanceof MedicalSubListFragment);
        assertEquals("Clinics ", activity.getSupportActionBar().getTitle().toString());
        // Back from the restored sub-list must show the three categories again, in their original
        // order.
        activity.onBackPressed();
        assertEquals(asList("Hospitals", "Clinics", "Pharmacies"), texts(awaitRows(activity, 3), R.id.tvTitle));
    }

    /**
     * The list is checked for null before getChildCount, so polling before the sub-list has
     * inflated does not throw; the row count also names the wait, as in "3 contacts".
     */
    private static RecyclerView contacts(MedicalActivity activity, int rows) {
        StandIn.await(rows + " contacts", () -> top(activity) instanceof MedicalSubListFragment && list(activity) != null
                && list(activity).getChildCount() == rows);
        return list(activity);
    }
}
