/*
 * Defines the two callback contracts of the budget screen. The interactor reports network results
 * to the presenter through BudgetInteractorListener, and the presenter passes them on to the view
 * through IBudgetView.
 */
package com.evladex.ekerala.sections.budget;

import com.evladex.ekerala.models.response.budget.BudgetDetailResponse;
import com.evladex.ekerala.models.response.budget.BudgetListResponse;

public class BudgetListeners {

    public interface IBudgetView {

        void onSuccess(BudgetListResponse response);

        void onFailure(String errorMsg);

        void onDetailSuccess(BudgetDetailResponse detailResponse);

        /**
         * Receives the clicked row's adapter position, which the view uses to pick the budget year
         * whose details it requests.
         */
        void onRecyclerClick(int currentPosition);
    }

    public interface BudgetInteractorListener {

        void onSuccessInteractor(BudgetListResponse response);

        void onFailure(String errorMsg);

        void onDetailSuccessInteractor(BudgetDetailResponse detailResponse);
    }
}
