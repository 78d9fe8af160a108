/*
 * Relays decision requests from a view to a DecisionInteractor and passes each interactor callback
 * straight back to the view, unchanged. The presenter builds its own interactor, registering
 * itself as that interactor's listener, so results arrive through the four
 * DecisionInteractorListener methods and are forwarded to the IDecisionView given to the
 * constructor.
 */
package com.evladex.ekerala.sections.decisions.presenter;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.decisions.decisiondetails.DecisionDetailResponse;
import com.evladex.ekerala.models.response.decisions.decisionlist.DecisionDataDetails;
import com.evladex.ekerala.models.response.decisions.decisionlist.DecisionResponse;
import com.evladex.ekerala.sections.decisions.DecisionListener;
import com.evladex.ekerala.sections.decisions.interactor.DecisionInteractor;

import java.util.ArrayList;

public class DecisionPresenter implements DecisionListener.DecisionInteractorListener {
    /**
     * Field initializer, so it runs before the constructor body assigns mListener.
     */
    DecisionInteractor mInteractor = new DecisionInteractor(this);


    DecisionListener.IDecisionView mListener;

    public DecisionPresenter(DecisionListener.IDecisionView mListener) {
        this.mListener = mListener;
    }


    /**
     * Sends the request body as given; nothing is returned here, and the outcome comes back
     * through the listener methods below.
     */
    public void getDecisionList(JsonObject object) {
        mInteractor.getDecisionList(object);
    }

    @Override
    public void onDecisionInteractorSuccess(DecisionResponse decisionResponse) {
        mListener.onDecisionSuccess(decisionResponse);
    }

    @Override
    public void onDecisionInteractorFailure() {
        mListener.onDecisionFailure();
    }

    @Override
    public void onDecisionDetailSuccessInteractor(DecisionDetailResponse decisionDetailResponse) {
        mListener.onDecisionDetailSuccess(decisionDetailResponse);
    }

    @Override
    public void onDecissionDbSuccessInteractor(ArrayList<DecisionDataDetails> decisionDetailData) {
        mListener.onDecisionDbSuccess(decisionDetailData);
    }

    /**
     * Arguments go in the order device id, then decision id, as the interactor call expects.
     */
    public void getDetailDecisionData(String deviceID, String id) {
        mInteractor.getDetailDecision(deviceID, id);
    }
}
