package com.evladex.ekerala.sections;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evladex.ekerala.stubserver.ApiServer;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.evladex.ekerala.StandIn.grantAsked;
import static com.evladex.ekerala.StandIn.list;
import static com.evladex.ekerala.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of the directory screens (vehicles, local services, phone directory, employees,
 * education) share: the requests an endpoint receives, the rows' texts, the dialler.
 */
public final class Directories {

    private Directories() {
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
