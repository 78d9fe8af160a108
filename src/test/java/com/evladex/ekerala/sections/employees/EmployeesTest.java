/*
 * Robolectric tests cover EmployeesActivity's category list and each category's employees. They
 * check dialling, a first page replacing the cache and being shown offline, and server errors that
 * keep cached categories. They also cover refused paging and refresh, taps during updates and a
 * screen turn. openHealth opens "Health department" (2 employees). It both fills the cache online
 * and reads it back once offline() has been called.
 */
package com.evladex.ekerala.sections.employees;

import android.support.v7.widget.RecyclerView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.response.employees.employeesCategory.EmployeesCategoryList;
import com.evladex.ekerala.models.response.employees.employeesSubList.EmployeesList;
import com.evladex.ekerala.sections.employees.view.activity.EmployeesActivity;
import com.evladex.ekerala.sections.employees.view.fragment.EmployeesListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.realm.Realm;

import static com.evladex.ekerala.StandIn.awaitRows;
import static com.evladex.ekerala.StandIn.list;
import static com.evladex.ekerala.StandIn.offline;
import static com.evladex.ekerala.StandIn.pageAfterARefusedPage;
import static com.evladex.ekerala.StandIn.top;
import static com.evladex.ekerala.StandIn.withOlderCopies;
import static com.evladex.ekerala.sections.Directories.dial;
import static com.evladex.ekerala.sections.Directories.openRefused;
import static com.evladex.ekerala.sections.Directories.refreshRefusedToTheEnd;
import static com.evladex.ekerala.sections.Directories.tap;
import static com.evladex.ekerala.sections.Directories.tapRefused;
import static com.evladex.ekerala.sections.Directories.tapsWhileUpdating;
import static com.evladex.ekerala.sections.Directories.texts;
import static com.evladex.ekerala.sections.Directories.turnedOnACategory;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        // Dialling row 0 gives "9495000006", the first listed employee's number without the "+91 "
        // prefix.
        assertEquals("9495000006", dial(activity, 0, R.id.bloodbank_phone_iv));
    }

    @Test
    public void theFirstPageReplacesTheCategorysCacheWhichIsShownOffline() {
        // A stale employee "gone" with category "employee2" is inserted first. After one online
        // openHealth, the offline list must show only "Sindhu V" and "Dr. Rekha P".
        EmployeesList gone = new EmployeesList();
        gone.setId("gone");
        gone.setName("Old number");
        gone.setCategory("employee2");
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(gone));

        openHealth();
        offline();

        assertEquals(asList("Sindhu V", "Dr. Rekha P"), texts(openHealth(), R.id.bloodbank_username_atv));
    }

    @Test
    public void aServerErrorKeepsTheCachedCategoriesAndIsSaidForACategorysEmployees() {
        // The earlier openHealth fills the category cache. openRefused then refuses "GET
        // employees", and the three categories must still appear.
        openHealth();
        EmployeesActivity activity = openRefused(EmployeesActivity.class, "GET employees");
        assertEquals(asList("Panchayat office", "Health department", "Agriculture office"), texts(awaitRows(activity, 3), R.id.tvTitle));
        // Realm must still hold exactly 3 EmployeesCategoryList rows after the refused categories
        // request.
        assertEquals(3, Realm.getDefaultInstance().where(EmployeesCategoryList.class).findAll().size());

        // Unlike the categories, a refused "POST employees" for a category's employees must show
        // R.string.server_error; tapRefused returns that text for comparison.
        assertEquals(activity.getString(R.string.server_error),
                tapRefused(activity, "POST employees", R.id.tvTitle, "Agriculture office"));
    }

    @Test
    public void aRefusedPageIsAskedForAgainAndARefusedRefreshLeavesTheRows() {
        withOlderCopies("employees", "category", "employee1", 10, () -> {
            EmployeesActivity activity = Robolectric.buildActivity(EmployeesActivity.class).setup().get();
            tap(awaitRows(activity, 3), R.id.tvTitle, "Panchayat office");
            // Starting from 10 rows, the page after a refused page reaches 12. A refused refresh
            // of the same request must then still leave 12 rows.
            pageAfterARefusedPage(awaitRows(activity, 10), "POST employees", 12);
            refreshRefusedToTheEnd(activity, "POST employees", 12);
        });
    }

    @Test
    public void aTapWhileTheListIsUpdatingIsLetGo() {
        // Only the case of a tap while the list updates is checked, with 3 categories and the 2
        // employees of "Health department".
        tapsWhileUpdating(Robolectric.buildActivity(EmployeesActivity.class).setup().get(), 3, R.id.tvTitle, "Health department", 2);
    }

    @Test
    public void turningTheScreenKeepsTheOpenCategory() {
        // The open category survives the turn as EmployeesListFragment with its 2 employees, and
        // back returns to the 3 categories in order.
        EmployeesActivity activity = turnedOnACategory(EmployeesActivity.class, 3, R.id.tvTitle, "Health department", 2);
        assertTrue(top(activity) instanceof EmployeesListFragment);
        assertEquals(asList("Sindhu V", "Dr. Rekha P"), texts(list(activity), R.id.bloodbank_username_atv));
        activity.onBackPressed();
        assertEquals(asList("Panchayat office", "Health department", "Agriculture office"), texts(awaitRows(activity, 3), R.id.tvTitle));
    }
}
