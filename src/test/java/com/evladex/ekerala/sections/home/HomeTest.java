/*
 * Checks the home screen. News cached in Realm and a stored notification count must show before
 * the server answers, then the server's news and banners must replace or join them. The
 * development tile, a category tile and the news drawer entry must all lead to the login screen,
 * and the back button must open a confirming dialog instead of closing. StandIn.server() runs
 * before each test. The first test holds the server's lock while it builds the activity, so only
 * cached data can be shown at that point.
 */
package com.evladex.ekerala.sections.home;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.relam.NewsList;
import com.evladex.ekerala.sections.home.view.activity.HomeActivity;
import com.evladex.ekerala.sections.login.view.activity.LoginActivity;
import com.evladex.ekerala.sections.news.view.activity.NewsActivity;
import com.evladex.ekerala.utilis.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    private static String firstTitle(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void homeShowsCachedNewsThenTheServersBannersAndBadge() {
        // The cached item has an id, a title, an update time and an empty media list, and is saved
        // in the default Realm before home reads it.
        NewsList cached = new NewsList();
        cached.setId("cached1");
        cached.setTitle("Cached notice");
        cached.setUpdatedAt("2026-11-01T10:00:00.000Z");
        cached.setMedia(new RealmList<>());
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(cached));
        // The badge is expected to show this stored count as "3".
        SharedPreferenceHelper.getInstance().putInt("notification_count", 3);

        final HomeActivity home;
        final RecyclerView news;
        // The server answers nobody while the test holds it, so the cache is what shows first.
        synchronized (StandIn.server()) {
            // Building the screen, finding the list and checking the first title all happen inside
            // the lock, so the check cannot race the server's answer.
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            news = home.findViewById(R.id.rvNews);
            assertEquals("Cached notice", firstTitle(news));
        }
        assertEquals("3", ((TextView) home.findViewById(R.id.tv_notification_count)).getText().toString());

        // Ten items mean the server's news has replaced the single cached one, so the first title
        // is now the server's.
        StandIn.await("the server's news", () -> news.getAdapter().getItemCount() == 10);
        assertEquals("Farmers' market reopens", firstTitle(news));
        ViewPager banners = home.findViewById(R.id.pager);
        // The adapter can be null until the banners arrive, so it is checked before its count.
        StandIn.await("the banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);

        home.findViewById(R.id.tv_news_more).performClick();
        assertEquals(NewsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsAndTilesLeadToSignInAndBackAsksFirst() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each of the three entries tested here must start LoginActivity.
        home.findViewById(R.id.ll_development).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ViewPager categories = home.findViewById(R.id.vpPager);
        // The tiles are added after setup, so the wait makes sure a page exists before its first
        // tile is clicked.
        StandIn.await("the category tiles", () -> categories.getChildCount() > 0);
        ((android.view.ViewGroup) categories.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // What Android reports as the top of the app's task, which the drawer compares with.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = home.getComponentName();
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // Calling onNavigationItemSelected directly picks the news entry without opening the
        // drawer.
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_news));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.onBackPressed();
        // Back must show a dialog and leave the activity open until the user answers.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(!home.isFinishing());
    }
}
