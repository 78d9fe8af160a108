/*
 * Declares the three callback contracts of the employees section. The interactor reports network
 * and Realm results to the presenter. The presenter and the adapters report data and row clicks to
 * the screen. Fragments ask the hosting activity to swap fragments and change the toolbar.
 */
package com.evladex.ekerala.sections.employees;

import android.support.v4.app.Fragment;

import com.evladex.ekerala.models.response.employees.employeesCategory.EmployeesCategoryList;
import com.evladex.ekerala.models.response.employees.employeesCategory.EmployeesCategoryResponse;
import com.evladex.ekerala.models.response.employees.employeesSubList.EmployeesList;
import com.evladex.ekerala.models.response.employees.employeesSubList.EmployeesListResponse;

import java.util.ArrayList;

public class EmployeesListener {

    /**
     * The presenter calls the data methods here. The adapters call onItemClickListener and
     * onPhoneCallClick, so one implementer receives both results and row taps.
     */
    public interface EmployeesListListener {
        void onSuccessEmployeesCategory(EmployeesCategoryResponse response);

        void onItemClickListener(EmployeesCategoryList mEmployeesCategoryList);

        void onSuccessEmployeesSubList(EmployeesListResponse response);

        void onSuccessEmployeesListFromDb(ArrayList<EmployeesList> employeesLists);

        void onSuccessCategoryListFromDb(ArrayList<EmployeesCategoryList> list);

        void onPhoneCallClick(EmployeesList mEmployeesList);

        void onFailure();
    }

    /**
     * Implemented by EmployeesPresenter. A single onFailure with no cause covers both transport
     * errors and empty response bodies.
     */
    public interface EmployeesInteractorListener {
        void onSuccessEmployeesCategory(EmployeesCategoryResponse response);

        void onSuccessCategoryListFromDb(ArrayList<EmployeesCategoryList> list);

        void onSuccessEmployeesSubList(EmployeesListResponse response);

        void onSuccessEmployeesListFromDb(ArrayList<EmployeesList> employeesLists);

        void onFailure();
    }

    /**
     * Implemented by EmployeesActivity, which owns the fragment container and the toolbar.
     */
    public interface FragmentChangeListener {
        void onFragmentChangeListener(Fragment fragment, boolean addToStack);

        void onShowHandBurgerMenu(String title);

        void onShowBackButton(String title);
    }
}
