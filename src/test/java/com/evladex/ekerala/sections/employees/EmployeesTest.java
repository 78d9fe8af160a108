package com.evladex.ekerala.sections.employees;

import android.support.v7.widget.RecyclerView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.response.employees.employeesSubList.EmployeesList;
import com.evladex.ekerala.sections.employees.view.activity.EmployeesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.realm.Realm;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.offline;
import static com.evladex.ekerala.sections.Directories.dial;
import static com.evladex.ekerala.sections.Directories.tap;
import static com.evladex.ekerala.sections.Directories.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class EmployeesTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    private static RecyclerView openHealth() {
        EmployeesActivity activity = Robolectric.buildActivity(EmployeesActivity.class).setup().get();
        tap(awaitRows(activity, 3), R.id.tvTitle, "Health department");
        return awaitRows(activity, 2);
    }

    @Test
    public void aCategoryListsItsEmployeesWhoAreDialled() {
        EmployeesActivity activity = Robolectric.buildActivity(EmployeesActivity.class).setup().get();
        RecyclerView categories = awaitRows(activity, 3);
        assertEquals(asList("Panchayat office", "Health department", "Agriculture office"), texts(categories, R.id.tvTitle));

        tap(categories, R.id.tvTitle, "Agriculture office");
        RecyclerView employees = awaitRows(activity, 2);
        assertEquals(asList("Beena M", "Krishnan N"), texts(employees, R.id.bloodbank_username_atv));
        assertEquals(asList("+91 9495000006", "+91 9495000005"), texts(employees, R.id.bloodbank_userphone_atv));
        assertEquals("9495000006", dial(activity, 0, R.id.bloodbank_phone_iv));
    }

    @Test
    public void theFirstPageReplacesTheCategorysCacheWhichIsShownOffline() {
        EmployeesList gone = new EmployeesList();
        gone.setId("gone");
        gone.setName("Old number");
        gone.setCategory("employee2");
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(gone));

        openHealth();
        offline();

        assertEquals(asList("Sindhu V", "Dr. Rekha P"), texts(openHealth(), R.id.bloodbank_username_atv));
    }
}
