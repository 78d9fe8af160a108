/*
 * Robolectric tests of the tourism section. TourismActivity shows places in a horizontal list, and
 * a tap opens TourismDetailFragment with a title, address, description and image count. The detail
 * has buttons for the gallery, sharing and a PDF, and back returns to the list. There is no
 * @Before, so each test or openDetail calls StandIn.server() itself. The activity sits in a field,
 * so places() and the await conditions read the instance assigned last, also after a recreate.
 * Other tests cover recreation, a refused GET tourisms, a detail closed before its reply, and
 * paging.
 */
package com.evladex.ekerala.sections.tourism;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.sections.gallery.view.activity.GalleryActivity;
import com.evladex.ekerala.sections.tourism.view.activity.TourismActivity;
import com.evladex.ekerala.sections.tourism.view.fragment.TourismDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.evladex.ekerala.StandIn.grantAsked;
import static com.evladex.ekerala.StandIn.message;
import static com.evladex.ekerala.StandIn.pageAfterARefusedPage;
import static com.evladex.ekerala.StandIn.settle;
import static com.evladex.ekerala.StandIn.started;
import static com.evladex.ekerala.StandIn.tapWhileChanging;
import static com.evladex.ekerala.StandIn.text;
import static com.evladex.ekerala.StandIn.top;
import static com.evladex.ekerala.StandIn.topView;
import static com.evladex.ekerala.StandIn.withOlderCopies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TourismTest {

    /**
     * Reassigned after a recreate, because places() and the waits read this field.
     */
    private TourismActivity activity;

    @Test
    public void placesOpenTheirDetailWithImagesPdfAndShareAndBackCloses() {
        StandIn.server();
        activity = Robolectric.buildActivity(TourismActivity.class).setup().get();
        RecyclerView places = activity.findViewById(R.id.rv_tourism);
        StandIn.await("the places", () -> places.getAdapter().getItemCount() == 3 && places.getChildCount() > 1);
        // The places scroll sideways through a horizontal LinearLayoutManager.
        assertEquals(RecyclerView.HORIZONTAL, ((android.support.v7.widget.LinearLayoutManager) places.getLayoutManager()).getOrientation());
        assertEquals("Chembra Peak", text(places.getChildAt(0), R.id.tv_title));
        assertEquals("Vellarimala, Meppadi", text(places.getChildAt(1), R.id.tv_address));
        // The app bar is hidden over the list and shown over the detail, checked further down.
        assertEquals(View.GONE, activity.findViewById(R.id.appbarlayout).getVisibility());
        tapWhileChanging(places, 0, 0);
        // A tap while the list changes opens no detail, so the top view has no description view.
        assertNull(topView(activity).findViewById(R.id.tv_description));

        places.getChildAt(0).performClick();
        // Waits for non-empty description text, so the detail reply has been bound.
        StandIn.await("the detail", () -> topView(activity) != null && text(topView(activity), R.id.tv_description).length() > 0);
        View detail = topView(activity);
        assertEquals("Chembra Peak", text(detail, R.id.tv_title));
        assertEquals("Meppadi, Wayanad", text(detail, R.id.tv_address));
        assertEquals("The highest peak of Wayanad, with a heart-shaped lake on the way up.", text(detail, R.id.tv_description));
        assertEquals("2", text(detail, R.id.tv_image_count));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appbarlayout).getVisibility());

        detail.findViewById(R.id.iv_image).performClick();
        Intent gallery = started(activity);
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // Mode 1 opens the images and mode 2 the PDF below; the extra must be an Integer for the
        // boxed 1 to match.
        assertEquals(1, gallery.getSerializableExtra("mode"));

        detail.findViewById(R.id.iv_share).performClick();
        // The share intent is wrapped in a chooser, so the send intent is read from its
        // EXTRA_INTENT.
        Intent share = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Chembra Peak"));

        detail.findViewById(R.id.iv_pdf).performClick();
        // The PDF button first asks for a permission; grantAsked answers it, and only then does
        // the gallery open in mode 2.
        grantAsked(activity);
        Intent pdf = started(activity);
        assertEquals(GalleryActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(2, pdf.getSerializableExtra("mode"));

        activity.onBackPressed();
        // Back returns to the list, and the list's own back button finishes the activity.
        StandIn.await("the list", () -> topView(activity).findViewById(R.id.rv_tourism) != null);
        topView(activity).findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Opens the places and the detail of the first, its reply not yet in. */
    private ActivityController<TourismActivity> openDetail() {
        StandIn.server();
        ActivityController<TourismActivity> controller = Robolectric.buildActivity(TourismActivity.class).setup();
        activity = controller.get();
        StandIn.await("the places", () -> places().getChildCount() > 1);
        places().getChildAt(0).performClick();
        // Runs the transaction at once, so the detail exists before the caller recreates or
        // destroys the activity.
        activity.getSupportFragmentManager().executePendingTransactions();
        return controller;
    }

    private RecyclerView places() {
        return activity.findViewById(R.id.rv_tourism);
    }

    @Test
    public void aRecreatedDetailStaysOverThePlaces() {
        ActivityController<TourismActivity> controller = openDetail();
        // recreate() gives a new activity instance, so the field is set again before the wait
        // reads it.
        controller.recreate();
        activity = controller.get();
        StandIn.await("the detail", () -> top(activity) instanceof TourismDetailFragment
                && "Chembra Peak".equals(text(topView(activity), R.id.tv_title)));
        activity.onBackPressed();
        StandIn.await("the places", () -> topView(activity).findViewById(R.id.rv_tourism) != null);
    }

    @Test
    public void whatTheServerFailsIsSaidAndADetailLeftBeforeItsReplyStaysClosed() {
        StandIn.server();
        // Only GET tourisms, the detail request, is refused, so the list loads and opening a place
        // shows the server_error text.
        StandIn.refusing("GET tourisms", 500, () -> {
            openDetail();
            StandIn.await("the server error", () -> activity.getString(R.string.server_error).equals(message(activity)));
        });
        // A second detail is opened and its activity destroyed before the reply comes in; settle
        // then lets that reply arrive with no screen left.
        openDetail().pause().stop().destroy();
        settle();
    }

    @Test
    public void aPageTheServerFailsIsAskedForAgain() {
        StandIn.server();
        // Nine copies of t1 plus the three served places give 12 in all, of which the first page
        // shows 10.
        withOlderCopies("tourisms", "_id", "t1", 9, () -> {
            activity = Robolectric.buildActivity(TourismActivity.class).setup().get();
            StandIn.await("the first page", () -> places().getAdapter().getItemCount() == 10);
            pageAfterARefusedPage(places(), "POST tourisms", 12);
        });
    }
}
