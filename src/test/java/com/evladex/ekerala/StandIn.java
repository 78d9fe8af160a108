package com.evladex.ekerala;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.stubserver.ApiServer;
import com.evladex.ekerala.utilis.Utlities;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-in API server, which the app reaches through the HTTP proxy
 * setting, with older rows for a second page and refused routes; a bounded wait for what the app
 * does in answer to it; the network going away and coming back; and what the user sees and does
 * on a screen.
 */
public final class StandIn {

    private static ApiServer server;
    /** The network the device had before offline() took it away. */
    private static NetworkInfo network;

    private StandIn() {
    }

    /**
     * Starts the stand-in server once and points the app's HTTP traffic at it; gives the device
     * its ANDROID_ID, as every device has one; and lets ButterKnife take clicks again, as a click
     * at the end of an earlier test left its debounce waiting for a runnable that never ran; and
     * forgets the activity an earlier test's app kept in BaseActivity's static.
     */
    public static synchronized ApiServer server() {
        BaseActivity.setActivity(null);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        if (server == null) {
            server = new ApiServer();
            try {
                server.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /**
     * No network: the app's check says so, and its requests fail to connect (the proxy points at
     * a closed port, and the API client is built anew so that no kept connection serves them).
     */
    public static void offline() {
        network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        System.setProperty("http.proxyPort", "1");
        setStatic(Utlities.class, "mMeppadiServices", null);
    }

    /** The network offline() took away is back, and the app's requests reach the server again. */
    public static void online() {
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        setStatic(Utlities.class, "mMeppadiServices", null);
    }

    /**
     * Runs the steps while the server answers the route ("GET path" or "POST path", the path
     * after the API's prefix) with the HTTP error status, as a server in trouble does; then the
     * route answers as before.
     */
    public static void refusing(String route, int status, Runnable steps) {
        answering(route, request -> {
            throw new ApiServer.Refusal(status, "refused");
        }, steps);
    }

    /** Runs the steps while the handler answers the route ("GET vehicles"); then it answers as before. */
    public static void answering(String route, ApiServer.Handler handler, Runnable steps) {
        ApiServer.Handler kept = routes().put(route, handler);
        try {
            steps.run();
        } finally {
            routes().put(route, kept);
        }
    }

    /** The stand-in server's endpoints by route ("GET path" or "POST path"), to change in a test. */
    @SuppressWarnings("unchecked")
    public static Map<String, ApiServer.Handler> routes() {
        try {
            Field field = ApiServer.class.getDeclaredField("routes");
            field.setAccessible(true);
            return (Map<String, ApiServer.Handler>) field.get(server);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the steps while the server's collection also holds copies of its first row whose field
     * holds the value, with ids of their own and each older than the seed's rows, so that a list
     * has more than one page; the copies are taken out again however the steps end.
     */
    public static void withOlderCopies(String collection, String field, String value, int copies, Runnable steps) {
        List<JsonObject> rows = server().rows(collection);
        JsonObject first = ApiServer.where(rows, field, value).get(0);
        List<JsonObject> older = new ArrayList<>();
        for (int i = 0; i < copies; i++) {
            JsonObject copy = first.deepCopy();
            copy.addProperty("_id", collection + "-older" + i);
            copy.addProperty("updatedAt", String.format("2000-01-%02dT10:00:00.000Z", copies - i));
            older.add(copy);
        }
        rows.addAll(older);
        try {
            steps.run();
        } finally {
            rows.removeAll(older);
        }
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper, its clock going on 50 ms a turn, until the condition holds; fails
     * after ten seconds.
     */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("Interrupted waiting for " + what);
            }
        }
    }

    /** Runs the main looper for a while, for answers that are to change nothing. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The fragment on top in the activity's container, or null. */
    public static Fragment top(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** The view of the fragment on top in the activity's container, or null. */
    public static View topView(FragmentActivity activity) {
        Fragment top = top(activity);
        return top == null ? null : top.getView();
    }

    /** The list of the fragment on top, or null. */
    public static RecyclerView list(FragmentActivity activity) {
        View top = topView(activity);
        return top == null ? null : top.findViewById(R.id.recyclerView);
    }

    /** Waits for the list on top to show the given number of rows, laid out, and returns it. */
    public static RecyclerView awaitRows(FragmentActivity activity, int rows) {
        await(rows + " rows", () -> list(activity) != null && list(activity).getAdapter() != null
                && list(activity).getAdapter().getItemCount() == rows
                && (rows == 0 || list(activity).getChildCount() > 0) && !list(activity).isLayoutRequested());
        return list(activity);
    }

    /** The row at the position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the view with the id in root, or null without a root. */
    public static String text(View root, int id) {
        return root == null ? null : String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /**
     * Taps the view with the id (the row itself for 0) in the list's row at the position as a
     * change to the list arrives, before the list is laid out again, as when a page arrives just
     * as the user taps.
     */
    public static void tapWhileChanging(RecyclerView list, int position, int id) {
        View row = row(list, position);
        list.getAdapter().notifyDataSetChanged();
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Pages the list on, of the rows it shows, while one page request of the route ("POST news")
     * is refused: the failed page leaves the rows as they are, and scrolling to the end again
     * brings the list to the given number of rows.
     */
    public static void pageAfterARefusedPage(RecyclerView list, String route, int rows) {
        int first = list.getAdapter().getItemCount();
        refusing(route, 500, () -> {
            list.scrollToPosition(first - 1);
            settle();
        });
        assertEquals(first, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        settle();
        await(rows + " rows", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == rows;
        });
    }

    /**
     * Taps the list's row at the position and, once the detail fragment is on top, turns the
     * screen (the activity made anew, its state kept); returns the screen once it shows that
     * detail again, its view with the id showing the text.
     */
    public static <T extends FragmentActivity> T turnedOnADetail(ActivityController<T> controller, RecyclerView list,
                                                                 int position, Class<? extends Fragment> detail, int id, String text) {
        list.getChildAt(position).performClick();
        await("the detail", () -> detail.isInstance(top(controller.get())));
        controller.recreate();
        T activity = controller.get();
        await("the detail", () -> detail.isInstance(top(activity)) && text.equals(text(topView(activity), id)));
        return activity;
    }

    /** Recreates the screen, as a rotation does, once it shows its rows; it shows them again. */
    public static void recreateWithRows(ActivityController<? extends FragmentActivity> screen, int rows) {
        awaitRows(screen.get(), rows);
        screen.recreate();
        awaitRows(screen.get(), rows);
    }

    /** Pulls the list down, as the user does to refresh it. */
    public static void pull(SwipeRefreshLayout swipe) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity the given one started last, or null. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The user grants the permissions the activity asked for last: the system's request screen
     * has opened, and answers with their results.
     */
    public static void grantAsked(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(activity).getAction());
        grant(activity, asked);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The user allows the one permission and denies anything else the activity asked for last:
     * the system's request screen has opened, and answers with their results.
     */
    public static void grantOnly(Activity activity, String permission) {
        started(activity);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = permission.equals(asked.requestedPermissions[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** Grants the request's permissions and hands the activity their results, all granted. */
    public static void grant(Activity activity, ShadowActivity.PermissionsRequest request) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    /** The text of the Snackbar the activity shows, or null. */
    public static String message(Activity activity) {
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Waits for the activity to say there was a server error. */
    public static void awaitServerError(Activity activity) {
        await("the server error", () -> "Something went wrong, please try again".equals(message(activity)));
    }

    /** The screen, started while the route ("POST staffs") is refused, once it says there was a server error. */
    public static <T extends Activity> T openSayingServerError(Class<T> screen, String route) {
        List<T> opened = new ArrayList<>();
        refusing(route, 500, () -> {
            opened.add(Robolectric.buildActivity(screen).setup().get());
            awaitServerError(opened.get(0));
        });
        return opened.get(0);
    }

    /**
     * Taps the list's row at the position while the route ("GET staffs") is refused, and waits
     * for the activity to say there was a server error.
     */
    public static void tapSayingServerError(Activity activity, RecyclerView list, int position, String route) {
        refusing(route, 500, () -> {
            list.getChildAt(position).performClick();
            awaitServerError(activity);
        });
    }
}
