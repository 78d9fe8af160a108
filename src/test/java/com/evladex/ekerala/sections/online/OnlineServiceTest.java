/*
 * Robolectric tests of OnlineServiceActivity, which shows an OnlineListFragment of services; a tap
 * opens an OnlineDetailsFragment whose share icon opens the service's link with ACTION_VIEW. The
 * tests cover paging that stops on an empty page and back with the drawer open. They also cover
 * detail replies that fail or arrive after back, reported server errors, and a detail kept through
 * rotation. A tap while the list changes must open nothing, so the top fragment is checked after
 * each step.
 */
package com.evladex.ekerala.sections.online;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.sections.online.view.activity.OnlineServiceActivity;
import com.evladex.ekerala.sections.online.view.fragment.OnlineDetailsFragment;
import com.evladex.ekerala.sections.online.view.fragment.OnlineListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.openSayingServerError;
import static com.evladex.ekerala.StandIn.pageAfterARefusedPage;
import static com.evladex.ekerala.StandIn.settle;
import static com.evladex.ekerala.StandIn.tapSayingServerError;
import static com.evladex.ekerala.StandIn.tapWhileChanging;
import static com.evladex.ekerala.StandIn.text;
import static com.evladex.ekerala.StandIn.top;
import static com.evladex.ekerala.StandIn.topView;
import static com.evladex.ekerala.StandIn.turnedOnADetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OnlineServiceTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    @Test
    public void aServiceOpensItsDetailWhoseLinkOpensInTheBrowserWithAScheme() {
        OnlineServiceActivity activity = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
        RecyclerView rows = awaitRows(activity, 10);
        assertEquals("Grievance redressal", text(rows.getChildAt(0), R.id.tvTitle));

        rows.getChildAt(0).performClick();
        // Both the fragment type and the title are awaited, since the detail fragment is shown
        // before its data arrives.
        StandIn.await("the detail", () -> top(activity) instanceof OnlineDetailsFragment
                && "Grievance redressal".equals(text(topView(activity), R.id.tvTitle)));
        View detail = topView(activity);
        assertEquals("November 12", text(detail, R.id.tvdate));
        assertEquals("Apply online for: grievance redressal.", text(detail, R.id.tvdescription));

        detail.findViewById(R.id.ivShare).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The data string is expected with its scheme, so the stored link is opened with a scheme
        // in front.
        assertEquals("http://www.example.in", browser.getDataString());
    }

    @Test
    public void scrollingToTheEndAddsTheRowsOlderThanTheLastAndAnEmptyPageKeepsThem() {
        OnlineServiceActivity activity = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
        RecyclerView rows = awaitRows(activity, 10);

        rows.scrollToPosition(9);
        // Showing row 9, the last of the first ten, brings a second page and twelve items.
        StandIn.await("the second page", () -> rows.getAdapter().getItemCount() == 12);
        // Showing the last row asks again, with its updatedAt, and gets an empty page.
        rows.scrollToPosition(11);
        settle();
        assertEquals(12, rows.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition is used because, after scrolling, child index 11 is no
        // longer adapter position 11.
        assertEquals("Birth certificate", text(rows.findViewHolderForAdapterPosition(11).itemView, R.id.tvTitle));
    }

    @Test
    public void backWithTheDrawerOpenOnlyClosesTheDrawer() {
        OnlineServiceActivity activity = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
        awaitRows(activity, 10);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opening without animation leaves the drawer fully open before back is pressed.
        drawer.openDrawer(GravityCompat.START, false);

        activity.onBackPressed();
        // Back only closes the drawer, so the activity keeps running with the list still on top.
        assertFalse(activity.isFinishing());
        assertTrue(top(activity) instanceof OnlineListFragment);
    }

    @Test
    public void aFailedDetailArrivingAfterBackIsDropped() {
        OnlineServiceActivity activity = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
        RecyclerView rows = awaitRows(activity, 10);
        StandIn.refusing("GET services", 500, () -> {
            rows.getChildAt(0).performClick();
            // Pending transactions run first, so the detail fragment is on screen before back
            // removes it.
            activity.getSupportFragmentManager().executePendingTransactions();
            activity.onBackPressed();
            // settle lets the refused reply arrive after back, and the list must still be on top
            // afterwards.
            settle();
        });
        assertTrue(top(activity) instanceof OnlineListFragment);
    }

    @Test
    public void theLinkOfADetailThatFailedOpensNothing() {
        OnlineServiceActivity activity = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
        RecyclerView rows = awaitRows(activity, 10);
        StandIn.refusing("GET services", 500, () -> {
            rows.getChildAt(0).performClick();
            // The detail screen appears even though its request is refused, and settle then lets
            // that refusal be handled.
            StandIn.await("the detail screen", () -> top(activity) instanceof OnlineDetailsFragment);
            settle();
        });
        topView(activity).findViewById(R.id.ivShare).performClick();
        // A detail that failed has no link to open, so sharing starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aServerErrorIsReportedForTheListAndForADetail() {
        // The list request is refused first. The detail check then uses a fresh, unrefused
        // activity, so the list loads and only the tapped service's GET fails.
        openSayingServerError(OnlineServiceActivity.class, "POST services");

        OnlineServiceActivity activity = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
        RecyclerView rows = awaitRows(activity, 10);
        tapSayingServerError(activity, rows, 0, "GET services");
    }

    @Test
    public void aPageThatFailedIsAskedForAgainOnTheNextScrollToTheEnd() {
        OnlineServiceActivity activity = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
        pageAfterARefusedPage(awaitRows(activity, 10), "POST services", 12);
    }

    @Test
    public void aServiceStaysOnScreenWhenRotated() {
        ActivityController<OnlineServiceActivity> controller = Robolectric.buildActivity(OnlineServiceActivity.class).setup();
        // turnedOnADetail rotates with the first service's detail open and returns the new
        // activity, whose back must show the list of ten.
        OnlineServiceActivity activity = turnedOnADetail(controller, awaitRows(controller.get(), 10), 0,
                OnlineDetailsFragment.class, R.id.tvTitle, "Grievance redressal");

        activity.onBackPressed();
        awaitRows(activity, 10);
    }

    @Test
    public void aTapWhileTheListChangesOpensNothing() {
        OnlineServiceActivity activity = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
        RecyclerView rows = awaitRows(activity, 10);
        // The list must still be on top after the tap made while it changed, so that tap opened no
        // detail.
        tapWhileChanging(rows, 0, 0);
        assertTrue(top(activity) instanceof OnlineListFragment);
    }
}
