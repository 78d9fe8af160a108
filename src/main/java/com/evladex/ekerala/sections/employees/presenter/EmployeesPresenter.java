/*
 * Sits between the employees screen and EmployeesInteractor. The screen calls the request methods,
 * which pass their arguments unchanged to the interactor. The interactor's results come back
 * through the callback methods, which forward them unchanged to the screen's listener. The
 * presenter keeps no state besides these two collaborators, so results reach the screen in
 * whatever order the interactor produces them.
 */
package com.evladex.ekerala.sections.employees.presenter;

import com.evladex.ekerala.models.response.employees.employeesCategory.EmployeesCategoryList;
import com.evladex.ekerala.models.response.employees.employeesCategory.EmployeesCategoryResponse;
import com.evladex.ekerala.models.response.employees.employeesSubList.EmployeesList;
import com.evladex.ekerala.models.response.employees.employeesSubList.EmployeesListResponse;
import com.evladex.ekerala.sections.employees.EmployeesListener;
import com.evladex.ekerala.sections.employees.interactor.EmployeesInteractor;

import java.util.ArrayList;

public class EmployeesPresenter implements EmployeesListener.EmployeesInteractorListener {

    private EmployeesInteractor mInteractor;
    private EmployeesListener.EmployeesListListener mListener;

    public EmployeesPresenter(EmployeesListener.EmployeesListListener mListener) {
        // Registers itself as the interactor's listener. The interactor opens its Realm instance
        // here, so the presenter must be built on the thread that later calls the database
        // methods.
        mInteractor = new EmployeesInteractor(this);
        this.mListener = mListener;

    }

    @Override
    public void onSuccessEmployeesCategory(EmployeesCategoryResponse response) {
        mListener.onSuccessEmployeesCategory(response);
    }

    @Override
    public void onSuccessCategoryListFromDb(ArrayList<EmployeesCategoryList> list) {
        mListener.onSuccessCategoryListFromDb(list);
    }

    @Override
    public void onSuccessEmployeesSubList(EmployeesListResponse response) {
        mListener.onSuccessEmployeesSubList(response);
    }

    @Override
    public void onSuccessEmployeesListFromDb(ArrayList<EmployeesList> employeesLists) {
        mListener.onSuccessEmployeesListFromDb(employeesLists);
    }

    /**
     * Both network requests share this one failure path, so the screen cannot tell which call
     * failed.
     */
    @Override
    public void onFailure() {
        mListener.onFailure();
    }

    public void getEmployeesCategory(String deviceId) {
        mInteractor.getEmployeesCategory(deviceId);
    }

    /**
     * The result arrives through onSuccessCategoryListFromDb before this method returns.
     */
    public void fetchCategoryListFromDb() {
        mInteractor.fetchCategoryListFromDb();
    }

    /**
     * Replaces every cached category with the given list.
     */
    public void UpdateDb(ArrayList<EmployeesCategoryList> response) {
        mInteractor.UpdateDb(response);

    }

    public void getEmployeesList(String deviceId, String categoryId, String lastUpdatedAt) {
        mInteractor.getEmployeesList(deviceId, categoryId, lastUpdatedAt);
    }

    /**
     * Answers synchronously through onSuccessEmployeesListFromDb with the rows stored for that
     * category.
     */
    public void fetchEmployeesListFromDb(String category) {
        mInteractor.fetchEmployeesListFromDb(category);
    }

    /**
     * body must hold at least one employee. The category of its first element decides which cached
     * rows are removed.
     */
    public void insertDb(ArrayList<EmployeesList> body) {
        mInteractor.insertDb(body);
    }
}
