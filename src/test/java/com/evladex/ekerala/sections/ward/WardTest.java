package com.evladex.ekerala.sections.ward;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.sections.gallery.view.activity.GalleryActivity;
import com.evladex.ekerala.sections.ward.view.activity.WardActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class WardTest {

    /** The lastUpdatedAt of each ward-items request the app sends, read from its HTTP log. */
    private final List<String> cursors = new ArrayList<>();
    private final Logger httpLog = Logger.getLogger("okhttp3.OkHttpClient");
    private final Handler requests = new Handler() {
        @Override
        public void publish(LogRecord record) {
            String line = record.getMessage();
            if (line.startsWith("{\"blockCount\"") && line.contains("\"wardId\"")) {
                JsonObject body = JsonParser.parseString(line).getAsJsonObject();
                synchronized (cursors) {
                    cursors.add(body.get("lastUpdatedAt").getAsString());
                }
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };
    private WardActivity activity;

    @Before
    public void setUp() {
        StandIn.server();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        httpLog.addHandler(requests);
        activity = Robolectric.buildActivity(WardActivity.class).setup().get();
        StandIn.await("the wards", () -> list().getChildCount() == 3);
    }

    @After
    public void tearDown() {
        httpLog.removeHandler(requests);
    }

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private RecyclerView list() {
        return top().getView().findViewById(R.id.recyclerView);
    }

    private String text(int row, int id) {
        return ((TextView) list().getChildAt(row).findViewById(id)).getText().toString();
    }

    private List<String> cursors() {
        synchronized (cursors) {
            return new ArrayList<>(cursors);
        }
    }

    @Test
    public void aWardOpensItsNewsAndAnItemItsDetailWithThePdfAfterThePermission() {
        assertEquals("Ward 2 Kunnampatta", text(1, R.id.tv_sync_text));
        list().getChildAt(1).performClick();
        StandIn.await("the ward's news", () -> list().getChildCount() == 2);
        assertEquals("Ration card camp", text(0, R.id.tvTitle));
        assertEquals("Ward 2 sabha minutes", text(1, R.id.tvTitle));
        assertEquals("October 11", text(1, R.id.tvdate));
        assertEquals("Wards (Ward 2 Kunnampatta) ", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        list().getChildAt(0).performClick();
        StandIn.await("the detail", () -> top().getView() != null
                && ((TextView) top().getView().findViewById(R.id.tvTitle)).length() > 0);
        assertEquals("Ration card camp", ((TextView) top().getView().findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("October 12", ((TextView) top().getView().findViewById(R.id.tvdate)).getText().toString());
        assertEquals("Ration card camp. Details from the ward member.",
                ((TextView) top().getView().findViewById(R.id.tvdescription)).getText().toString());

        top().getView().findViewById(R.id.ivpdf).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[2]);
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(2, gallery.getSerializableExtra("mode"));
    }

    @Test
    public void newsPagesFollowTheLastRowStopOnAnEmptyPageAndRefreshStartsOver() throws Exception {
        list().getChildAt(0).performClick();
        StandIn.await("the first page", () -> list().getAdapter().getItemCount() >= 10);
        String firstPage = "2026-11-03T10:00:00.000Z";
        String secondPage = "2026-11-01T10:00:00.000Z";
        StandIn.await("the empty page to be asked for", () -> {
            list().scrollToPosition(list().getAdapter().getItemCount() - 1);
            return cursors().size() == 3;
        });
        assertEquals(Arrays.asList("", firstPage, secondPage), cursors());
        assertEquals(12, list().getAdapter().getItemCount());
        StandIn.await("the last row", () -> {
            list().scrollToPosition(11);
            return text(list().getChildCount() - 1, R.id.tvTitle).equals("Drinking water pipeline extended");
        });
        for (int i = 0; i < 20; i++) {
            list().scrollBy(0, -50);
            list().scrollBy(0, 50);
            StandIn.await("a turn", () -> true);
        }
        assertEquals(3, cursors().size());

        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout swipe = top().getView().findViewById(R.id.swipeToRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        StandIn.await("the pages again", () -> {
            list().scrollToPosition(list().getAdapter().getItemCount() - 1);
            return cursors().size() == 6;
        });
        assertEquals(Arrays.asList("", firstPage, secondPage, "", firstPage, secondPage), cursors());
        assertEquals(12, list().getAdapter().getItemCount());
        assertNotEquals(View.VISIBLE, top().getView().findViewById(R.id.tvNoData).getVisibility());
    }
}
