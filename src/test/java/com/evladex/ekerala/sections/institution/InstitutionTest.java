/*
 * Robolectric tests of the institutions section. Each test starts an InstitutionActivity against
 * the ApiServer from StandIn.server() and waits for its list. It then taps rows and icons and
 * checks the detail fields, the map marker and camera, the mail and dial intents, server errors,
 * paging and rotation. setUp leaves three rows on screen before any test body runs. open() is the
 * usual path from a row to its detail, and most checks poll with StandIn.await instead of assuming
 * that work has finished when a click returns.
 */
package com.evladex.ekerala.sections.institution;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.sections.institution.view.activity.InstitutionActivity;
import com.evladex.ekerala.sections.institution.view.fragment.InstitutionDetailFragment;
import com.evladex.ekerala.sections.institution.view.fragment.InstitutionListFragment;
import com.evladex.ekerala.stubserver.ApiServer;
import com.google.gson.JsonObject;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.awaitServerError;
import static com.evladex.ekerala.StandIn.grantAsked;
import static com.evladex.ekerala.StandIn.list;
import static com.evladex.ekerala.StandIn.message;
import static com.evladex.ekerala.StandIn.openSayingServerError;
import static com.evladex.ekerala.StandIn.pageAfterARefusedPage;
import static com.evladex.ekerala.StandIn.settle;
import static com.evladex.ekerala.StandIn.tapWhileChanging;
import static com.evladex.ekerala.StandIn.top;
import static com.evladex.ekerala.StandIn.topView;
import static com.evladex.ekerala.StandIn.turnedOnADetail;
import static com.evladex.ekerala.StandIn.withOlderCopies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The w360dp-h800dp screen is tall enough for all three seeded rows to be laid out as RecyclerView
 * children, which the getChildAt calls rely on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class InstitutionTest {

    /**
     * Held so that a test can edit a served record, as the mail-domain test does, before it opens
     * that record.
     */
    private ApiServer server;
    /**
     * The rotation test replaces this with the activity that exists after the turn, so later calls
     * act on the live screen.
     */
    private InstitutionActivity activity;

    @Before
    public void setUp() {
        server = StandIn.server();
        activity = Robolectric.buildActivity(InstitutionActivity.class).setup().get();
        // getChildCount counts laid-out rows, not adapter items, so waiting for three keeps any
        // test from tapping before the first load has bound the list.
        StandIn.await("the institutions", () -> list(activity).getChildCount() == 3);
    }

    /**
     * Reads from the fragment on top of the activity, so after open() it reads the detail screen
     * rather than the list.
     */
    private String text(int id) {
        return StandIn.text(topView(activity), id);
    }

    private void open(int row) {
        list(activity).getChildAt(row).performClick();
        // The detail view can exist before its record has loaded, so the wait needs both a
        // non-null address view and non-empty text in it.
        StandIn.await("the detail", () -> topView(activity).findViewById(R.id.institution_address_tv) != null
                && text(R.id.institution_address_tv).length() > 0);
        // Discards any activity started on the way in, so each later getNextStartedActivity sees
        // only what a tapped icon fired.
        shadowOf(activity).clearNextStartedActivities();
    }

    @Test
    public void anInstitutionShowsItsAddressPhonesMailAndMapMarkerAndDialsAfterThePermissions() {
        // Rows follow the server's order: index 0 and index 2 are the two ends of the three-row
        // list.
        assertEquals("Primary Health Centre", StandIn.text(list(activity).getChildAt(0), R.id.tv_sync_text));
        assertEquals("Krishi Bhavan", StandIn.text(list(activity).getChildAt(2), R.id.tv_sync_text));
        open(0);
        assertEquals("Primary Health Centre", text(R.id.institution_title_tv));
        assertEquals("Main Road, Meppadi", text(R.id.institution_address_tv));
        assertEquals("+91 4936282001,+91 4936282002", text(R.id.institution_phone_tv));
        assertEquals("phc.meppadi@gmail.com", text(R.id.institution_email_tv));
        // The map lives in a child fragment of the detail fragment, so it is looked up through the
        // top fragment's child FragmentManager and not the activity's.
        GoogleMap map = ((SupportMapFragment) top(activity).getChildFragmentManager()
                .findFragmentById(R.id.google_map_fragment_container)).map();
        // Exactly one marker must appear, and both its position and the camera target must match
        // the institution's coordinates.
        StandIn.await("the marker", () -> map.markers().size() == 1);
        assertEquals(11.5552, map.markers().get(0).getPosition().latitude, 1e-9);
        assertEquals(76.1350, map.markers().get(0).getPosition().longitude, 1e-9);
        assertEquals(11.5552, map.camera().target.latitude, 1e-9);
        // A zero tolerance means the camera zoom must be exactly 10.
        assertEquals(10f, map.camera().zoom, 0f);

        topView(activity).findViewById(R.id.institution_email_iv).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The mail icon starts a chooser, and the SENDTO intent is wrapped inside it as
        // EXTRA_INTENT, so the action and data are read from the inner intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:phc.meppadi@gmail.com", mail.getDataString());

        topView(activity).findViewById(R.id.institution_single_phone_iv).performClick();
        // The first tap on the phone icon only asks for CALL_PHONE, and no dial intent starts
        // until grantAsked answers that request.
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        grantAsked(activity);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the first of the two comma-separated numbers is dialled, without the country code
        // or the space: "+91 4936282001" becomes "tel:4936282001".
        assertEquals("tel:4936282001", dial.getDataString());
    }

    @Test
    public void anInvalidOrMissingMailIsRefusedAndNoPhoneDialsNothing() {
        // Granting both permissions beforehand keeps a permission request from standing between a
        // tap and the check that nothing was started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
        open(1);
        // This mail has spaces and no @ sign, so the mail icon must show a refusal and start
        // nothing.
        assertEquals("ghss meppadi at gmail", text(R.id.institution_email_tv));
        topView(activity).findViewById(R.id.institution_email_iv).performClick();
        StandIn.await("the invalid mail message", () -> "Invalid e-mail address".equals(message(activity)));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        // Back pops the detail, and the list view must exist again before row 2 can be opened.
        StandIn.await("the list", () -> topView(activity).findViewById(R.id.recyclerView) != null);
        open(2);
        // This taps the mail text instead of the icon, and the record's missing address must bring
        // its own refusal message.
        topView(activity).findViewById(R.id.institution_email_tv).performClick();
        StandIn.await("the missing mail message", () -> "No e-mail address".equals(message(activity)));
        topView(activity).findViewById(R.id.institution_single_phone_iv).performClick();
        // An empty phone field leaves the phone icon nothing to dial, which the null started
        // activity confirms.
        assertEquals("", text(R.id.institution_phone_tv));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aMailWhoseDomainHasMorePartsCapitalsDigitsOrHyphensOpensTheMailApp() {
        // The address is changed only for the time open(0) takes. The finally block restores the
        // seed value even if loading fails, and the detail keeps what it already loaded.
        JsonObject served = server.find("institutes", "i1");
        String kept = served.get("email").getAsString();
        // A mixed-case local part, a hyphen and a digit in one label, and four dot-separated
        // domain labels must all pass the mail check.
        served.addProperty("email", "Secretary@Meppadi-GP2.kerala.gov.in");
        try {
            open(0);
        } finally {
            served.addProperty("email", kept);
        }
        topView(activity).findViewById(R.id.institution_email_iv).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:Secretary@Meppadi-GP2.kerala.gov.in", mail.getDataString());
    }

    @Test
    public void aServerErrorIsReportedForTheListAndForADetail() {
        list(activity).getChildAt(0).performClick();
        // The row is tapped before refusing starts, so the 500 answers the detail's GET institutes
        // request and not the list's.
        StandIn.refusing("GET institutes", 500, () -> awaitServerError(activity));

        // A fresh activity whose list request, POST institutes, is refused must show its no-data
        // view.
        InstitutionActivity refused = openSayingServerError(InstitutionActivity.class, "POST institutes");
        assertEquals(View.VISIBLE, refused.findViewById(R.id.tvNoData).getVisibility());
    }

    // With nine more institutions, older than the seed's, on a screen that shows fewer than ten
    // rows: the end of the first page is reached by scrolling.
    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void aPageThatFailedIsAskedForAgainOnTheNextScrollToTheEnd() {
        // Nine older copies plus the three seeded rows make twelve. The first page shows ten, and
        // the retried page must bring the total to 12.
        withOlderCopies("institutes", "_id", "i1", 9, () -> {
            InstitutionActivity paged = Robolectric.buildActivity(InstitutionActivity.class).setup().get();
            pageAfterARefusedPage(awaitRows(paged, 10), "POST institutes", 12);
        });
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void aScrollToTheEndOfflineLeavesPagingFreeForWhenTheNetworkIsBack() {
        withOlderCopies("institutes", "_id", "i1", 9, () -> {
            InstitutionActivity paged = Robolectric.buildActivity(InstitutionActivity.class).setup().get();
            RecyclerView rows = awaitRows(paged, 10);
            StandIn.offline();
            // Scrolling to the end while offline must not leave paging stuck, and settle lets that
            // failed attempt finish before the network returns.
            rows.scrollToPosition(9);
            settle();
            StandIn.online();
            // Going back to the top first makes the next scroll to row 9 a fresh arrival at the
            // end, which must load the second page and take the adapter from 10 to 12 items.
            rows.scrollToPosition(0);
            settle();
            rows.scrollToPosition(9);
            StandIn.await("the second page", () -> rows.getAdapter().getItemCount() == 12);
        });
    }

    @Test
    public void anInstitutionStaysOnScreenWhenRotated() {
        // Built with its own controller so that turnedOnADetail can recreate this activity.
        ActivityController<InstitutionActivity> controller = Robolectric.buildActivity(InstitutionActivity.class).setup();
        StandIn.await("the institutions", () -> list(controller.get()).getChildCount() == 3);
        // The returned activity is the one that exists after the turn, and it must still show the
        // first row's address.
        activity = turnedOnADetail(controller, list(controller.get()), 0,
                InstitutionDetailFragment.class, R.id.institution_address_tv, "Main Road, Meppadi");

        activity.onBackPressed();
        // The list can be absent for a moment after back, so the wait allows list() to be null
        // before it counts rows.
        StandIn.await("the list", () -> list(activity) != null && list(activity).getChildCount() == 3);
    }

    @Test
    public void aTapWhileTheListChangesOpensNothing() {
        tapWhileChanging(list(activity), 0, 0);
        // The list fragment must still be on top, which shows that the tap opened no detail.
        assertTrue(top(activity) instanceof InstitutionListFragment);
    }
}
