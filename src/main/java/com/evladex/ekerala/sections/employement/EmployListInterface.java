/*
 * Declares the three callback contracts of the employment screens. EmploymentPresenter implements
 * EmploymentInteractorListener to receive results from EmploymentInteractor, and it forwards each
 * result to an EmploymentListListener. That listener also receives row taps from
 * EmploymentAdapter. FragmentChangeListener, implemented by EmploymentActivity, lets fragments
 * swap the shown content and adjust the toolbar and drawer.
 */
package com.evladex.ekerala.sections.employement;

import android.support.v4.app.Fragment;

import com.evladex.ekerala.models.response.decisionDetails.DataItemItem;
import com.evladex.ekerala.models.response.employment.EmploymentList;
import com.evladex.ekerala.models.response.employment.EmploymentResponse;

import java.util.ArrayList;
import java.util.List;

public class EmployListInterface {

    public interface EmploymentListListener {
        void onSuccessEmploymentList(EmploymentResponse employmentResponse);

        void onSuccessEmploymentListFromDb(ArrayList<EmploymentList> employmentList);

        void onSuccessEmploymentDetail(List<DataItemItem> dataItemItems);

        void onFailure();

        void onEmploymentItemClick(EmploymentList employmentList);
    }

    /**
     * Same result callbacks as EmploymentListListener, with the list success under a different
     * name and no click callback.
     */
    public interface EmploymentInteractorListener {
        void onSuccessInteractorList(EmploymentResponse employmentResponse);

        void onSuccessEmploymentListFromDb(ArrayList<EmploymentList> employmentList);

        void onSuccessEmploymentDetail(List<DataItemItem> dataItemItems);

        void onFailure();
    }
    public interface FragmentChangeListener {
        void onFragmentChangeListener(Fragment fragment, boolean isAddBackFlag);

        void onShowHandBurgerMenu(String title);

        void onShowBackButton(String title);

        void lockDrawer();

        void unlockDrawer();
    }
}
