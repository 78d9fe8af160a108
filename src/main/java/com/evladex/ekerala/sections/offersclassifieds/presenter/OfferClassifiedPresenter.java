/*
 * Sits between the list fragment and the interactor. getList passes the request straight down. The
 * interactor's success and failure callbacks arrive on this presenter, because it hands itself to
 * the interactor, and are forwarded unchanged to the fragment's listener.
 */
package com.evladex.ekerala.sections.offersclassifieds.presenter;

import com.evladex.ekerala.models.response.offersClassifieds.OffersClassifiedsResponse;
import com.evladex.ekerala.sections.offersclassifieds.OfferClassifiedListener;
import com.evladex.ekerala.sections.offersclassifieds.interactor.OffersClassifiedsInteractor;

public class OfferClassifiedPresenter implements OfferClassifiedListener.OfferClassifiedInteractorListener {

    private OfferClassifiedListener.OfferClassifiedListListener mListener;
    private OffersClassifiedsInteractor mInteractor;

    public OfferClassifiedPresenter(OfferClassifiedListener.OfferClassifiedListListener mListener) {
        // Passing this makes the presenter the interactor's listener. No reply can arrive before
        // mListener is set below, since only getList starts a request.
        mInteractor = new OffersClassifiedsInteractor(this);
        this.mListener = mListener;
    }

    public void getList(String deviceId, String category, String lastUpadted) {
        mInteractor.getList(deviceId, category, lastUpadted);
    }


    @Override
    public void onSuccessGetList(OffersClassifiedsResponse response) {
        mListener.onSuccessGetList(response);
    }

    @Override
    public void onFailure() {
        mListener.onFailure();
    }
}
