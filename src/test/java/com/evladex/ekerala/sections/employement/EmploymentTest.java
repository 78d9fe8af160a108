/*
 * Robolectric tests cover EmploymentActivity, a list of employment-guarantee works with a detail
 * fragment. The activity can also start directly on a detail when given "mode" 1 and an "id".
 * Tests check the PDF permission round trip into GalleryActivity, cache replacement and offline
 * display, and rotation leaving exactly one detail fragment. They also cover a server error, a
 * refused page and a tap during a list change. Most tests wait through the local awaitRows; the
 * refused-page test uses StandIn.awaitRows instead.
 */
package com.evladex.ekerala.sections.employement;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.media.MediaData;
import com.evladex.ekerala.models.response.employment.EmploymentList;
import com.evladex.ekerala.sections.employement.view.activity.EmploymentActivity;
import com.evladex.ekerala.sections.employement.view.fragment.EmpDetailFragment;
import com.evladex.ekerala.sections.employement.view.fragment.EmploymentFragment;
import com.evladex.ekerala.sections.gallery.view.activity.GalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmList;

import static com.evladex.ekerala.StandIn.openSayingServerError;
import static com.evladex.ekerala.StandIn.pageAfterARefusedPage;
import static com.evladex.ekerala.StandIn.tapWhileChanging;
import static com.evladex.ekerala.StandIn.text;
import static com.evladex.ekerala.StandIn.top;
import static com.evladex.ekerala.StandIn.topView;
import static com.evladex.ekerala.StandIn.turnedOnADetail;
import static com.evladex.ekerala.StandIn.withOlderCopies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class EmploymentTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    /**
     * Waits on both counts; for example, count 3 needs getItemCount() == 3 and getChildCount() ==
     * 3, so getChildAt(0) to getChildAt(2) return laid-out rows.
     */
    private static RecyclerView awaitRows(EmploymentActivity activity, int count) {
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // The label, for example "3 rows", names this wait when it is passed to StandIn.await.
        StandIn.await(count + " rows", () -> rows.getAdapter().getItemCount() == count && rows.getChildCount() == count);
        return rows;
    }

    @Test
    public void listOpensDetailWhosePdfOpensAfterThePermission() {
        EmploymentActivity activity = Robolectric.buildActivity(EmploymentActivity.class).setup().get();
        RecyclerView rows = awaitRows(activity, 3);
        assertEquals("Rural road levelling", text(rows.getChildAt(0), R.id.tvTitle));
        assertEquals("December 05", text(rows.getChildAt(0), R.id.tvdate));

        rows.getChildAt(1).performClick();
        StandIn.await("the detail", () -> top(activity) instanceof EmpDetailFragment
                && "Pond renovation".equals(text(topView(activity), R.id.tvTitle)));
        Fragment detail = top(activity);
        assertEquals("December 04", text(detail.getView(), R.id.tvdate));
        assertEquals("Employment guarantee work: pond renovation.", text(detail.getView(), R.id.tvdescription));

        // setUp grants no permission here, so the first PDF tap must ask for
        // WRITE_EXTERNAL_STORAGE and start the permission request instead of the gallery.
        detail.getView().findViewById(R.id.ivpdf).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // The grant is made on the shadow application and then reported to the fragment through
        // onRequestPermissionsResult with request code 0. Only after that is the next started
        // activity the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        MediaData media = (MediaData) gallery.getSerializableExtra("value");
        assertEquals("/uploads/document.pdf", media.getPdfList().get(0).getMediaUri());
    }

    @Test
    public void startedWithModeAndIdOpensThatDetailAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmploymentActivity.class)
                .putExtra("mode", 1).putExtra("id", "employment1");
        EmploymentActivity activity = Robolectric.buildActivity(EmploymentActivity.class, intent).setup().get();
        StandIn.await("the detail", () -> top(activity) instanceof EmpDetailFragment
                && "Canal desilting work".equals(text(topView(activity), R.id.tvTitle)));
        // In detail mode there is no recyclerView in the view hierarchy at all.
        assertNull(activity.findViewById(R.id.recyclerView));

        activity.onBackPressed();
        // Back from a detail opened by mode and id must finish the activity rather than reveal a
        // list.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstPageReplacesTheCacheWhichIsShownOffline() {
        // The stale row "gone" gets an updatedAt and an empty media RealmList before the insert.
        // After the online load, Realm must hold exactly the 3 server rows and none with id
        // "gone".
        EmploymentList stale = new EmploymentList();
        stale.setId("gone");
        stale.setTitle("Withdrawn work");
        stale.setUpdatedAt("2020-01-01T10:00:00.000Z");
        stale.setMedia(new RealmList<>());
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(stale));

        EmploymentActivity online = Robolectric.buildActivity(EmploymentActivity.class).setup().get();
        awaitRows(online, 3);
        List<EmploymentList> cached = Realm.getDefaultInstance().where(EmploymentList.class).findAll();
        assertEquals(3, cached.size());
        assertTrue(cached.stream().noneMatch(row -> "gone".equals(row.getId())));

        StandIn.offline();
        // A new activity built after offline() must show the cached first row, "Rural road
        // levelling".
        EmploymentActivity offline = Robolectric.buildActivity(EmploymentActivity.class).setup().get();
        RecyclerView rows = awaitRows(offline, 3);
        assertEquals("Rural road levelling", text(rows.getChildAt(0), R.id.tvTitle));
    }

    /**
     * Counts EmpDetailFragment instances in the support fragment manager; a turn that added a
     * second detail on top of the restored one would give 2.
     */
    private static long details(EmploymentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof EmpDetailFragment).count();
    }

    @Test
    public void aDetailOpenedByModeAndIdStaysOneScreenWhenRotated() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmploymentActivity.class)
                .putExtra("mode", 1).putExtra("id", "employment1");
        ActivityController<EmploymentActivity> controller = Robolectric.buildActivity(EmploymentActivity.class, intent).setup();
        // recreate() runs right after setup, before the detail is awaited, and the count below
        // must stay 1.
        controller.recreate();
        EmploymentActivity activity = controller.get();
        StandIn.await("the detail", () -> top(activity) instanceof EmpDetailFragment
                && "Canal desilting work".equals(text(topView(activity), R.id.tvTitle)));
        assertEquals(1, details(activity));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDetailOpenedFromTheListStaysWhenRotated() {
        ActivityController<EmploymentActivity> controller = Robolectric.buildActivity(EmploymentActivity.class).setup();
        // turnedOnADetail opens row 1 ("Pond renovation") and turns the screen. One
        // EmpDetailFragment must remain, and back must return to the 3 list rows.
        EmploymentActivity activity = turnedOnADetail(controller, awaitRows(controller.get(), 3), 1,
                EmpDetailFragment.class, R.id.tvTitle, "Pond renovation");
        assertEquals(1, details(activity));

        activity.onBackPressed();
        awaitRows(activity, 3);
    }

    @Test
    public void aServerErrorIsReportedForTheList() {
        // The list request is "POST employement-guarantees", spelled exactly as the request the
        // app makes.
        openSayingServerError(EmploymentActivity.class, "POST employement-guarantees");
    }

    @Test
    public void aPageThatFailedIsAskedForAgainOnTheNextScrollToTheEnd() {
        // The older copies are keyed by "_id" from "employment1", and 10 rows are awaited through
        // StandIn.awaitRows. 12 is passed as the count after the refused page.
        withOlderCopies("employment", "_id", "employment1", 9, () -> {
            EmploymentActivity activity = Robolectric.buildActivity(EmploymentActivity.class).setup().get();
            pageAfterARefusedPage(StandIn.awaitRows(activity, 10), "POST employement-guarantees", 12);
        });
    }

    @Test
    public void aTapWhileTheListChangesOpensNothing() {
        EmploymentActivity activity = Robolectric.buildActivity(EmploymentActivity.class).setup().get();
        RecyclerView rows = awaitRows(activity, 3);
        // A tap on row 0 while the rows change must leave EmploymentFragment on top instead of
        // opening EmpDetailFragment.
        tapWhileChanging(rows, 0, 0);
        assertTrue(top(activity) instanceof EmploymentFragment);
    }
}
