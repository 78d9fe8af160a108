package com.evladex.ekerala.sections;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.stubserver.ApiServer;
import com.evladex.ekerala.utilis.Utlities;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of the directory screens (vehicles, local services, phone directory, employees,
 * education) share: a device id, the network going away, the lists on screen, the dialler.
 */
public final class Directories {

    private Directories() {
    }

    /** The stand-in server, and the device id every request of these screens carries. */
    public static ApiServer online() {
        ApiServer server = StandIn.server();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-9");
        return server;
    }

    /**
     * No network: the app's check says so and its requests fail to connect (the proxy points at a
     * closed port; the API client is built anew, so no kept connection serves them).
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

    /**
     * Records the bodies of the requests one endpoint receives ("POST vehicles"), in order, while
     * still answering them; the returned Runnable puts the endpoint back as it was.
     */
    @SuppressWarnings("unchecked")
    public static Runnable record(ApiServer server, String route, List<JsonObject> bodies) {
        try {
            Field field = ApiServer.class.getDeclaredField("routes");
            field.setAccessible(true);
            Map<String, ApiServer.Handler> routes = (Map<String, ApiServer.Handler>) field.get(server);
            ApiServer.Handler original = routes.get(route);
            routes.put(route, request -> {
                bodies.add(request.body);
                return original.handle(request);
            });
            return () -> routes.put(route, original);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fragment on top in the activity's container. */
    public static Fragment top(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** The list of the fragment on top. */
    public static RecyclerView list(FragmentActivity activity) {
        return top(activity).getView().findViewById(R.id.recyclerView);
    }

    /** The texts of the view with the given id in each row the list shows. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Waits for the list on top to show the given number of rows. */
    public static RecyclerView awaitRows(FragmentActivity activity, int rows) {
        StandIn.await(rows + " rows", () -> top(activity) != null && top(activity).getView() != null
                && list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() == rows
                && (rows == 0 || list(activity).getChildCount() > 0) && !list(activity).isLayoutRequested());
        return list(activity);
    }

    /** Taps the row whose view with the given id shows the text, and lets the screen change. */
    public static void tap(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(id)).getText().toString())) {
                row.performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("No row " + text + " in " + texts(list, id));
    }

    /**
     * Taps the call icon of the row at the position, answers the permission request (when one
     * comes) with a grant, and returns the number the dialler was opened with.
     */
    public static String dial(FragmentActivity activity, int position, int iconId) {
        list(activity).getChildAt(position).findViewById(iconId).performClick();
        ShadowActivity shadow = shadowOf((Activity) activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        Intent started = shadow.peekNextStartedActivity();
        if (started != null && !Intent.ACTION_DIAL.equals(started.getAction()) && request != null) {
            shadow.getNextStartedActivity();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                    Manifest.permission.SEND_SMS);
            int[] granted = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        Intent dial = shadow.getNextStartedActivity();
        assertNotNull("the dialler opened", dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getData().getSchemeSpecificPart();
    }

    /** Whether the activity shows a message (a Snackbar) with the given text. */
    public static boolean shows(Activity activity, int text) {
        return find(activity.getWindow().getDecorView(), activity.getString(text));
    }

    private static boolean find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
