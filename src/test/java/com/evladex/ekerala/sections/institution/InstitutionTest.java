package com.evladex.ekerala.sections.institution;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.sections.institution.view.activity.InstitutionActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class InstitutionTest {

    private InstitutionActivity activity;

    @Before
    public void setUp() {
        StandIn.server();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        activity = Robolectric.buildActivity(InstitutionActivity.class).setup().get();
        StandIn.await("the institutions", () -> list().getChildCount() == 3);
    }

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private RecyclerView list() {
        return top().getView().findViewById(R.id.recyclerView);
    }

    private String text(int id) {
        return ((TextView) top().getView().findViewById(id)).getText().toString();
    }

    private void open(int row) {
        list().getChildAt(row).performClick();
        StandIn.await("the detail", () -> top().getView().findViewById(R.id.institution_address_tv) != null
                && text(R.id.institution_address_tv).length() > 0);
        shadowOf(activity).clearNextStartedActivities();
    }

    private String message() {
        TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
        return snackbar == null ? null : snackbar.getText().toString();
    }

    @Test
    public void anInstitutionShowsItsAddressPhonesMailAndMapMarkerAndDialsAfterThePermissions() {
        assertEquals("Primary Health Centre", ((TextView) list().getChildAt(0).findViewById(R.id.tv_sync_text)).getText().toString());
        assertEquals("Krishi Bhavan", ((TextView) list().getChildAt(2).findViewById(R.id.tv_sync_text)).getText().toString());
        open(0);
        assertEquals("Primary Health Centre", text(R.id.institution_title_tv));
        assertEquals("Main Road, Meppadi", text(R.id.institution_address_tv));
        assertEquals("+91 4936282001,+91 4936282002", text(R.id.institution_phone_tv));
        assertEquals("phc.meppadi@gmail.com", text(R.id.institution_email_tv));
        GoogleMap map = ((SupportMapFragment) top().getChildFragmentManager()
                .findFragmentById(R.id.google_map_fragment_container)).map();
        StandIn.await("the marker", () -> map.markers().size() == 1);
        assertEquals(11.5552, map.markers().get(0).getPosition().latitude, 1e-9);
        assertEquals(76.1350, map.markers().get(0).getPosition().longitude, 1e-9);
        assertEquals(11.5552, map.camera().target.latitude, 1e-9);
        assertEquals(10f, map.camera().zoom, 0f);

        top().getView().findViewById(R.id.institution_email_iv).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:phc.meppadi@gmail.com", mail.getDataString());

        top().getView().findViewById(R.id.institution_single_phone_iv).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS),
                Arrays.asList(request.requestedPermissions));
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[2]);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4936282001", dial.getDataString());
    }

    @Test
    public void anInvalidOrMissingMailIsRefusedAndNoPhoneDialsNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
        open(1);
        assertEquals("ghss meppadi at gmail", text(R.id.institution_email_tv));
        top().getView().findViewById(R.id.institution_email_iv).performClick();
        StandIn.await("the invalid mail message", () -> "Invalid e-mail address".equals(message()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        StandIn.await("the list", () -> top().getView().findViewById(R.id.recyclerView) != null);
        open(2);
        top().getView().findViewById(R.id.institution_email_tv).performClick();
        StandIn.await("the missing mail message", () -> "No e-mail address".equals(message()));
        top().getView().findViewById(R.id.institution_single_phone_iv).performClick();
        assertEquals("", text(R.id.institution_phone_tv));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
