package com.evladex.ekerala.sections.offersclassifieds;

import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.sections.offersclassifieds.view.activity.OffersClassifiedsActivity;
import com.evladex.ekerala.stubserver.ApiServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OffersClassifiedsTest {

    private OffersClassifiedsActivity activity;

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private RecyclerView ads() {
        return top().getView().findViewById(R.id.recyclerView);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void eachCardOpensItsAdsAndPullToRefreshReloadsThem() throws Exception {
        ApiServer server = StandIn.server();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        activity = Robolectric.buildActivity(OffersClassifiedsActivity.class).setup().get();
        assertEquals("Offers and classifieds ", title());

        activity.findViewById(R.id.layoutOffers).performClick();
        StandIn.await("the offers", () -> top().getView() != null && ads().getChildCount() == 2);
        assertEquals("Offers ", title());

        activity.onBackPressed();
        StandIn.await("the cards", () -> top().getView().findViewById(R.id.layoutClassifieds) != null);
        activity.findViewById(R.id.layoutClassifieds).performClick();
        StandIn.await("the classifieds", () -> ads() != null && ads().getChildCount() == 3);
        assertEquals("Classifieds ", title());

        List<JsonObject> rows = server.rows("advertisements");
        JsonObject added = rows.get(rows.size() - 1).deepCopy();
        added.addProperty("updatedAt", "2026-12-08T10:00:00.000Z");
        rows.add(added);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(top().getView().findViewById(R.id.swipeToRefresh))).onRefresh();
            StandIn.await("the classifieds again, not added to the old ones", () -> ads().getChildCount() == 4);
        } finally {
            rows.remove(added);
        }
    }
}
