/*
 * Push handling tests. push builds a RemoteMessage carrying type, moduleId, title and an updatedAt
 * set some days in the past, and passes it straight to a newly created MyFirebaseMessagingService.
 * The tests then check the HomeActivity badge, the notifications counted through the shadow
 * NotificationManager and the stored notification_count. They also check the rows
 * NotificationActivity lists from Realm, which drop an eleven-day-old message, and the detail
 * screen each row opens through its type and moduleId. notifications is set in setUp so that each
 * test reads the current application's manager.
 */
package com.evladex.ekerala.sections.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.response.notification.NotificationResponse;
import com.evladex.ekerala.sections.decisions.view.activity.DecisionActivity;
import com.evladex.ekerala.sections.home.view.activity.HomeActivity;
import com.evladex.ekerala.sections.news.view.activity.NewsActivity;
import com.evladex.ekerala.sections.notice.view.activity.NoticeActivity;
import com.evladex.ekerala.sections.notification.view.activity.NotificationActivity;
import com.evladex.ekerala.utilis.MyFirebaseMessagingService;
import com.evladex.ekerala.utilis.SharedPreferenceHelper;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.row;
import static com.evladex.ekerala.StandIn.started;
import static com.evladex.ekerala.StandIn.tapWhileChanging;
import static com.evladex.ekerala.StandIn.text;
import static com.evladex.ekerala.StandIn.topView;
import static com.evladex.ekerala.sections.news.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class NotificationTest {

    /**
     * Read through shadowOf, so the tests can count the system notifications the service has
     * posted.
     */
    private NotificationManager notifications;

    @Before
    public void setUp() {
        StandIn.server();
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A push message, as the push service hands it to the app's service. */
    private static void push(String type, String moduleId, String title, int daysAgo) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("moduleId", moduleId);
        data.put("title", title);
        // The stamp is now minus daysAgo days, so a daysAgo of 11 gives a message eleven days old.
        data.put("updatedAt", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo))));
        // Each push builds and creates a new service instance and calls onMessageReceived
        // directly, without going through any delivery path.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());
    }

    private static String rowTitle(RecyclerView list, int position) {
        // Notification rows use tv_title, so this local helper replaces the tvTitle-based rowTitle
        // from Screens.
        return text(row(list, position), R.id.tv_title);
    }

    @Test
    public void pushMessagesRaiseTheBadgeAndAreListedByTheBell() {
        push("NEWS", "news12", "Farmers' market reopens", 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView badge = home.findViewById(R.id.tv_notification_count);
        // HomeActivity is built after the first push, so the badge reads the stored count of one
        // when it is created.
        assertEquals("1", badge.getText().toString());
        push("NOTICES", "notice2", "Tender for street lights", 0);
        // The second push arrives while home is open, so the badge is polled until it reaches two.
        StandIn.await("the badge", () -> "2".equals(badge.getText().toString()));
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());

        tap(home.getWindow().getDecorView(), R.id.fl_notification);
        // The bell screen is built from the Intent the tap actually started, so any extras it sets
        // are used.
        NotificationActivity bell = Robolectric.buildActivity(NotificationActivity.class, started(home)).setup().get();
        RecyclerView list = awaitRows(bell, 2);
        // The later of the two pushes is listed first.
        assertEquals("Tender for street lights", rowTitle(list, 0));
        // A default of -1 tells a reset count of zero apart from a missing key.
        assertEquals(0, SharedPreferenceHelper.getInstance().getInt("notification_count", -1));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void oldMessagesAreDroppedAndATapOpensTheDetailItNames() {
        push("NOTICES", "notice2", "Tender for street lights", 3);
        push("NEWS", "news12", "Farmers' market reopens", 1);
        push("NEWS", "news1", "Road repair in ward 3", 11);
        push("DECISIONS", "decision2", "Ward committee members appointed", 2);
        NotificationActivity bell = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // Of the four pushes, aged three, one, eleven and two days, only three rows appear, and
        // Realm also holds three, so the eleven-day message is neither listed nor stored.
        RecyclerView list = awaitRows(bell, 3);
        assertEquals(3, Realm.getDefaultInstance().where(NotificationResponse.class).findAll().size());

        // The expected screens follow the ages from newest: news at one day, then the decision at
        // two and the notice at three.
        List<Class<? extends AppCompatActivity>> screens = Arrays.asList(NewsActivity.class, DecisionActivity.class, NoticeActivity.class);
        tapWhileChanging(list, 0, 0);
        for (int i = 0; i < 3; i++) {
            String title = rowTitle(list, i);
            row(list, i).performClick();
            Intent opened = started(bell);
            assertEquals(screens.get(i).getName(), opened.getComponent().getClassName());
            assertEquals(1, opened.getIntExtra("mode", 0));
            // Each opened Intent builds its real target screen, which must show the pushed title,
            // so the moduleId must reach that screen as the detail to load.
            AppCompatActivity detail = Robolectric.buildActivity(screens.get(i), opened).setup().get();
            StandIn.await(title, () -> title.equals(text(topView(detail), R.id.tvTitle)));
        }
    }
}
