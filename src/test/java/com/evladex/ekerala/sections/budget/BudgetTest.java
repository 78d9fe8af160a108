/*
 * Robolectric tests of the budget screen, with the ApiServer from StandIn.server() kept in a
 * field. BudgetActivity lists budget years, and a tapped year asks for storage permissions before
 * opening its budget PDF in GalleryActivity. Other tests load the years by pull-to-refresh after
 * an offline start, and report a server error for the list and for one year. Another test removes
 * a year's budget row from the server's data to get the no-PDF message. The last closes the screen
 * before the answer arrives. The years helper waits for the three rows that most tests start from.
 */
package com.evladex.ekerala.sections.budget;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.media.MediaData;
import com.evladex.ekerala.sections.budget.view.activity.BudgetActivity;
import com.evladex.ekerala.sections.gallery.view.activity.GalleryActivity;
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

import java.util.List;

import static com.evladex.ekerala.StandIn.message;
import static com.evladex.ekerala.StandIn.openSayingServerError;
import static com.evladex.ekerala.StandIn.settle;
import static com.evladex.ekerala.StandIn.tapSayingServerError;
import static com.evladex.ekerala.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class BudgetTest {

    /**
     * Both storage permissions, which are granted together and passed together to the fragment's
     * permission callback.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Kept so a test can change the rows the server answers with, as the no-PDF test does with
     * "budgets".
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandIn.server();
    }

    /**
     * Reads the label of the child at that position, so it works only for rows that have been laid
     * out.
     */
    private static String year(RecyclerView rows, int position) {
        return text(rows.getChildAt(position), R.id.tv_sync_text);
    }

    @Test
    public void aYearOpensItsBudgetPdfAfterTheStoragePermission() {
        BudgetActivity activity = Robolectric.buildActivity(BudgetActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        StandIn.await("the years", () -> rows.getChildCount() == 3);
        assertEquals("2025-26", year(rows, 0));
        assertEquals("2024-25", year(rows, 1));

        rows.getChildAt(1).performClick();
        // The tap first fetches the year's budget, so the test waits until a permission request
        // has actually been made.
        StandIn.await("the permission request", () -> shadowOf(activity).getLastRequestedPermission() != null);
        // The permissions are granted on the application, then the result goes straight to the top
        // fragment with request code 1002 and two grants, as the dialog would deliver it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        StandIn.top(activity).onRequestPermissionsResult(1002, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        Intent gallery = shadowOf(activity).getNextStartedActivity();
        // Any started intents without a component are skipped until the explicit gallery intent
        // turns up.
        while (gallery != null && gallery.getComponent() == null) {
            gallery = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery must receive the PDF of the second year, the one that was tapped.
        assertEquals("budget-pdf-b1", ((MediaData) gallery.getSerializableExtra("value")).getPdfList().get(0).getId());
    }

    @Test
    public void pullToRefreshLoadsTheYearsMissedOffline() {
        StandIn.offline();
        BudgetActivity activity = Robolectric.buildActivity(BudgetActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Offline at launch the years cannot load, so the empty text is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoData).getVisibility());

        StandIn.online();
        // Back online, the pull triggers a refresh; the three years load and the empty text hides.
        StandIn.pull(activity.findViewById(R.id.swipeToRefresh));
        StandIn.await("the years", () -> rows.getChildCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoData).getVisibility());
    }

    private static RecyclerView years(BudgetActivity activity) {
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        StandIn.await("the years", () -> rows.getChildCount() == 3);
        return rows;
    }

    @Test
    public void aServerErrorIsReportedForTheYearsAndForAYearsBudget() {
        // The years request is refused from the start, so the list stays empty and the empty text
        // shows.
        BudgetActivity refused = openSayingServerError(BudgetActivity.class, "GET budget-years");
        assertEquals(View.VISIBLE, refused.findViewById(R.id.tvNoData).getVisibility());

        BudgetActivity activity = Robolectric.buildActivity(BudgetActivity.class).setup().get();
        RecyclerView rows = years(activity);
        // A fresh activity loads normally; tapping the second year while its budget request is
        // refused must show the server error.
        tapSayingServerError(activity, rows, 1, "GET budget-years/view");
    }

    @Test
    public void aYearWithoutItsBudgetYetHasNoPdf() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        BudgetActivity activity = Robolectric.buildActivity(BudgetActivity.class).setup().get();
        RecyclerView rows = years(activity);
        // Taking the b3 budget out of the server's list leaves the third year without a budget.
        // The finally block puts it back even if the wait fails.
        List<JsonObject> budgets = server.rows("budgets");
        JsonObject budget = budgets.stream().filter(row -> "b3".equals(row.get("yearId").getAsString())).findFirst().get();
        budgets.remove(budget);
        try {
            rows.getChildAt(2).performClick();
            StandIn.await("the no-PDF message", () -> "No PDF available".equals(message(activity)));
        } finally {
            budgets.add(budget);
        }
    }

    @Test
    public void aBudgetArrivingAfterTheScreenClosedIsDropped() {
        ActivityController<BudgetActivity> controller = Robolectric.buildActivity(BudgetActivity.class).setup();
        years(controller.get()).getChildAt(0).performClick();
        // The screen closes right after the tap, before the budget answer is handled. settle lets
        // that answer arrive, and no permission request may follow on the closed activity.
        controller.pause().stop().destroy();
        settle();
        assertNull(shadowOf(controller.get()).getLastRequestedPermission());
    }
}
