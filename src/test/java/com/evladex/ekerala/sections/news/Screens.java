package com.evladex.ekerala.sections.news;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.utilis.Utlities;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of news, decisions, notices and notifications do on their screens. */
public final class Screens {

    private Screens() {
    }

    /** The stand-in server, and the device id that every device has (Robolectric gives none). */
    public static void setUp() {
        StandIn.server();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
    }

    /** The view of the fragment last added to the activity's container. */
    public static View top(AppCompatActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return fragment == null ? null : fragment.getView();
    }

    public static String text(View root, int id) {
        return root == null ? null : String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** The container's list, once its rows are laid out. */
    public static RecyclerView rows(AppCompatActivity activity, int count) {
        StandIn.await(count + " rows", () -> {
            View top = top(activity);
            RecyclerView list = top == null ? null : top.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0;
        });
        return top(activity).findViewById(R.id.recyclerView);
    }

    /** The row at the position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String rowTitle(RecyclerView list, int position) {
        return text(row(list, position), R.id.tvTitle);
    }

    public static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** Taps a view, letting ButterKnife's click debouncing pass first. */
    public static void tap(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list down, as the user does to refresh it. */
    public static void pull(View root) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(root.findViewById(R.id.swipeToRefresh))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The user grants the permissions the activity asked for last (the system's request screen
     * answers with their results).
     */
    public static void grantAsked(AppCompatActivity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the given one started last, or null. */
    public static Intent started(AppCompatActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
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

    /**
     * No network: the app's check says so, and its requests fail to connect (the proxy points at
     * a closed port, and the API client is built anew so that no kept connection serves them).
     */
    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        System.setProperty("http.proxyPort", "1");
        try {
            Field services = Utlities.class.getDeclaredField("mMeppadiServices");
            services.setAccessible(true);
            services.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
