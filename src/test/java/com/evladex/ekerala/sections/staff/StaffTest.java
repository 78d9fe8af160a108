package com.evladex.ekerala.sections.staff;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.sections.staff.view.activity.StaffActivity;
import com.evladex.ekerala.sections.staff.view.fragment.StaffDetailFragment;
import com.evladex.ekerala.sections.staff.view.fragment.StaffListFragment;
import com.evladex.ekerala.stubserver.ApiServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.message;
import static com.evladex.ekerala.StandIn.settle;
import static com.evladex.ekerala.StandIn.started;
import static com.evladex.ekerala.StandIn.text;
import static com.evladex.ekerala.StandIn.top;
import static com.evladex.ekerala.StandIn.topView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class StaffTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = StandIn.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
    }

    @Test
    public void aPersonOpensTheDetailWithPhotoAndDialsThePhone() {
        StaffActivity activity = Robolectric.buildActivity(StaffActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        StandIn.await("the staff", () -> rows.getChildCount() == 3);
        assertEquals("Suma V", text(rows.getChildAt(0), R.id.bloodbank_username_atv));
        assertEquals("Head Clerk", text(rows.getChildAt(0), R.id.bloodbank_userphone_atv));

        rows.getChildAt(1).performClick();
        StandIn.await("the detail", () -> top(activity) instanceof StaffDetailFragment
                && "Rajesh P".equals(text(topView(activity), R.id.tv_staffName)));
        View detail = topView(activity);
        assertEquals("Assistant Secretary", text(detail, R.id.tv_staffDesignation));
        assertEquals("+91 9447000002", text(detail, R.id.tv_staffPhone));
        ImageView photo = detail.findViewById(R.id.iv_staffImage);
        StandIn.await("the photo", () -> photo.getDrawable() != null);

        detail.findViewById(R.id.iv_staffPhone).performClick();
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
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
        StaffActivity activity = Robolectric.buildActivity(StaffActivity.class).setup().get();
        staff(activity).getChildAt(1).performClick();
        StandIn.await("the detail", () -> top(activity) instanceof StaffDetailFragment
                && "Rajesh P".equals(text(topView(activity), R.id.tv_staffName)));
        topView(activity).findViewById(R.id.iv_staffPhone).performClick();
        started(activity);
        // The user allows calls and denies anything else asked.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = Manifest.permission.CALL_PHONE.equals(asked.requestedPermissions[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        assertEquals("tel:9447000002", started(activity).getDataString());
    }

    @Test
    public void aDetailArrivingAfterTheScreenClosedIsDropped() {
        ActivityController<StaffActivity> controller = Robolectric.buildActivity(StaffActivity.class).setup();
        staff(controller.get()).getChildAt(1).performClick();
        controller.get().getSupportFragmentManager().executePendingTransactions();
        controller.pause().stop().destroy();
        settle();
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void aServerErrorIsReportedForTheListAndForADetail() {
        StandIn.refusing("POST staffs", 500, () -> {
            StaffActivity activity = Robolectric.buildActivity(StaffActivity.class).setup().get();
            StandIn.await("the server error", () -> "Something went wrong, please try again".equals(message(activity)));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoData).getVisibility());
        });

        StaffActivity activity = Robolectric.buildActivity(StaffActivity.class).setup().get();
        RecyclerView rows = staff(activity);
        StandIn.refusing("GET staffs", 500, () -> {
            rows.getChildAt(1).performClick();
            StandIn.await("the server error", () -> "Something went wrong, please try again".equals(message(activity)));
        });
    }

    @Test
    public void aPageThatFailedIsAskedForAgainOnTheNextScrollToTheEnd() {
        List<JsonObject> served = server.rows("staffs");
        List<JsonObject> added = new ArrayList<>();
        for (int day = 4; day <= 12; day++) {
            JsonObject row = served.get(0).deepCopy();
            row.addProperty("_id", "staff-oct" + day);
            row.addProperty("updatedAt", String.format("2026-10-%02dT10:00:00.000Z", day));
            added.add(row);
        }
        served.addAll(added);
        try {
            StaffActivity activity = Robolectric.buildActivity(StaffActivity.class).setup().get();
            RecyclerView rows = awaitRows(activity, 10);
            StandIn.refusing("POST staffs", 500, () -> {
                rows.scrollToPosition(9);
                settle();
            });
            rows.scrollToPosition(0);
            settle();
            rows.scrollToPosition(9);
            StandIn.await("the second page", () -> rows.getAdapter().getItemCount() == 12);
        } finally {
            served.removeAll(added);
        }
    }

    @Test
    public void aPersonStaysOnScreenWhenRotated() {
        ActivityController<StaffActivity> controller = Robolectric.buildActivity(StaffActivity.class).setup();
        staff(controller.get()).getChildAt(1).performClick();
        StandIn.await("the detail", () -> top(controller.get()) instanceof StaffDetailFragment);
        controller.recreate();
        StaffActivity activity = controller.get();
        StandIn.await("the detail", () -> top(activity) instanceof StaffDetailFragment
                && "Rajesh P".equals(text(topView(activity), R.id.tv_staffName)));

        activity.onBackPressed();
        staff(activity);
    }

    @Test
    public void aTapWhileTheListChangesOpensNothing() {
        StaffActivity activity = Robolectric.buildActivity(StaffActivity.class).setup().get();
        RecyclerView rows = staff(activity);
        rows.getAdapter().notifyDataSetChanged();
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof StaffListFragment);
    }
}
