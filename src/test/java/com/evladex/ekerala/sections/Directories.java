package com.evladex.ekerala.sections;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.stubserver.ApiServer;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.grantAsked;
import static com.evladex.ekerala.StandIn.list;
import static com.evladex.ekerala.StandIn.message;
import static com.evladex.ekerala.StandIn.pull;
import static com.evladex.ekerala.StandIn.settle;
import static com.evladex.ekerala.StandIn.started;
import static com.evladex.ekerala.StandIn.tapWhileChanging;
import static com.evladex.ekerala.StandIn.text;
import static com.evladex.ekerala.StandIn.top;
import static com.evladex.ekerala.StandIn.topView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of the directory screens (blood bank, application forms, medical, development,
 * vehicles, local services, phone directory, employees, education) share: the requests an
 * endpoint receives and the answers it gives, the rows' texts, taps and the dialler.
 */
public final class Directories {

    private Directories() {
    }

    /**
     * Records the bodies of the requests one endpoint receives ("POST vehicles"), in order, while
     * still answering them; the returned Runnable puts the endpoint back as it was.
     */
    public static Runnable record(String route, List<JsonObject> bodies) {
        Map<String, ApiServer.Handler> routes = StandIn.routes();
        ApiServer.Handler original = routes.get(route);
        routes.put(route, request -> {
            bodies.add(request.body);
            return original.handle(request);
        });
        return () -> routes.put(route, original);
    }

    /**
     * Pulls the list on top, of `rows` rows, to refresh it while the route is refused, then
     * scrolls it to its end: the rows stay as they are.
     */
    public static void refreshRefusedToTheEnd(FragmentActivity activity, String route, int rows) {
        StandIn.refusing(route, 500, () -> {
            pull(topView(activity).findViewById(R.id.swipeToRefresh));
            settle();
        });
        list(activity).scrollToPosition(0);
        settle();
        list(activity).scrollToPosition(rows - 1);
        settle();
        assertEquals(rows, list(activity).getAdapter().getItemCount());
    }

    /** The screen, started while the route ("GET vehicles") is refused, once it has its answer. */
    public static <T extends FragmentActivity> T openRefused(Class<T> screen, String route) {
        List<T> opened = new ArrayList<>();
        StandIn.refusing(route, 500, () -> {
            opened.add(Robolectric.buildActivity(screen).setup().get());
            settle();
        });
        return opened.get(0);
    }

    /**
     * Opens the screen while its list's route is refused, then opens it again and taps the row of
     * `rows` whose view with the id shows the text while the route behind the row is refused: both
     * times the screen says there was a server error.
     */
    public static void sayServerErrors(Class<? extends FragmentActivity> screen, String route, int rows,
                                       String rowRoute, int id, String text) {
        FragmentActivity refused = openRefused(screen, route);
        assertEquals(refused.getString(R.string.server_error), message(refused));

        FragmentActivity later = Robolectric.buildActivity(screen).setup().get();
        awaitRows(later, rows);
        assertEquals(later.getString(R.string.server_error), tapRefused(later, rowRoute, id, text));
    }

    /**
     * Taps the row of the list on top whose view with the id shows the text while the route is
     * refused, and returns the message the screen then shows.
     */
    public static String tapRefused(FragmentActivity activity, String route, int id, String text) {
        StandIn.refusing(route, 500, () -> {
            tap(list(activity), id, text);
            settle();
        });
        return message(activity);
    }

    /**
     * Opens the screen, taps the category whose view with the id shows the text, and turns the
     * screen (the activity made anew, its state kept) once the category's rows are shown; returns
     * the screen then, with that many rows on top.
     */
    public static <T extends FragmentActivity> T turnedOnACategory(Class<T> screen, int categories, int id, String text, int rows) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        tap(awaitRows(controller.get(), categories), id, text);
        StandIn.recreateWithRows(controller, rows);
        return controller.get();
    }

    /**
     * Taps the first category while the list updates, then opens the category whose view with the
     * id shows the text and taps the call icon of its first row while that list updates: neither
     * tap does anything.
     */
    public static void tapsWhileUpdating(FragmentActivity activity, int categories, int id, String text, int rows) {
        Fragment shown = top(activity);
        tapWhileChanging(awaitRows(activity, categories), 0, 0);
        assertSame(shown, top(activity));
        tap(awaitRows(activity, categories), id, text);
        tapWhileChanging(awaitRows(activity, rows), 0, R.id.bloodbank_phone_iv);
        assertNull(started(activity));
    }

    /**
     * Pulls the list on top to refresh it and taps its first row before the answer comes: the
     * tap does nothing; then waits for the refreshed rows.
     */
    public static void tapDuringARefresh(FragmentActivity activity) {
        RecyclerView list = list(activity);
        RecyclerView.Adapter<?> before = list.getAdapter();
        Fragment shown = top(activity);
        pull(topView(activity).findViewById(R.id.swipeToRefresh));
        list.getChildAt(0).performClick();
        assertSame(shown, top(activity));
        StandIn.await("the refreshed rows", () -> list.getAdapter() != before);
    }

    /** The texts of the view with the given id in each row the list shows. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    /** Taps the row whose view with the given id shows the text, and lets the screen change. */
    public static void tap(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(text(row, id))) {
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
        ShadowActivity shadow = shadowOf(activity);
        Intent started = shadow.peekNextStartedActivity();
        if (started != null && !Intent.ACTION_DIAL.equals(started.getAction()) && shadow.getLastRequestedPermission() != null) {
            grantAsked(activity);
        }
        Intent dial = shadow.getNextStartedActivity();
        assertNotNull("the dialler opened", dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getData().getSchemeSpecificPart();
    }
}
