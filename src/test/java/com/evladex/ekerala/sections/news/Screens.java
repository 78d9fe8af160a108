package com.evladex.ekerala.sections.news;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evladex.ekerala.R;


import static com.evladex.ekerala.StandIn.row;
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

    /** Taps a view, letting ButterKnife's click debouncing pass first. */
    public static void tap(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
