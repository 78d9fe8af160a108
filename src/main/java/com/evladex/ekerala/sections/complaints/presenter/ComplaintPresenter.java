/*
 * Sits between the complaints view and ComplaintInteractor: it passes the view's subject-list and
 * registration requests to the interactor, and relays the interactor's success and failure
 * callbacks to the view. It keeps no request state of its own.
 */
package com.evladex.ekerala.sections.complaints.presenter;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.complaints.ComplaintRegisterResponse;
import com.evladex.ekerala.models.response.complaints.ComplaintsSubjectResponse;
import com.evladex.ekerala.sections.complaints.interactor.ComplaintInteractor;
import com.evladex.ekerala.sections.complaints.view.ComplaintListener;

public class ComplaintPresenter implements ComplaintListener.ComplaintInteractorListener {

    private ComplaintListener.IComplainView mListenerView;
    /**
     * Built during field initialization, before the constructor body stores the view, with this
     * presenter as its listener so that results come back through the three callbacks below.
     */
    private ComplaintInteractor mInteractor =  new ComplaintInteractor(this);

    public ComplaintPresenter(ComplaintListener.IComplainView mListenerView) {
        this.mListenerView = mListenerView;
    }
    @Override
    public void onSubjectInteractorSuccess(ComplaintsSubjectResponse mResponse) {
        mListenerView.onSubjectListSuccess(mResponse);
    }

    @Override
    public void onInteractorFailure(String mResponse) {
        // The failure text reaches the view unchanged; this callback is shared by both requests.
        mListenerView.onFailure(mResponse);
    }

    @Override
    public void onRegisterInteractorSuccess(ComplaintRegisterResponse response) {
       mListenerView.onRegisterSuccess(response);
    }

    public void getSubjectList(String accessToken, JsonObject mJsondata) {
        mInteractor.getSubjectList(accessToken,mJsondata);
    }

    public void registerComplaint_Advice(String headerAuth, JsonObject mJsonobject) {
        // The registration request goes to the interactor's registerDetails method with the same
        // header and body.
        mInteractor.registerDetails(headerAuth,mJsonobject);
    }

}
