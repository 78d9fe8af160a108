package com.evladex.ekerala.sections.tourism;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.sections.gallery.view.activity.GalleryActivity;
import com.evladex.ekerala.sections.tourism.view.activity.TourismActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TourismTest {

    private TourismActivity activity;

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void placesOpenTheirDetailWithImagesPdfAndShareAndBackCloses() {
        StandIn.server();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        activity = Robolectric.buildActivity(TourismActivity.class).setup().get();
        RecyclerView places = activity.findViewById(R.id.rv_tourism);
        StandIn.await("the places", () -> places.getAdapter().getItemCount() == 3 && places.getChildCount() > 1);
        assertEquals(RecyclerView.HORIZONTAL, ((android.support.v7.widget.LinearLayoutManager) places.getLayoutManager()).getOrientation());
        assertEquals("Chembra Peak", text(places.getChildAt(0), R.id.tv_title));
        assertEquals("Vellarimala, Meppadi", text(places.getChildAt(1), R.id.tv_address));
        assertEquals(View.GONE, activity.findViewById(R.id.appbarlayout).getVisibility());

        places.getChildAt(0).performClick();
        StandIn.await("the detail", () -> top().getView() != null && text(top().getView(), R.id.tv_description).length() > 0);
        View detail = top().getView();
        assertEquals("Chembra Peak", text(detail, R.id.tv_title));
        assertEquals("Meppadi, Wayanad", text(detail, R.id.tv_address));
        assertEquals("The highest peak of Wayanad, with a heart-shaped lake on the way up.", text(detail, R.id.tv_description));
        assertEquals("2", text(detail, R.id.tv_image_count));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appbarlayout).getVisibility());

        detail.findViewById(R.id.iv_image).performClick();
        Intent gallery = next();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, gallery.getSerializableExtra("mode"));

        detail.findViewById(R.id.iv_share).performClick();
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Chembra Peak"));

        detail.findViewById(R.id.iv_pdf).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        Intent pdf = next();
        assertEquals(GalleryActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(2, pdf.getSerializableExtra("mode"));

        activity.onBackPressed();
        StandIn.await("the list", () -> top().getView().findViewById(R.id.rv_tourism) != null);
        top().getView().findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
