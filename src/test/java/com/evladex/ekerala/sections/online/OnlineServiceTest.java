package com.evladex.ekerala.sections.online;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.sections.online.view.activity.OnlineServiceActivity;
import com.evladex.ekerala.sections.online.view.fragment.OnlineDetailsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OnlineServiceTest {

    /** ButterKnife re-enables clicks from a posted runnable: run it, or later tests' clicks are dropped. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        StandIn.server();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView firstPage(OnlineServiceActivity activity) {
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        StandIn.await("the first page", () -> rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 0);
        return rows;
    }

    @Test
    public void aServiceOpensItsDetailWhoseLinkOpensInTheBrowserWithAScheme() {
        OnlineServiceActivity activity = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
        RecyclerView rows = firstPage(activity);
        assertEquals("Grievance redressal", text(rows.getChildAt(0), R.id.tvTitle));

        rows.getChildAt(0).performClick();
        StandIn.await("the detail", () -> {
            Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
            return top instanceof OnlineDetailsFragment && "Grievance redressal".equals(text(top.getView(), R.id.tvTitle));
        });
        View detail = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        assertEquals("November 12", text(detail, R.id.tvdate));
        assertEquals("Apply online for: grievance redressal.", text(detail, R.id.tvdescription));

        detail.findViewById(R.id.ivShare).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.example.in", browser.getDataString());
    }

    @Test
    public void scrollingToTheEndAddsTheRowsOlderThanTheLastAndAnEmptyPageKeepsThem() {
        OnlineServiceActivity activity = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
        RecyclerView rows = firstPage(activity);

        rows.scrollToPosition(9);
        StandIn.await("the second page", () -> rows.getAdapter().getItemCount() == 12);
        // Showing the last row asks again, with its updatedAt, and gets an empty page.
        rows.scrollToPosition(11);
        long settled = System.currentTimeMillis() + 1000;
        StandIn.await("the empty page", () -> System.currentTimeMillis() > settled);
        assertEquals(12, rows.getAdapter().getItemCount());
        assertEquals("Birth certificate", text(rows.findViewHolderForAdapterPosition(11).itemView, R.id.tvTitle));
    }
}
