/*
 * Passes development requests from a view to a DevelopmentInteractor and passes the interactor's
 * results back to that view. The view calls one of the three get methods. The interactor later
 * answers through the On... callbacks, which reach this class because it hands itself to the
 * interactor. Each callback gives its data unchanged to the matching IDevelopmentView method, so
 * the presenter holds no state beyond these two references.
 */
package com.evladex.ekerala.sections.development.presenter;

import com.google.gson.JsonObject;
import com.evladex.ekerala.models.response.development.developmentdetails.DevelopmentDetailResponse;
import com.evladex.ekerala.models.response.development.developmentlist.DevelopmentListResponse;
import com.evladex.ekerala.models.response.development.developmenttitlelist.DevelopmentTitleListResponse;
import com.evladex.ekerala.sections.development.DevelopmentListeners;
import com.evladex.ekerala.sections.development.interactor.DevelopmentInteractor;

public class DevelopmentPresenter implements DevelopmentListeners.DevelopmentInteractorListiners {

    
    /**
     * Built during field initialisation, before the constructor body runs, with this presenter as
     * the listener for every interactor result.
     */
    private DevelopmentInteractor mDevInteractor=new DevelopmentInteractor(this);
    private DevelopmentListeners.IDevelopmentView iDevelopmentView;
    public DevelopmentPresenter(DevelopmentListeners.IDevelopmentView iDevelopmentView) {
        this.iDevelopmentView=iDevelopmentView;

    }

    /**
     * Asks for the year list. The answer comes back through OnDevelopmentListInteractorSuccess or
     * OnDvelopmentListInteractorFailure.
     */
    public void getDevelopmentList(String deviceId){
        mDevInteractor.fetchDevelopmentYears(deviceId);

    }


    @Override
    public void OnDevelopmentListInteractorSuccess(DevelopmentListResponse data) {
        iDevelopmentView.onDevelopmentListSuccess(data);

    }

    @Override
    public void OnDvelopmentListInteractorFailure(String message) {
        iDevelopmentView.onFailure(message);

    }

    @Override
    public void OnDevelopmentTitleListInteractorSuccess(DevelopmentTitleListResponse data) {
        iDevelopmentView.onDevelopmentTitleSuccess(data);

    }

    @Override
    public void onDevelopmentDetailInteractorListenerSuccess(DevelopmentDetailResponse data) {
        iDevelopmentView.onDevelopmentDetailSuccess(data);

    }


    public void getDevelopmentTitleList(JsonObject jsonObject){
        mDevInteractor.getDevelopmentTitle(jsonObject);
    }


    public void getDevelopmentDetails(String deviceId,String developmentId){
       mDevInteractor.fetchDevelopmentDetails(deviceId,developmentId);
    }

}
