/*
 * Sits between the view and ApplicationInteractor. The view's fetch requests pass straight to the
 * interactor, and the interactor's callbacks are relayed unchanged to the view listener. The
 * presenter keeps no state beyond the two references.
 */
package com.evladex.ekerala.sections.application.presenter;

import com.evladex.ekerala.models.response.application.applicationDetails.ApplicationDetailResponse;
import com.evladex.ekerala.models.response.application.applicationList.ApplicationListResponse;
import com.evladex.ekerala.sections.application.ApplicationListener;
import com.evladex.ekerala.sections.application.interactor.ApplicationInteractor;

public class ApplicationPresenter implements ApplicationListener.ApplicationInteractorListener {

    private ApplicationListener.ApplicationListListener mListener;
    /**
     * Created with this as its listener during field initialization, before the constructor body
     * sets mListener. No callback can arrive until a get method is called, and by then mListener
     * is set.
     */
    private ApplicationInteractor mInteractor = new ApplicationInteractor(this);

    public ApplicationPresenter(ApplicationListener.ApplicationListListener listener) {
        this.mListener = listener;
    }

    public void getApplicationList(String mDeviceId, String mLastUpdatedAt) {
        mInteractor.getApplicationList(mDeviceId, mLastUpdatedAt);

    }

    @Override
    public void onSuccessApplicationList(ApplicationListResponse response) {
        mListener.onSuccessApplicationList(response);
    }

    @Override
    public void onDetailSuccessListener(ApplicationDetailResponse response) {
        mListener.onDetailSuccessListener(response);
    }

    @Override
    public void onFailure() {
        mListener.onFailure();
    }

    public void getApplicationDetails(String deviceId, String postId) {
        mInteractor.getApplicationDetails(deviceId, postId);
    }
}
