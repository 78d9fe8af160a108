/*
 * Robolectric tests of the start flow. SplashActivity gets a messaging token and registers the
 * device; on a first run it opens SyncActivity, which saves each section into Realm and then opens
 * HomeActivity. A later run opens home from the splash. The tests follow each step through
 * shadowOf(...).peekNextStartedActivity(). They check the device row on the server, the sync row
 * icons, the Realm counts, a refused registration, returns to a paused screen, and how a push
 * message's time is stored. They wait with StandIn.await and call StandIn.settle before asserting
 * that nothing more was started.
 */
package com.evladex.ekerala.sections.splash;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.relam.NewsList;
import com.evladex.ekerala.models.response.education.educationlist.EducationListData;
import com.evladex.ekerala.models.response.employment.EmploymentList;
import com.evladex.ekerala.models.response.notification.NotificationResponse;
import com.evladex.ekerala.models.response.vehicle.vehiclelist.VehicleCategoryData;
import com.evladex.ekerala.sections.home.view.activity.HomeActivity;
import com.evladex.ekerala.sections.splash.view.activity.SplashActivity;
import com.evladex.ekerala.sections.sync.view.activity.SyncActivity;
import com.evladex.ekerala.utilis.MyFirebaseMessagingService;
import com.evladex.ekerala.utilis.SharedPreferenceHelper;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import io.realm.Realm;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class StartTest {

    @Before
    public void setUp() {
        StandIn.server();
        // Storage permission is held before every test, so none of the flows below stops to ask
        // for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void firstRunRegistersSyncsEveryRowAndOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The token is delivered only after the splash is built, and the splash then moves on to
        // sync.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
        StandIn.await("sync to open", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent toSync = shadowOf(splash).getNextStartedActivity();
        assertEquals(SyncActivity.class.getName(), toSync.getComponent().getClassName());
        // The first device row the server holds carries the token just delivered.
        assertEquals("token-1", StandIn.server().rows("devices").get(0).get("fcmToken").getAsString());

        // The sync activity is built from the very intent the splash started, so whatever it
        // carries is passed on.
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, toSync).setup().get();
        StandIn.await("home to open", () -> shadowOf(sync).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(sync).getNextStartedActivity().getComponent().getClassName());
        RecyclerView rows = sync.findViewById(R.id.rv_sync_data);
        // Eight sections, all bound and laid out, and each row's status icon is visible once sync
        // has finished.
        assertEquals(8, rows.getAdapter().getItemCount());
        assertEquals(8, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(View.VISIBLE, rows.getChildAt(i).findViewById(R.id.iv_sync_status_icon).getVisibility());
        }
        Realm realm = Realm.getDefaultInstance();
        // After sync Realm holds 10 news items and 3 each of employment and education.
        assertEquals(10, realm.where(NewsList.class).findAll().size());
        assertEquals(3, realm.where(EmploymentList.class).findAll().size());
        assertEquals(3, realm.where(EducationListData.class).findAll().size());
    }

    @Test
    public void laterRunOpensHomeAfterTheLogo() {
        SharedPreferenceHelper.getInstance().putBoolean("firstrun", false);
        SharedPreferenceHelper.getInstance().putString("fcmtoken", "token-1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.await("home to open", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedSyncRowIsMarkedAndTheSyncGoesOn() {
        // rows() returns the list itself, so clearing it empties what the server serves; the copy
        // puts it back in finally, so later tests get the full list even if an assertion fails.
        List<JsonObject> medical = StandIn.server().rows("medical_categories");
        List<JsonObject> seed = new ArrayList<>(medical);
        medical.clear();
        try {
            SyncActivity sync = Robolectric.buildActivity(SyncActivity.class).setup().get();
            StandIn.await("home to open", () -> shadowOf(sync).peekNextStartedActivity() != null);
            RecyclerView rows = sync.findViewById(R.id.rv_sync_data);
            // Row 4 shows no status icon, while row 5 gets one and 3 vehicle categories are saved,
            // so the sync went on past the failed row.
            assertEquals(View.GONE, rows.getChildAt(4).findViewById(R.id.iv_sync_status_icon).getVisibility());
            assertEquals(View.VISIBLE, rows.getChildAt(5).findViewById(R.id.iv_sync_status_icon).getVisibility());
            assertEquals(3, Realm.getDefaultInstance().where(VehicleCategoryData.class).findAll().size());
        } finally {
            medical.addAll(seed);
        }
    }

    /**
     * Builds a fresh messaging service each time and hands it the token.
     */
    private static void newToken(String token) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken(token);
    }

    @Test
    public void aRefusedRegistrationStaysAFirstRunAndIsSentAgainOnReturn() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        StandIn.refusing("POST device-registration", 500, () -> {
            newToken("token-2");
            StandIn.settle();
        });
        // The default passed is true, so this also holds if the flag was never written; either way
        // the run still counts as a first run.
        assertTrue(SharedPreferenceHelper.getInstance().getBoolean("firstrun", true));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Pause and resume send the registration again, now accepted, and sync opens.
        controller.pause().resume();
        StandIn.await("sync to open", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(SyncActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReturnBeforeTheTokenStillOpensSyncOnce() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // The return comes before any token exists; once it arrives sync opens, and after that
        // start is taken, settling queues no second one.
        controller.pause().resume();
        newToken("token-1");
        StandIn.await("sync to open", () -> shadowOf(splash).peekNextStartedActivity() != null);
        shadowOf(splash).getNextStartedActivity();
        StandIn.settle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aReturnDuringTheSyncGoesOnFromWhereItWas() {
        ActivityController<SyncActivity> controller = Robolectric.buildActivity(SyncActivity.class).setup();
        SyncActivity sync = controller.get();
        RecyclerView rows = sync.findViewById(R.id.rv_sync_data);
        // Waits until at least two rows are laid out and row 1 shows its icon, so the sync is
        // partway through.
        StandIn.await("two rows synced", () -> rows.getChildCount() > 1
                && rows.getChildAt(1).findViewById(R.id.iv_sync_status_icon).getVisibility() == View.VISIBLE);
        // The return in the middle of the sync must not start it over or open home twice.
        controller.pause().resume();

        StandIn.await("home to open", () -> shadowOf(sync).peekNextStartedActivity() != null);
        shadowOf(sync).getNextStartedActivity();
        StandIn.settle();
        assertNull(shadowOf(sync).getNextStartedActivity());
        // Every row ends with its icon, including those synced before the pause.
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(View.VISIBLE, rows.getChildAt(i).findViewById(R.id.iv_sync_status_icon).getVisibility());
        }
    }

    @Test
    public void aPushMessageKeepsItsUtcTimeOnADeviceInIndia() {
        TimeZone zone = TimeZone.getDefault();
        // Sets India's zone, UTC+05:30, and restores the old default in finally so later tests
        // keep their zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            Map<String, String> data = new HashMap<>();
            data.put("type", "NEWS");
            data.put("moduleId", "news12");
            data.put("title", "Farmers' market reopens");
            // The trailing Z marks UTC; read as India's local time, the stored time would be
            // 19,800,000 ms (5 h 30 min) earlier.
            data.put("updatedAt", "2026-12-01T12:30:00.000Z");
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                    .onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());
            // get(0) takes the first stored notification, which here is this message.
            NotificationResponse kept = Realm.getDefaultInstance().where(NotificationResponse.class).findAll().get(0);
            assertEquals(Instant.parse("2026-12-01T12:30:00.000Z").toEpochMilli(), kept.getUpdatedAt());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
