/*
 * Robolectric tests of the application-forms screen on a 360 by 800 dp configuration. Each test
 * calls StandIn.server() first, then builds ApplicationListActivity and drives it through its
 * list, its detail fragment, the PDF and share actions, error reporting, paging and rotation. The
 * detail helper at the bottom is how the tests tell whether the detail fragment is the top one. It
 * returns null otherwise, so its asserts also check whether a tap did or did not open the detail.
 */
package com.evladex.ekerala.sections.application;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.media.MediaData;
import com.evladex.ekerala.sections.application.view.activity.ApplicationListActivity;
import com.evladex.ekerala.sections.application.view.fragment.ApplicationDetailFragment;
import com.evladex.ekerala.sections.gallery.view.activity.GalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.grantAsked;
import static com.evladex.ekerala.StandIn.pageAfterARefusedPage;
import static com.evladex.ekerala.StandIn.tapWhileChanging;
import static com.evladex.ekerala.StandIn.text;
import static com.evladex.ekerala.StandIn.top;
import static com.evladex.ekerala.StandIn.withOlderCopies;
import static com.evladex.ekerala.sections.Directories.refreshRefusedToTheEnd;
import static com.evladex.ekerala.sections.Directories.sayServerErrors;
import static com.evladex.ekerala.sections.Directories.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ApplicationFormsTest {

    /**
     * Runs before every test, ahead of any activity the test body builds.
     */
    @Before
    public void setUp() {
        StandIn.server();
    }

    @Test
    public void formOpensItsDetailWithThePdfAfterThePermissionAndShares() {
        ApplicationListActivity activity = Robolectric.buildActivity(ApplicationListActivity.class).setup().get();
        RecyclerView forms = activity.findViewById(R.id.recyclerView);
        // The rows arrive after setup returns, so the test waits for exactly three children before
        // reading them; reading at once could find an empty list.
        StandIn.await("the forms", () -> forms.getChildCount() == 3);
        assertEquals("Welfare pension application", text(forms.getChildAt(0), R.id.tvTitle));
        assertEquals("October 11", text(forms.getChildAt(0), R.id.tvdate));
        assertEquals("Birth certificate application", text(forms.getChildAt(2), R.id.tvTitle));

        // The middle of the three rows is tapped, and the asserts below expect it to be the
        // building permit form.
        forms.getChildAt(1).performClick();
        // The fragment, its view and its bound title appear one after another, so all three are
        // checked; waiting only for the fragment could read an empty title.
        StandIn.await("the detail", () -> detail(activity) != null && detail(activity).getView() != null
                && text(detail(activity).getView(), R.id.tvTitle).length() > 0);
        View detail = detail(activity).getView();
        assertEquals("Building permit application", text(detail, R.id.tvTitle));
        assertEquals("Form to apply for a building permit, with the site plan attached.", text(detail, R.id.tvdescription));
        // This form is expected to have no image, so the image button must be gone.
        assertEquals(View.GONE, detail.findViewById(R.id.ivjpg).getVisibility());

        // The PDF tap first asks for the write-storage permission, and grantAsked answers that
        // request. The gallery starts only after the grant, which is why its intent is read
        // afterwards.
        detail.findViewById(R.id.ivpdf).performClick();
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        grantAsked(activity);

        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), pdf.getComponent().getClassName());
        // The gallery is expected to get mode 2, and under "value" a MediaData whose first PDF
        // points at the uploaded file.
        assertEquals(2, pdf.getIntExtra("mode", 0));
        MediaData media = (MediaData) pdf.getSerializableExtra("value");
        assertEquals("/uploads/document.pdf", media.getPdfList().get(0).getMediaUri());

        detail.findViewById(R.id.ivShare).performClick();
        // Sharing starts an intent that carries the send intent in EXTRA_INTENT, so the text is
        // read from the inner intent.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Building permit application"));
    }

    @Test
    public void aServerErrorOnTheListOrOnAFormIsSaid() {
        // One helper call covers two failures: a refused list request, and a refused detail
        // request for the row titled Building permit application.
        sayServerErrors(ApplicationListActivity.class, "POST applications", 3,
                "GET applications", R.id.tvTitle, "Building permit application");
    }

    @Test
    public void aRefusedPageIsAskedForAgainAndARefusedRefreshLeavesTheRows() {
        // The extra copies make the list longer than one page. The first ten rows are awaited, and
        // 13 is the total the paging and refresh helpers expect.
        withOlderCopies("applications", "_id", "application1", 10, () -> {
            ApplicationListActivity activity = Robolectric.buildActivity(ApplicationListActivity.class).setup().get();
            pageAfterARefusedPage(awaitRows(activity, 10), "POST applications", 13);
            refreshRefusedToTheEnd(activity, "POST applications", 13);
        });
    }

    @Test
    public void aTapWhileTheListIsUpdatingIsLetGo() {
        ApplicationListActivity activity = Robolectric.buildActivity(ApplicationListActivity.class).setup().get();
        // A tap on the first row while the adapter is changing must open nothing, so afterwards
        // the top fragment is not the detail.
        tapWhileChanging(awaitRows(activity, 3), 0, 0);
        assertNull(detail(activity));
    }

    @Test
    public void turningTheScreenKeepsTheOpenForm() {
        // The controller is kept so that recreate can rebuild the activity the way a rotation
        // does.
        ActivityController<ApplicationListActivity> screen = Robolectric.buildActivity(ApplicationListActivity.class).setup();
        tap(awaitRows(screen.get(), 3), R.id.tvTitle, "Building permit application");
        StandIn.await("the form", () -> detail(screen.get()) != null);

        // After recreate, screen.get() returns a new activity, so the later lookups use the new
        // reference.
        screen.recreate();
        ApplicationListActivity activity = screen.get();
        StandIn.await("the form again", () -> detail(activity) != null
                && "Building permit application".equals(text(detail(activity).getView(), R.id.tvTitle)));
        // Back from the restored detail must return to the full list of three rows.
        activity.onBackPressed();
        assertEquals(3, awaitRows(activity, 3).getChildCount());
    }

    /**
     * Returns the top fragment only when it is the detail, otherwise null, so the waits treat "not
     * open yet" and "something else on top" alike.
     */
    private static ApplicationDetailFragment detail(ApplicationListActivity activity) {
        return top(activity) instanceof ApplicationDetailFragment ? (ApplicationDetailFragment) top(activity) : null;
    }
}
