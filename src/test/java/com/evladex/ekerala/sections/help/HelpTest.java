/*
 * Opens the help screen, checks that its menu lays out five rows with the second labelled "Blood
 * bank", and checks that clicking each row in turn starts the matching screen.
 */
package com.evladex.ekerala.sections.help;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.sections.application.view.activity.ApplicationListActivity;
import com.evladex.ekerala.sections.bloodbank.view.activity.BloodBankActivity;
import com.evladex.ekerala.sections.education.view.activity.EducationActivity;
import com.evladex.ekerala.sections.employees.view.activity.EmployeesActivity;
import com.evladex.ekerala.sections.help.view.activity.HelpActivity;
import com.evladex.ekerala.sections.staff.view.activity.StaffActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HelpTest {

    @Test
    public void menuOpensItsFiveScreens() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView menu = activity.findViewById(R.id.recyclerView);
        // getChildCount counts laid-out rows only, so the fixed screen size from the config keeps
        // this count stable.
        assertEquals(5, menu.getChildCount());
        assertEquals("Blood bank", ((TextView) menu.getChildAt(1).findViewById(R.id.tv_sync_text)).getText().toString());

        // The array order follows the menu rows: entry i is the screen row i must open.
        Class<?>[] screens = {EmployeesActivity.class, BloodBankActivity.class, EducationActivity.class,
                StaffActivity.class, ApplicationListActivity.class};
        for (int i = 0; i < screens.length; i++) {
            menu.getChildAt(i).performClick();
            // Each click is read back with one getNextStartedActivity, so a row that started no
            // screen, or a different one, fails at that index.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
