package com.evladex.ekerala.sections.news;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.google.gson.JsonObject;

import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.row;
import static com.evladex.ekerala.StandIn.settle;
import static com.evladex.ekerala.StandIn.text;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of the news, decisions, notices, notifications, wards and offers screens do. */
public final class Screens {

    private Screens() {
    }

    public static String rowTitle(RecyclerView list, int position) {
        return text(row(list, position), R.id.tvTitle);
    }

    public static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** Taps a row as a change to the list arrives, before the list is laid out again. */
    public static void tapWhileChanging(RecyclerView list, int position) {
        View row = row(list, position);
        list.getAdapter().notifyDataSetChanged();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Scrolls to the list's last row while the server refuses the next page, then away and back
     * again, and waits for the list to hold the given number of rows.
     */
    public static void pageAfterAFailure(RecyclerView list, String route, int rows) {
        int last = list.getAdapter().getItemCount() - 1;
        StandIn.refusing(route, 500, () -> {
            list.scrollToPosition(last);
            settle();
        });
        list.scrollToPosition(0);
        settle();
        list.scrollToPosition(last);
        StandIn.await(rows + " rows", () -> list.getAdapter().getItemCount() == rows);
    }

    /**
     * Runs the steps while the server's collection also holds copies of its row at the index,
     * with their own ids, each older than the seed's rows.
     */
    public static void withOlderCopies(String collection, int index, int copies, Runnable steps) {
        List<JsonObject> rows = StandIn.server().rows(collection);
        List<JsonObject> older = new ArrayList<>();
        for (int i = 1; i <= copies; i++) {
            JsonObject copy = rows.get(index).deepCopy();
            copy.addProperty("_id", "older" + i);
            copy.addProperty("updatedAt", String.format("2026-01-%02dT10:00:00.000Z", i));
            older.add(copy);
        }
        rows.addAll(older);
        try {
            steps.run();
        } finally {
            rows.removeAll(older);
        }
    }

    /** Recreates the screen, as a rotation does, once it shows its rows; it shows them again. */
    public static void recreateWithRows(ActivityController<? extends FragmentActivity> screen, int rows) {
        awaitRows(screen.get(), rows);
        screen.recreate();
        awaitRows(screen.get(), rows);
    }

    /** Taps a view, letting ButterKnife's click debouncing pass first. */
    public static void tap(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
