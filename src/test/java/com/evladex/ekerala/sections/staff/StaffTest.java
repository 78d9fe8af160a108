/*
 * Robolectric tests of the staff directory. StaffActivity lists three people, and tapping one
 * opens StaffDetailFragment with a name, designation, phone and photo. The phone icon there starts
 * a dial intent. Other tests cover dialling with only the call permission, a detail reply after
 * the screen is destroyed, refusals for the list (POST staffs) and for a detail (GET staffs),
 * paging, a screen turn and a tap while the list changes. staff() waits until exactly three rows
 * are laid out before the later tests use them.
 */
package com.evladex.ekerala.sections.staff;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.sections.staff.view.activity.StaffActivity;
import com.evladex.ekerala.sections.staff.view.fragment.StaffDetailFragment;
import com.evladex.ekerala.sections.staff.view.fragment.StaffListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.grantOnly;
import static com.evladex.ekerala.StandIn.openSayingServerError;
import static com.evladex.ekerala.StandIn.pageAfterARefusedPage;
import static com.evladex.ekerala.StandIn.settle;
import static com.evladex.ekerala.StandIn.started;
import static com.evladex.ekerala.StandIn.tapSayingServerError;
import static com.evladex.ekerala.StandIn.tapWhileChanging;
import static com.evladex.ekerala.StandIn.text;
import static com.evladex.ekerala.StandIn.top;
import static com.evladex.ekerala.StandIn.topView;
import static com.evladex.ekerala.StandIn.turnedOnADetail;
import static com.evladex.ekerala.StandIn.withOlderCopies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class StaffTest {

    @Before
    public void setUp() {
        StandIn.server();
        // Both permissions are granted before every test; one test takes them back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
    }

    @Test
    public void aPersonOpensTheDetailWithPhotoAndDialsThePhone() {
        StaffActivity activity = Robolectric.buildActivity(StaffActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Exactly three rows, the number the list shows before any paging.
        StandIn.await("the staff", () -> rows.getChildCount() == 3);
        assertEquals("Suma V", text(rows.getChildAt(0), R.id.bloodbank_username_atv));
        // The designation appears in the view whose id is named for a phone.
        assertEquals("Head Clerk", text(rows.getChildAt(0), R.id.bloodbank_userphone_atv));

        rows.getChildAt(1).performClick();
        // The fragment type alone is not waited on; the name is checked too, so the wait ends only
        // once the detail text is filled.
        StandIn.await("the detail", () -> top(activity) instanceof StaffDetailFragment
                && "Rajesh P".equals(text(topView(activity), R.id.tv_staffName)));
        View detail = topView(activity);
        assertEquals("Assistant Secretary", text(detail, R.id.tv_staffDesignation));
        assertEquals("+91 9447000002", text(detail, R.id.tv_staffPhone));
        ImageView photo = detail.findViewById(R.id.iv_staffImage);
        // The photo loads after the text, so the drawable is awaited separately.
        StandIn.await("the photo", () -> photo.getDrawable() != null);

        detail.findViewById(R.id.iv_staffPhone).performClick();
        // ACTION_DIAL opens the dialler instead of calling, with the number stripped of "+91 " as
        // a tel: URI.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9447000002", dial.getDataString());
    }

    private static RecyclerView staff(StaffActivity activity) {
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        StandIn.await("the staff", () -> rows.getChildCount() == 3);
        return rows;
    }

    @Test
    public void theCallPermissionAloneDialsThePerson() {
        // Both permissions are taken back, so pressing the phone icon has to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
        StaffActivity activity = Robolectric.buildActivity(StaffActivity.class).setup().get();
        staff(activity).getChildAt(1).performClick();
        StandIn.await("the detail", () -> top(activity) instanceof StaffDetailFragment
                && "Rajesh P".equals(text(topView(activity), R.id.tv_staffName)));
        topView(activity).findViewById(R.id.iv_staffPhone).performClick();
        // The user allows calls and denies anything else asked.
        grantOnly(activity, Manifest.permission.CALL_PHONE);
        // The dial still starts with CALL_PHONE granted and SEND_SMS denied.
        assertEquals("tel:9447000002", started(activity).getDataString());
    }

    @Test
    public void aDetailArrivingAfterTheScreenClosedIsDropped() {
        ActivityController<StaffActivity> controller = Robolectric.buildActivity(StaffActivity.class).setup();
        staff(controller.get()).getChildAt(1).performClick();
        // Runs the pending fragment transaction, so the detail fragment exists and has sent its
        // request before the activity is destroyed.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        controller.pause().stop().destroy();
        // Lets the detail reply come in after the destroy; the test passes if that reply fails
        // nothing.
        settle();
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void aServerErrorIsReportedForTheListAndForADetail() {
        StaffActivity refused = openSayingServerError(StaffActivity.class, "POST staffs");
        // A refused list shows the no-data view.
        assertEquals(View.VISIBLE, refused.findViewById(R.id.tvNoData).getVisibility());

        StaffActivity activity = Robolectric.buildActivity(StaffActivity.class).setup().get();
        RecyclerView rows = staff(activity);
        // Opening row 1 is refused on the detail request, GET staffs.
        tapSayingServerError(activity, rows, 1, "GET staffs");
    }

    @Test
    public void aPageThatFailedIsAskedForAgainOnTheNextScrollToTheEnd() {
        // Nine copies of staff1 plus the three served people give 12 in all, of which the first
        // page shows 10.
        withOlderCopies("staffs", "_id", "staff1", 9, () -> {
            StaffActivity activity = Robolectric.buildActivity(StaffActivity.class).setup().get();
            pageAfterARefusedPage(awaitRows(activity, 10), "POST staffs", 12);
        });
    }

    @Test
    public void aPersonStaysOnScreenWhenRotated() {
        ActivityController<StaffActivity> controller = Robolectric.buildActivity(StaffActivity.class).setup();
        // Opens row 1, turns the screen, checks the same person is shown and returns the new
        // activity, which the lines below use.
        StaffActivity activity = turnedOnADetail(controller, staff(controller.get()), 1,
                StaffDetailFragment.class, R.id.tv_staffName, "Rajesh P");

        activity.onBackPressed();
        // Back returns to the full list of three.
        staff(activity);
    }

    @Test
    public void aTapWhileTheListChangesOpensNothing() {
        StaffActivity activity = Robolectric.buildActivity(StaffActivity.class).setup().get();
        RecyclerView rows = staff(activity);
        // The tap lands on row 0 while the list is changing, and the list stays on top.
        tapWhileChanging(rows, 0, 0);
        assertTrue(top(activity) instanceof StaffListFragment);
    }
}
