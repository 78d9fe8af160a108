/*
 * Checks the governing body screen against the rows held by the ApiServer that StandIn.server()
 * returns. Members show in three RecyclerViews, one per level. The phone icon dials a member, a
 * pull-to-refresh picks up a row added on the server, and a failed request leaves the no-data view
 * showing. Dialling is tested with the CALL_PHONE prompt answered by grantAsked and by grantOnly.
 * The two text and dial helpers read the activity field, so each test must set it first.
 */
package com.evladex.ekerala.sections.governingbodymembers;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.sections.governingbodymembers.view.activity.GoverningBodyMembersActivity;
import com.evladex.ekerala.stubserver.ApiServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.evladex.ekerala.StandIn.grantAsked;
import static com.evladex.ekerala.StandIn.grantOnly;
import static com.evladex.ekerala.StandIn.openSayingServerError;
import static com.evladex.ekerala.StandIn.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GoverningBodyTest {

    private GoverningBodyMembersActivity activity;

    /**
     * getChildAt counts only laid-out children, so the row read must already be on screen.
     */
    private String text(int list, int row, int id) {
        return StandIn.text(((RecyclerView) activity.findViewById(list)).getChildAt(row), id);
    }

    private void dial(int list, int row) {
        ((RecyclerView) activity.findViewById(list)).getChildAt(row).findViewById(R.id.iv_staffPhone).performClick();
    }

    @Test
    public void membersShowInThreeLevelsDialAndRefresh() {
        ApiServer server = StandIn.server();
        activity = Robolectric.buildActivity(GoverningBodyMembersActivity.class).setup().get();
        RecyclerView level1 = activity.findViewById(R.id.rv_level1);
        RecyclerView level2 = activity.findViewById(R.id.rv_level2);
        RecyclerView level3 = activity.findViewById(R.id.rv_level3);
        // Each level must show two rows before any text is read, since the server answers after
        // setup.
        StandIn.await("the members", () -> level1.getChildCount() == 2 && level2.getChildCount() == 2 && level3.getChildCount() == 2);
        // Level 1 lists vertically and level 2 horizontally; level 3's direction is not checked.
        assertEquals(RecyclerView.VERTICAL, ((android.support.v7.widget.LinearLayoutManager) level1.getLayoutManager()).getOrientation());
        assertEquals(RecyclerView.HORIZONTAL, ((android.support.v7.widget.LinearLayoutManager) level2.getLayoutManager()).getOrientation());
        assertEquals("K. Radha", text(R.id.rv_level1, 0, R.id.tv_staffName));
        assertEquals("President", text(R.id.rv_level1, 0, R.id.tv_staffDesignation));
        assertEquals("+91 9447000001", text(R.id.rv_level1, 0, R.id.tv_staffPhone));
        assertEquals("Chair, Development Committee", text(R.id.rv_level2, 1, R.id.tv_staffDesignation));
        assertEquals("S. Babu", text(R.id.rv_level3, 1, R.id.tv_staffName));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewleve1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewleve2).getVisibility());

        // The level 2 click starts an intent with the number at once, while the level 1 click
        // below asks for CALL_PHONE first and dials only after the grant.
        dial(R.id.rv_level2, 0);
        assertEquals("tel:9447000003", shadowOf(activity).getNextStartedActivity().getDataString());

        dial(R.id.rv_level1, 1);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        grantAsked(activity);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9447000002", dial.getDataString());
        // A null here shows that the grant started one dial and no second one.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The list returned by rows is changed in place, and the refresh is expected to pick the
        // change up; the finally block removes the row so the list is left as found even if the
        // wait fails.
        List<JsonObject> members = server.rows("governing_body");
        // Copying an existing row and changing only its name puts the new member in that row's
        // level; the wait expects level 3 to grow from 2 rows to 3.
        JsonObject added = members.get(5).deepCopy();
        added.addProperty("name", "R. Devi");
        members.add(added);
        try {
            StandIn.pull(activity.findViewById(R.id.swipeToRefresh));
            StandIn.await("the new member", () -> level3.getAdapter().getItemCount() == 3);
        } finally {
            members.remove(added);
        }
    }

    @Test
    public void aServerErrorIsReportedAsSuch() {
        StandIn.server();
        // The helper is given the request to fail, and the screen must then show its no-data view.
        activity = openSayingServerError(GoverningBodyMembersActivity.class, "GET governing-body");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_NoData).getVisibility());
    }

    @Test
    public void theCallPermissionAloneDialsAMember() {
        StandIn.server();
        activity = Robolectric.buildActivity(GoverningBodyMembersActivity.class).setup().get();
        StandIn.await("the members", () -> ((RecyclerView) activity.findViewById(R.id.rv_level1)).getChildCount() == 2);
        dial(R.id.rv_level1, 0);
        // The user allows calls and denies anything else asked.
        grantOnly(activity, Manifest.permission.CALL_PHONE);
        // The number dialled is the first level 1 row's, so granting CALL_PHONE alone is enough
        // for the call to go through.
        assertEquals("tel:9447000001", started(activity).getDataString());
    }
}
