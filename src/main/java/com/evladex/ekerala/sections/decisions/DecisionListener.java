/*
 * Declares the callbacks of the decisions screen. IDecisionView is what the presenter calls on the
 * view, and DecisionInteractorListener is what DecisionInteractor calls on the presenter, with
 * separate callbacks for the cached list, the network list and a single decision's detail.
 */
package com.evladex.ekerala.sections.decisions;

import com.evladex.ekerala.models.response.decisions.decisiondetails.DecisionDetailResponse;
import com.evladex.ekerala.models.response.decisions.decisionlist.DecisionDataDetails;
import com.evladex.ekerala.models.response.decisions.decisionlist.DecisionResponse;

import java.util.ArrayList;

public class DecisionListener {

    /**
     * Model interface between View to Presenter
     */
    public interface IDecisionView{
        void onDecisionSuccess(DecisionResponse mResponse);
        /**
         * The failure callback carries no argument, so the view cannot tell a transport error from
         * an empty reply.
         */
        void onDecisionFailure();
        void onDecisionDetailSuccess(DecisionDetailResponse  mResponse);
        void onRecyclerViewClick(int position);
        void onDecisionDbSuccess(ArrayList<DecisionDataDetails> data);
    }

    /**
     * Interface Between Presenter to Model
     */
    public interface DecisionInteractorListener{
        void onDecisionInteractorSuccess(DecisionResponse response);
        void onDecisionInteractorFailure();
        void onDecisionDetailSuccessInteractor(DecisionDetailResponse response);
        /**
         * DecisionInteractor calls this with the cached list before it sends the network request.
         */
        void onDecissionDbSuccessInteractor(ArrayList<DecisionDataDetails> data);

    }

}
