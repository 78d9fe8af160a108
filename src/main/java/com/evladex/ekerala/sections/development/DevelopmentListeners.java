/*
 * Holds two callback contracts for the development section. DevelopmentInteractorListiners
 * receives the outcomes of the interactor's network requests. IDevelopmentView receives the data
 * to display, a failure message and list taps.
 */
package com.evladex.ekerala.sections.development;

import com.evladex.ekerala.models.response.development.developmentdetails.DevelopmentDetailResponse;
import com.evladex.ekerala.models.response.development.developmentlist.DevelopmentListResponse;
import com.evladex.ekerala.models.response.development.developmenttitlelist.DevelopmentTitleListResponse;

public class DevelopmentListeners {

    public interface DevelopmentInteractorListiners {

        /**
         * All three interactor requests report failures here, with the throwable's message or the
         * message of an error status, which can be null.
         */
        void OnDvelopmentListInteractorFailure(String failureMessage);

        /**
         * Called only with a non-null response body. The same holds for the other two success
         * callbacks.
         */
        void OnDevelopmentListInteractorSuccess(DevelopmentListResponse mResponse);

        void onDevelopmentDetailInteractorListenerSuccess(DevelopmentDetailResponse mResponse);

        void OnDevelopmentTitleListInteractorSuccess(DevelopmentTitleListResponse mResponse);
    }

    /**
     * Unlike the interactor contract, this one has a single onFailure for every failed request. It
     * also adds list item taps by position.
     */
    public interface IDevelopmentView {
        void onFailure(String failureMessage);

        void onDevelopmentListSuccess(DevelopmentListResponse mResponse);

        void onDevelopmentDetailSuccess(DevelopmentDetailResponse mResponse);

        void onDevelopmentTitleSuccess(DevelopmentTitleListResponse mResponse);

        void onRecyclerViewClick(int position);
    }
}
