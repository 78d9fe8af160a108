/*
 * Runs the two budget requests asynchronously through the service returned by Utlities, and turns
 * each outcome into exactly one listener call. A non-null body goes to the matching success
 * method. A missing body or a transport error both go to the shared onFailure, with the HTTP
 * reason phrase or the throwable's message. Retrofit on Android delivers these callbacks on the
 * main thread by default, so the listener can touch views directly.
 */
package com.evladex.ekerala.sections.budget.interactor;

import com.evladex.ekerala.models.response.budget.BudgetDetailResponse;
import com.evladex.ekerala.models.response.budget.BudgetListResponse;
import com.evladex.ekerala.sections.budget.BudgetListeners;
import com.evladex.ekerala.utilis.Utlities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BudgetInteractor {

    /**
     * The only receiver of every result, set once in the constructor.
     */
    private BudgetListeners.BudgetInteractorListener mListenerInteractor;

    public BudgetInteractor(BudgetListeners.BudgetInteractorListener mListenerInteractor) {
        this.mListenerInteractor = mListenerInteractor;
    }

    public void getBudjetList(String deviceID) {
        Utlities.getServices().getBudjetList(deviceID).enqueue(new Callback<BudgetListResponse>() {
            @Override
            public void onResponse(Call<BudgetListResponse> call, Response<BudgetListResponse> response) {
                // Retrofit calls onResponse for any HTTP status, and body() is null for non-2xx
                // codes, which are reported as failures.
                if (response.body() != null) {
                    mListenerInteractor.onSuccessInteractor(response.body());
                } else {
                    mListenerInteractor.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<BudgetListResponse> call, Throwable t) {
                // Throwable.getMessage may return null, so the listener can receive a null error
                // string.
                mListenerInteractor.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Handled the same way as the list request, except that a body goes to
     * onDetailSuccessInteractor. List and detail failures both arrive at onFailure, so the
     * listener cannot tell them apart.
     */
    public void getBudgetDetails(String deviceID, String budgetId) {
        Utlities.getServices().getBudjetDetails(deviceID, budgetId).enqueue(new Callback<BudgetDetailResponse>() {
            @Override
            public void onResponse(Call<BudgetDetailResponse> call, Response<BudgetDetailResponse> response) {
                if (response.body() != null) {
                    mListenerInteractor.onDetailSuccessInteractor(response.body());
                } else {
                    mListenerInteractor.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<BudgetDetailResponse> call, Throwable t) {
                mListenerInteractor.onFailure(t.getMessage());
            }
        });

    }
}
