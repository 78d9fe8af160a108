package com.evladex.ekerala.sections.local;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.sections.local.view.activity.LocalActivity;
import com.evladex.ekerala.sections.local.view.fragment.LocalListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.message;
import static com.evladex.ekerala.StandIn.offline;
import static com.evladex.ekerala.StandIn.top;
import static com.evladex.ekerala.sections.Directories.dial;
import static com.evladex.ekerala.sections.Directories.tap;
import static com.evladex.ekerala.sections.Directories.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LocalTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    @Test
    public void aCategoryListsItsEntriesWithPhonesAndPhotoAndDialsTheFirstNumber() {
        LocalActivity activity = Robolectric.buildActivity(LocalActivity.class).setup().get();
        RecyclerView categories = awaitRows(activity, 2);
        assertEquals(asList("Plumbers", "Electricians"), texts(categories, R.id.tvTitle));

        tap(categories, R.id.tvTitle, "Plumbers");
        RecyclerView entries = awaitRows(activity, 2);
        assertEquals(asList("Sebastian K", "Gopalan T"), texts(entries, R.id.tv_localName));
        assertEquals(asList("+91 9846000002", "+91 9846000001,+91 9846000011"), texts(entries, R.id.tv_localPhone));
        StandIn.await("the photos", () -> ((ImageView) entries.getChildAt(0).findViewById(R.id.iv_localImage)).getDrawable() != null
                && ((ImageView) entries.getChildAt(1).findViewById(R.id.iv_localImage)).getDrawable() != null);
        assertEquals("+91 9846000001", dial(activity, 1, R.id.iv_localPhone));
    }

    @Test
    public void offlineACategoryOpensNothingAndSaysThereIsNoNetwork() {
        LocalActivity activity = Robolectric.buildActivity(LocalActivity.class).setup().get();
        RecyclerView categories = awaitRows(activity, 2);
        offline();

        tap(categories, R.id.tvTitle, "Electricians");
        assertTrue(top(activity) instanceof LocalListFragment);
        assertEquals(activity.getString(R.string.no_network), message(activity));
    }
}
