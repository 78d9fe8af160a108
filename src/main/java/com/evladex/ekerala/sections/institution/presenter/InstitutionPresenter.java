/*
 * Sits between an institution view and an InstitutionInteractor. View requests go unchanged to the
 * interactor, and its results come back through the InstitutionInteractorListener methods
 * implemented here, which relay them to the view's onSuccess, onDetailSuccess or onFailure. The
 * interactor is built in a field initializer with this presenter as its listener, so it exists
 * before the constructor body stores the view.
 */
package com.evladex.ekerala.sections.institution.presenter;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.institution.institutiondetail.InstitutionDetailResponse;
import com.evladex.ekerala.models.response.institution.institutionlist.InstitutionListResponse;
import com.evladex.ekerala.sections.institution.interactor.InstitutionInteractor;
import com.evladex.ekerala.sections.institution.view.InstitutionListener;

public class InstitutionPresenter implements InstitutionListener.InstitutionInteractorListener {

    private InstitutionListener.IInstitutionView mListiner;
    private InstitutionInteractor mInteractor=new InstitutionInteractor(this);

    public InstitutionPresenter(InstitutionListener.IInstitutionView iInstitutionView) {
        mListiner=iInstitutionView;
    }

    public void getInstitutionList(JsonObject requestBody) {
        mInteractor.getInstitutionList(requestBody);
    }

    @Override
    public void onInteractorInstitutionListSuccess(InstitutionListResponse institutionListResponse) {
        mListiner.onSuccess(institutionListResponse);
    }

    @Override
    public void onInteractorFailure(String message) {
        mListiner.onFailure(message);
    }

    @Override
    public void onInteractorInstitutionDetailSuccess(InstitutionDetailResponse detailResponse) {
        mListiner.onDetailSuccess(detailResponse);
    }

    public void getInstitutionDetails(String deviceId,String institutionId) {
        mInteractor.getInstitutionDetails(deviceId,institutionId);
    }
}
