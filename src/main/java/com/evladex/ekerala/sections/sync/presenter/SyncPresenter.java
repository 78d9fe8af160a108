/*
 * Forwards each section's sync request from the view to a SyncInteractor and relays the
 * interactor's per-position success or failure back to the view's ISyncData listener. The
 * presenter registers itself as the interactor's listener, so the position value passes through
 * both layers unchanged.
 */
package com.evladex.ekerala.sections.sync.presenter;

import com.google.gson.JsonObject;
import com.evladex.ekerala.sections.sync.interactor.SyncInteractor;
import com.evladex.ekerala.sections.sync.view.SyncInterface;

public class SyncPresenter implements SyncInterface.SyncInteractorListener {
    private SyncInterface.ISyncData mSyncListener;

    private SyncInteractor mInteractor;

    public SyncPresenter(SyncInterface.ISyncData listener) {
        // The interactor opens its Realm instance here, so the presenter has to be constructed on
        // the thread where the network callbacks and inserts will run.
        this.mInteractor = new SyncInteractor(this);
        this.mSyncListener = listener;
    }

    public void getNewsList(JsonObject object, int position) {
        mInteractor.getNewsList(object, position);
    }

    public void getDecisionList(JsonObject object, int position) {
        mInteractor.getDecisionList(object, position);

    }

    public void getEmployment(JsonObject object, int position) {
        mInteractor.getEmploymentList(object, position);
    }

    public void getPhoneList(String deviceId, int position) {
        mInteractor.getPhoneList(deviceId, position);
    }

    public void getMedicalList(String deviceId, int position) {
        mInteractor.getMedicalList(deviceId, position);
    }

    public void getVehicleList(String deviceId, int position) {
        mInteractor.getVehicleList(deviceId, position);
    }

    public void getEmployeeList(String deviceId, int position) {
        mInteractor.getEmployeeList(deviceId, position);
    }

    public void getEducationList(String deviceId, int position) {
        mInteractor.getEducationList(deviceId, position);
    }


    @Override
    public void onSyncInteractorSuccess(int position) {
        // Reached from inside the interactor's Realm transaction, so the view's onSyncSuccess runs
        // before that insert has committed.
        mSyncListener.onSyncSuccess(position);
    }

    @Override
    public void onSyncInteractorFailure(int position) {
        // Every failure path, empty data included, ends here with only the position and no reason
        // attached.
        mSyncListener.onSyncFailure(position);
    }
}
