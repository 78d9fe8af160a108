/*
 * Robolectric tests walk DevelopmentActivity through three screens: a year list
 * (DevelopmentListFragment), a year's programmes (DevelopmentTitleListFragment) and one
 * programme's detail (DevelopmentTitleDetailFragment). They check the texts on each screen and the
 * gallery, PDF and share intents the detail starts. Other tests cover server errors on years and
 * programmes, and a refused detail that leaves nothing to share. They also cover taps during a
 * refresh or a list change, a refused page and a screen turn that keeps the open year. Storage
 * permissions are granted in setUp, so the image and PDF taps start their intents with no
 * permission step in between.
 */
package com.evladex.ekerala.sections.development;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.media.MediaData;
import com.evladex.ekerala.sections.development.views.activity.DevelopmentActivity;
import com.evladex.ekerala.sections.development.views.fragment.DevelopmentListFragment;
import com.evladex.ekerala.sections.development.views.fragment.DevelopmentTitleDetailFragment;
import com.evladex.ekerala.sections.development.views.fragment.DevelopmentTitleListFragment;
import com.evladex.ekerala.sections.gallery.view.activity.GalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.list;
import static com.evladex.ekerala.StandIn.pageAfterARefusedPage;
import static com.evladex.ekerala.StandIn.started;
import static com.evladex.ekerala.StandIn.tapWhileChanging;
import static com.evladex.ekerala.StandIn.text;
import static com.evladex.ekerala.StandIn.top;
import static com.evladex.ekerala.StandIn.topView;
import static com.evladex.ekerala.StandIn.withOlderCopies;
import static com.evladex.ekerala.sections.Directories.sayServerErrors;
import static com.evladex.ekerala.sections.Directories.tap;
import static com.evladex.ekerala.sections.Directories.tapDuringARefresh;
import static com.evladex.ekerala.sections.Directories.tapRefused;
import static com.evladex.ekerala.sections.Directories.turnedOnACategory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class DevelopmentTest {

    @Before
    public void setUp() {
        StandIn.server();
        // Because both storage permissions are already granted, getNextStartedActivity after the
        // ivjpg and ivpdf taps returns the gallery intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void yearOpensItsProgrammesAndAProgrammeItsDetail() {
        DevelopmentActivity activity = Robolectric.buildActivity(DevelopmentActivity.class).setup().get();
        RecyclerView years = activity.findViewById(R.id.recyclerView);
        // The years are counted as children of R.id.recyclerView; the 3 rows put "2026" before
        // "2025", newest first.
        StandIn.await("the years", () -> years.getChildCount() == 3);
        assertEquals("2026", text(years.getChildAt(0), R.id.tv_sync_text));
        assertEquals("2025", text(years.getChildAt(1), R.id.tv_sync_text));

        // Clicking the second row ("2025") opens its programmes. Both the fragment type and 3 rows
        // are polled, so the rows read next belong to the new screen.
        years.getChildAt(1).performClick();
        StandIn.await("the programmes", () -> top(activity) instanceof DevelopmentTitleListFragment
                && list(activity).getChildCount() == 3);
        RecyclerView programmes = list(activity);
        assertEquals("Street lights on the market road", text(programmes.getChildAt(0), R.id.tvTitle));
        assertEquals("August 03", text(programmes.getChildAt(0), R.id.tvdate));
        assertEquals("Drinking water scheme for ward 4", text(programmes.getChildAt(2), R.id.tvTitle));

        programmes.getChildAt(1).performClick();
        // The title length must be above 0 because the detail fragment can be on top before its
        // fields are filled.
        StandIn.await("the detail", () -> top(activity) instanceof DevelopmentTitleDetailFragment
                && text(topView(activity), R.id.tvTitle).length() > 0);
        View detail = topView(activity);
        assertEquals("Anganwadi building", text(detail, R.id.tvTitle));
        assertEquals("March 11", text(detail, R.id.tvdate));
        assertEquals("A new building for the anganwadi near the school.", text(detail, R.id.tvdescription));

        detail.findViewById(R.id.ivjpg).performClick();
        Intent images = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), images.getComponent().getClassName());
        assertEquals("/uploads/image2.png", ((MediaData) images.getSerializableExtra("value")).getMediaList().get(0).getMediaUri());
        // A size of 1 shows the gallery receives only this programme's one image, with the URI
        // "/uploads/image2.png".
        assertEquals(1, ((MediaData) images.getSerializableExtra("value")).getMediaList().size());

        detail.findViewById(R.id.ivpdf).performClick();
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        // The PDF intent uses mode 2 and carries the document in getPdfList rather than
        // getMediaList.
        assertEquals(2, pdf.getIntExtra("mode", 0));
        assertEquals("/uploads/document.pdf", ((MediaData) pdf.getSerializableExtra("value")).getPdfList().get(0).getMediaUri());

        detail.findViewById(R.id.ivShare).performClick();
        // As in the decisions test, the share text is read from the intent wrapped in
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Anganwadi building"));
    }

    @Test
    public void aServerErrorOnTheYearsOrAYearsProgrammesIsSaid() {
        // Gets the years request ("GET development-years", 3 rows) and the programmes request
        // ("POST development-programms"), which is reached by tapping the "2025" row. The paths
        // are spelled exactly as the app's requests.
        sayServerErrors(DevelopmentActivity.class, "GET development-years", 3,
                "POST development-programms", R.id.tv_sync_text, "2025");
    }

    @Test
    public void aRefusedProgrammeLeavesItsScreenWithNothingToShare() {
        DevelopmentActivity activity = Robolectric.buildActivity(DevelopmentActivity.class).setup().get();
        tap(awaitRows(activity, 3), R.id.tv_sync_text, "2025");
        awaitRows(activity, 3);
        // After "GET development-programms/view" is refused, the detail fragment must still be on
        // top.
        tapRefused(activity, "GET development-programms/view", R.id.tvTitle, "Anganwadi building");
        assertTrue(top(activity) instanceof DevelopmentTitleDetailFragment);

        topView(activity).findViewById(R.id.ivShare).performClick();
        // Sharing from a detail that never loaded must start no activity.
        assertNull(started(activity));
    }

    @Test
    public void aTapAfterARefreshOrWhileTheListIsUpdatingIsLetGo() {
        DevelopmentActivity activity = Robolectric.buildActivity(DevelopmentActivity.class).setup().get();
        awaitRows(activity, 3);
        // A tap during a refresh is checked first. Then a tap on row 1 while the years change must
        // leave DevelopmentListFragment on top.
        tapDuringARefresh(activity);
        tapWhileChanging(awaitRows(activity, 3), 1, 0);
        assertTrue(top(activity) instanceof DevelopmentListFragment);

        tap(awaitRows(activity, 3), R.id.tv_sync_text, "2025");
        // The same check one level down: tapping programme row 0 while the list changes keeps
        // DevelopmentTitleListFragment on top instead of opening the detail.
        tapWhileChanging(awaitRows(activity, 3), 0, 0);
        assertTrue(top(activity) instanceof DevelopmentTitleListFragment);
    }

    @Test
    public void aRefusedPageIsAskedForAgain() {
        // The older copies share "yearId" "year2025", and the test taps "2025" before expecting 10
        // rows. 13 is passed as the count after the refused page.
        withOlderCopies("development_programmes", "yearId", "year2025", 10, () -> {
            DevelopmentActivity activity = Robolectric.buildActivity(DevelopmentActivity.class).setup().get();
            tap(awaitRows(activity, 3), R.id.tv_sync_text, "2025");
            pageAfterARefusedPage(awaitRows(activity, 10), "POST development-programms", 13);
        });
    }

    @Test
    public void turningTheScreenKeepsTheOpenYear() {
        // Opens year "2025" out of 3 years and expects 3 programmes after the screen turns; the
        // assertions then check that the programmes screen survived.
        DevelopmentActivity activity = turnedOnACategory(DevelopmentActivity.class, 3, R.id.tv_sync_text, "2025", 3);
        assertTrue(top(activity) instanceof DevelopmentTitleListFragment);
        assertEquals("Street lights on the market road", text(list(activity).getChildAt(0), R.id.tvTitle));
        // Back after the turn must return to the year list with "2026" first, so the back stack
        // also survived recreation.
        activity.onBackPressed();
        assertEquals("2026", text(awaitRows(activity, 3).getChildAt(0), R.id.tv_sync_text));
    }
}
