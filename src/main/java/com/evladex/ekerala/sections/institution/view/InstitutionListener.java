/*
 * Groups the two callback contracts of the institution screens. IInstitutionView is what a screen
 * implements to receive list, detail and failure results and row taps.
 * InstitutionInteractorListener is what the presenter implements to receive raw results from the
 * interactor.
 */
package com.evladex.ekerala.sections.institution.view;

import com.evladex.ekerala.models.response.institution.institutiondetail.InstitutionDetailResponse;
import com.evladex.ekerala.models.response.institution.institutionlist.InstitutionListResponse;

public class InstitutionListener {

    public interface IInstitutionView{
        void onSuccess(InstitutionListResponse response);
        void onDetailSuccess(InstitutionDetailResponse institutionDetailResponse);
        void onFailure(String message);
        /**
         * The position comes straight from the adapter, which passes no RecyclerView.NO_POSITION.
         */
        void onRecyclerClick(int position);
    }

    public interface InstitutionInteractorListener {
        void onInteractorInstitutionListSuccess(InstitutionListResponse response);
        void onInteractorFailure(String message);
        void onInteractorInstitutionDetailSuccess(InstitutionDetailResponse response);
    }

}
