/*
 * Sits between the budget view and the interactor. Requests from the view go straight down to the
 * interactor, and each interactor result is handed unchanged to the matching view method.
 */
package com.evladex.ekerala.sections.budget.presenter;

import com.evladex.ekerala.models.response.budget.BudgetDetailResponse;
import com.evladex.ekerala.models.response.budget.BudgetListResponse;
import com.evladex.ekerala.sections.budget.BudgetListeners;
import com.evladex.ekerala.sections.budget.interactor.BudgetInteractor;

public class BudgetPresenter implements BudgetListeners.BudgetInteractorListener {

    private BudgetListeners.IBudgetView mBudgetListener;

    /**
     * Created during field initialization with this presenter as its listener. Results can
     * therefore arrive only after one of the two get methods has started a request.
     */
    private BudgetInteractor mInteractor = new BudgetInteractor(this);

    public BudgetPresenter(BudgetListeners.IBudgetView mBudgetListener) {
        this.mBudgetListener = mBudgetListener;
    }


    public void getBudgetListPresenter(String deviceID) {
        mInteractor.getBudjetList(deviceID);
    }

    @Override
    public void onSuccessInteractor(BudgetListResponse response) {
        mBudgetListener.onSuccess(response);
    }

    @Override
    public void onFailure(String errorMsg) {
        mBudgetListener.onFailure(errorMsg);
    }

    @Override
    public void onDetailSuccessInteractor(BudgetDetailResponse detailResponse) {
        mBudgetListener.onDetailSuccess(detailResponse);
    }


    public void getBudgetDetails(String deviceID, String budgetId) {
        mInteractor.getBudgetDetails(deviceID,budgetId);
    }
}
