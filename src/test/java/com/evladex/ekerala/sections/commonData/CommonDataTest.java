/*
 * Robolectric tests of the common-data screen, which has three levels. The first is an overview
 * with about text, images and a category list (CommonDataListFragment). The second is a category's
 * paged item list (CommonDataSubListFragment), and the third is an item's detail
 * (CommonDataDetailFragment). setUp builds the activity after StandIn.server(), and categories
 * waits for the three category rows that most tests start from. The tests cover gallery and share
 * actions, paging, server errors at each level, answers that arrive after the screen has closed,
 * rotation and taps while a list changes.
 */
package com.evladex.ekerala.sections.commonData;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.media.MediaData;
import com.evladex.ekerala.sections.commonData.view.activity.CommonDataActivity;
import com.evladex.ekerala.sections.commonData.view.fragment.CommonDataDetailFragment;
import com.evladex.ekerala.sections.commonData.view.fragment.CommonDataListFragment;
import com.evladex.ekerala.sections.commonData.view.fragment.CommonDataSubListFragment;
import com.evladex.ekerala.sections.gallery.view.activity.GalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.grantAsked;
import static com.evladex.ekerala.StandIn.message;
import static com.evladex.ekerala.StandIn.openSayingServerError;
import static com.evladex.ekerala.StandIn.pageAfterARefusedPage;
import static com.evladex.ekerala.StandIn.settle;
import static com.evladex.ekerala.StandIn.started;
import static com.evladex.ekerala.StandIn.tapSayingServerError;
import static com.evladex.ekerala.StandIn.tapWhileChanging;
import static com.evladex.ekerala.StandIn.text;
import static com.evladex.ekerala.StandIn.top;
import static com.evladex.ekerala.StandIn.topView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CommonDataTest {

    /**
     * Built in setUp and replaced in tests that keep their own controller, because categories
     * reads the activity through this field.
     */
    private CommonDataActivity activity;

    @Before
    public void setUp() {
        StandIn.server();
        activity = Robolectric.buildActivity(CommonDataActivity.class).setup().get();
    }

    private RecyclerView categories() {
        RecyclerView rows = activity.findViewById(R.id.rv_common_data_list);
        StandIn.await("the categories", () -> rows.getChildCount() == 3);
        return rows;
    }

    @Test
    public void overviewShowsTheAboutTextAndCategoriesAndOpensItsImagesAndShare() {
        RecyclerView rows = categories();
        assertEquals("Population", text(rows.getChildAt(0), R.id.tv_item_name));
        View root = activity.getWindow().getDecorView();
        // The about text and the image count are read from the whole window, because they sit
        // outside the category list.
        assertEquals("Meppadi Grama Panchayat serves the villages of Meppadi.", text(root, R.id.tv_description));
        assertEquals("2", text(root, R.id.tv_image_count));

        // The overview image opens the gallery with the about images; the second image's id is
        // checked, so more than the first image must be passed.
        root.findViewById(R.id.iv_image).performClick();
        Intent gallery = started(activity);
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("about-img-2", ((MediaData) gallery.getSerializableExtra("value")).getMediaList().get(1).getId());

        root.findViewById(R.id.iv_share).performClick();
        // The share intent wraps the send intent, whose text must end with the about text.
        Intent shared = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("Meppadi Grama Panchayat serves the villages of Meppadi."));
    }

    @Test
    public void aCategoryPagesOnlyItsItemsAndAnItemOpensItsDetailWithPdfAndShare() {
        categories().getChildAt(0).performClick();
        // The first category shows ten items, newest first, so part 12 heads the list and part 1
        // ends up last after the second page.
        RecyclerView items = awaitRows(activity, 10);
        assertEquals("Population figures, part 12", text(items.getChildAt(0), R.id.tv_title));
        assertEquals("November 12", text(items.getChildAt(0), R.id.tv_date));
        // Scrolling to the tenth row reaches the end of the first page and asks for the next one,
        // which brings the count to twelve.
        items.scrollToPosition(9);
        StandIn.await("the second page", () -> items.getAdapter().getItemCount() == 12);
        items.scrollToPosition(11);
        // The twelfth row gets a view holder only once it is laid out, so the test waits for it
        // before tapping.
        StandIn.await("the last item", () -> items.findViewHolderForAdapterPosition(11) != null);

        items.findViewHolderForAdapterPosition(11).itemView.performClick();
        // Waits both for the detail fragment on top and for a bound description, because the
        // fragment appears before its data.
        StandIn.await("the detail", () -> top(activity) instanceof CommonDataDetailFragment
                && !text(topView(activity), R.id.tv_description).isEmpty());
        View detail = topView(activity);
        assertEquals("Census figures of the panchayat, part 1.", text(detail, R.id.tv_description));
        assertEquals("1", text(detail, R.id.tv_image_count));

        // The PDF icon asks for a permission first, and grantAsked answers it. The gallery then
        // gets the item's PDF, and its title under "title".
        detail.findViewById(R.id.iv_pdf).performClick();
        grantAsked(activity);
        Intent gallery = started(activity);
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("pop1-pdf", ((MediaData) gallery.getSerializableExtra("value")).getPdfList().get(0).getId());
        assertEquals("Population figures, part 1", gallery.getStringExtra("title"));

        detail.findViewById(R.id.iv_share).performClick();
        Intent shared = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text has the title followed by a newline, so the match on "part 1" cannot be
        // met by "part 12".
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("Population figures, part 1\n"));
    }

    @Test
    public void aServerErrorIsReportedForTheOverviewACategoryAndAnItem() {
        // The second category's request is refused and the message checked. Back, and the wait for
        // the message to go, clear it before the next step.
        tapSayingServerError(activity, categories(), 1, "POST common-data");
        activity.onBackPressed();
        StandIn.await("the message to go", () -> message(activity) == null);
        categories().getChildAt(1).performClick();
        RecyclerView items = awaitRows(activity, 2);
        // The second category then loads normally, and the first item's detail request is refused.
        tapSayingServerError(activity, items, 0, "GET common-data/view");

        // Last, a fresh activity whose overview request is refused.
        openSayingServerError(CommonDataActivity.class, "GET common-data");
    }

    @Test
    public void aPageThatFailedIsAskedForAgainOnTheNextScrollToTheEnd() {
        categories().getChildAt(0).performClick();
        // The first page of ten is awaited; 12 is the total expected once the refused page is
        // asked for again.
        pageAfterARefusedPage(awaitRows(activity, 10), "POST common-data", 12);
    }

    @Test
    public void answersArrivingAfterTheScreenClosedAreDropped() {
        // Started, which asks for the overview, and closed before the answer is in.
        Robolectric.buildActivity(CommonDataActivity.class).create().start().stop().destroy();
        // settle lets the overview answer arrive after destroy; any exception thrown while it is
        // handled fails the test.
        settle();

        ActivityController<CommonDataActivity> controller = Robolectric.buildActivity(CommonDataActivity.class).setup();
        activity = controller.get();
        categories().getChildAt(0).performClick();
        awaitRows(activity, 10).getChildAt(0).performClick();
        // Running the pending transaction makes the detail fragment exist and send its request
        // before the screen closes.
        activity.getSupportFragmentManager().executePendingTransactions();
        controller.pause().stop().destroy();
        settle();
        // The late detail answer must not start any activity.
        assertNull(started(activity));
    }

    @Test
    public void aCategoryStaysOnScreenWhenRotated() {
        ActivityController<CommonDataActivity> controller = Robolectric.buildActivity(CommonDataActivity.class).setup();
        activity = controller.get();
        categories().getChildAt(1).performClick();
        awaitRows(activity, 2);
        // After recreate, the sub-list must be on top again with its two items.
        controller.recreate();
        activity = controller.get();
        assertTrue(top(activity) instanceof CommonDataSubListFragment);
        awaitRows(activity, 2);

        // Back from the restored sub-list returns to the three categories.
        activity.onBackPressed();
        categories();
    }

    @Test
    public void aTapWhileTheListChangesOpensNothing() {
        RecyclerView rows = categories();
        // A tap on the first row during a change must not push a new fragment, first at the
        // category level and then at the item level.
        tapWhileChanging(rows, 0, 0);
        assertTrue(top(activity) instanceof CommonDataListFragment);

        categories().getChildAt(1).performClick();
        RecyclerView items = awaitRows(activity, 2);
        tapWhileChanging(items, 0, 0);
        assertTrue(top(activity) instanceof CommonDataSubListFragment);
    }
}
