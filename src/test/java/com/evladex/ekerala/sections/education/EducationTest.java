package com.evladex.ekerala.sections.education;

import android.support.v7.widget.RecyclerView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.response.education.educationdetails.EducationDetailData;
import com.evladex.ekerala.sections.education.view.activity.EducationActivity;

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
public class EducationTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    private static RecyclerView openColleges() {
        EducationActivity activity = Robolectric.buildActivity(EducationActivity.class).setup().get();
        tap(awaitRows(activity, 3), R.id.tvTitle, "Colleges");
        return awaitRows(activity, 2);
    }

    @Test
    public void aCategoryListsItsContactsWhoAreDialled() {
        EducationActivity activity = Robolectric.buildActivity(EducationActivity.class).setup().get();
        RecyclerView categories = awaitRows(activity, 3);
        assertEquals(asList("Schools", "Colleges", "Anganwadis"), texts(categories, R.id.tvTitle));

        tap(categories, R.id.tvTitle, "Anganwadis");
        RecyclerView contacts = awaitRows(activity, 2);
        assertEquals(asList("Anganwadi No. 14", "Anganwadi No. 12"), texts(contacts, R.id.bloodbank_username_atv));
        assertEquals(asList("+91 4952300006", "+91 4952300005"), texts(contacts, R.id.bloodbank_userphone_atv));
        assertEquals("4952300005", dial(activity, 1, R.id.bloodbank_phone_iv));
    }

    @Test
    public void offlineTheCachedCategoriesAndTheCategorysFirstPageAreShown() {
        EducationDetailData gone = new EducationDetailData();
        gone.setId("gone");
        gone.setName("Closed college");
        gone.setCategory("education2");
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(gone));

        openColleges();
        offline();

        assertEquals(asList("Polytechnic College", "Arts and Science College"),
                texts(openColleges(), R.id.bloodbank_username_atv));
    }
}
