package com.evladex.ekerala.sections.commonData;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.media.MediaData;
import com.evladex.ekerala.sections.commonData.view.activity.CommonDataActivity;
import com.evladex.ekerala.sections.commonData.view.fragment.CommonDataDetailFragment;
import com.evladex.ekerala.sections.gallery.view.activity.GalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CommonDataTest {

    private CommonDataActivity activity;

    @Before
    public void setUp() {
        StandIn.server();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        activity = Robolectric.buildActivity(CommonDataActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private RecyclerView categories() {
        RecyclerView rows = activity.findViewById(R.id.rv_common_data_list);
        StandIn.await("the categories", () -> rows.getChildCount() == 3);
        return rows;
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void overviewShowsTheAboutTextAndCategoriesAndOpensItsImagesAndShare() {
        RecyclerView rows = categories();
        assertEquals("Population", text(rows.getChildAt(0), R.id.tv_item_name));
        View root = activity.getWindow().getDecorView();
        assertEquals("Meppadi Grama Panchayat serves the villages of Meppadi.", text(root, R.id.tv_description));
        assertEquals("2", text(root, R.id.tv_image_count));

        root.findViewById(R.id.iv_image).performClick();
        Intent gallery = nextStarted();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("about-img-2", ((MediaData) gallery.getSerializableExtra("value")).getImage_count().get(1).getId());

        root.findViewById(R.id.iv_share).performClick();
        Intent shared = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("Meppadi Grama Panchayat serves the villages of Meppadi."));
    }

    @Test
    public void aCategoryPagesOnlyItsItemsAndAnItemOpensItsDetailWithPdfAndShare() {
        categories().getChildAt(0).performClick();
        StandIn.await("the first page", () -> {
            RecyclerView shown = activity.findViewById(R.id.recyclerView);
            return shown != null && shown.getAdapter().getItemCount() == 10 && shown.getChildCount() > 0;
        });
        RecyclerView items = activity.findViewById(R.id.recyclerView);
        assertEquals("Population figures, part 12", text(items.getChildAt(0), R.id.tv_title));
        assertEquals("November 12", text(items.getChildAt(0), R.id.tv_date));
        items.scrollToPosition(9);
        StandIn.await("the second page", () -> items.getAdapter().getItemCount() == 12);
        items.scrollToPosition(11);
        StandIn.await("the last item", () -> items.findViewHolderForAdapterPosition(11) != null);

        items.findViewHolderForAdapterPosition(11).itemView.performClick();
        StandIn.await("the detail", () -> {
            Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
            return top instanceof CommonDataDetailFragment && !text(top.getView(), R.id.tv_description).isEmpty();
        });
        View detail = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        assertEquals("Census figures of the panchayat, part 1.", text(detail, R.id.tv_description));
        assertEquals("1", text(detail, R.id.tv_image_count));

        detail.findViewById(R.id.iv_pdf).performClick();
        Intent gallery = nextStarted();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("pop1-pdf", ((MediaData) gallery.getSerializableExtra("value")).getImage_count_two().get(0).getId());

        detail.findViewById(R.id.iv_share).performClick();
        Intent shared = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("Population figures, part 1\n"));
    }
}
