package com.evladex.ekerala.sections.decisions;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.media.MediaData;
import com.evladex.ekerala.sections.decisions.view.activity.DecisionActivity;
import com.evladex.ekerala.sections.gallery.view.activity.GalleryActivity;
import com.evladex.ekerala.sections.news.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.evladex.ekerala.sections.news.Screens.rowTitle;
import static com.evladex.ekerala.sections.news.Screens.rows;
import static com.evladex.ekerala.sections.news.Screens.settle;
import static com.evladex.ekerala.sections.news.Screens.started;
import static com.evladex.ekerala.sections.news.Screens.tap;
import static com.evladex.ekerala.sections.news.Screens.tapRow;
import static com.evladex.ekerala.sections.news.Screens.text;
import static com.evladex.ekerala.sections.news.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class DecisionTest {

    @Before
    public void setUp() {
        Screens.setUp();
    }

    private static DecisionActivity openList() {
        return Robolectric.buildActivity(DecisionActivity.class, new Intent().putExtra("mode", 0)).setup().get();
    }

    @Test
    public void listOpensDetailWithPdfAfterPermissionAndShare() {
        DecisionActivity decisions = openList();
        RecyclerView list = rows(decisions, 3);
        assertEquals("Drinking water project sanctioned", rowTitle(list, 0));

        tapRow(list, 1);
        StandIn.await("the detail", () -> "Ward committee members appointed".equals(text(top(decisions), R.id.tvTitle)));
        View detail = top(decisions);
        assertEquals("December 03", text(detail, R.id.tvdate));
        assertEquals("The governing body decided: ward committee members appointed.", text(detail, R.id.tvdescription));

        tap(detail, R.id.ivpdf);
        Screens.grantAsked(decisions);
        Intent pdf = started(decisions);
        assertEquals(GalleryActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(2, pdf.getIntExtra("mode", 0));
        assertEquals("/uploads/document.pdf", ((MediaData) pdf.getSerializableExtra("value")).getImage_count_two().get(0).getMediaUri());

        tap(detail, R.id.ivShare);
        Intent share = started(decisions).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Ward committee members appointed"));
    }

    @Test
    public void offlineShowsTheCachedList() {
        rows(openList(), 3);
        Screens.offline();
        DecisionActivity decisions = openList();
        settle();
        RecyclerView list = rows(decisions, 3);
        assertEquals("Drinking water project sanctioned", rowTitle(list, 0));
        assertEquals(View.GONE, top(decisions).findViewById(R.id.tvNoData).getVisibility());
    }
}
