/*
 * Groups the two callback contracts of the online-services screens. The interactor uses one to
 * hand results to the presenter, and the presenter and adapter use the other to reach the view.
 */
package com.evladex.ekerala.sections.online;

import com.evladex.ekerala.models.response.onlineservices.onlineDetail.OnlineDetailResponse;
import com.evladex.ekerala.models.response.onlineservices.onlineList.OnlineResponse;

public class onlineListInterface {

    /**
     * Callbacks from OnlineInteractor to the presenter.
     */
    public interface onlineInteractorListener {
        void onSuccessListInteractor(OnlineResponse response);
        void onFailure(String Message);
        void onSuccessDetailInteractor(OnlineDetailResponse response);
    }

    public interface IOnlineView {
        void onSuccessList(OnlineResponse response);
        void onFailure(String message);
        void onSuccessDetail(OnlineDetailResponse response);
        /**
         * OnlineAdapter calls this with a tapped row's adapter position, after checking that it is
         * not NO_POSITION.
         */
        void onRecyclerViewClick(int position);
    }
}
