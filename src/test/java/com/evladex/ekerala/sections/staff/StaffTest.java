package com.evladex.ekerala.sections.staff;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.sections.staff.view.activity.StaffActivity;
import com.evladex.ekerala.sections.staff.view.fragment.StaffDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.evladex.ekerala.StandIn.text;
import static com.evladex.ekerala.StandIn.top;
import static com.evladex.ekerala.StandIn.topView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class StaffTest {

    @Before
    public void setUp() {
        StandIn.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
    }

    @Test
    public void aPersonOpensTheDetailWithPhotoAndDialsThePhone() {
        StaffActivity activity = Robolectric.buildActivity(StaffActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        StandIn.await("the staff", () -> rows.getChildCount() == 3);
        assertEquals("Suma V", text(rows.getChildAt(0), R.id.bloodbank_username_atv));
        assertEquals("Head Clerk", text(rows.getChildAt(0), R.id.bloodbank_userphone_atv));

        rows.getChildAt(1).performClick();
        StandIn.await("the detail", () -> top(activity) instanceof StaffDetailFragment
                && "Rajesh P".equals(text(topView(activity), R.id.tv_staffName)));
        View detail = topView(activity);
        assertEquals("Assistant Secretary", text(detail, R.id.tv_staffDesignation));
        assertEquals("+91 9447000002", text(detail, R.id.tv_staffPhone));
        ImageView photo = detail.findViewById(R.id.iv_staffImage);
        StandIn.await("the photo", () -> photo.getDrawable() != null);

        detail.findViewById(R.id.iv_staffPhone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9447000002", dial.getDataString());
    }
}
