/*
 * Relays tourism requests from a screen to a TourismInteractor and hands the interactor's results
 * back to that screen. Calls go down through getTouristList or getTourismDetail, and the
 * interactor answers through the three callbacks here. Each callback forwards its argument
 * unchanged to the listener given at construction.
 */
package com.evladex.ekerala.sections.tourism.presenter;

import com.evladex.ekerala.models.response.Tourism.TourismDetails.TourismDetailResponse;
import com.evladex.ekerala.models.response.Tourism.TourismList.TourismListResponse;
import com.evladex.ekerala.sections.tourism.TourismListeners;
import com.evladex.ekerala.sections.tourism.interactor.TourismInteractor;

public class TourismPresenter implements TourismListeners.TourismInteractorListener {
    private TourismInteractor mInteractor;
    private TourismListeners.TourismListListener mListener;

    public TourismPresenter(TourismListeners.TourismListListener listener) {
        // Passing this makes the presenter the receiver of the interactor's success and failure
        // callbacks.
        this.mInteractor = new TourismInteractor(this);
        this.mListener = listener;
    }

    public void getTouristList(String deviceId, String lastUpdatedAt) {
        mInteractor.getTouristList(deviceId, lastUpdatedAt);
    }

    public void getTourismDetail(String deviceId, String tourId) {
        mInteractor.getTourismDetail(deviceId, tourId);
    }

    @Override
    public void onTourismSuccessInteractorListener(TourismListResponse listResponse) {
        mListener.onTourismSuccessListener(listResponse);
    }

    @Override
    public void onDetailSuccessInteractorListener(TourismDetailResponse detailResponse) {
        mListener.onDetailSuccessListener(detailResponse);
    }

    @Override
    public void onFailure() {
        mListener.onFailure();
    }

}
