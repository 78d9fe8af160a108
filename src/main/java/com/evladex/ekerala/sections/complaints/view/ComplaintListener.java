/*
 * Holds the two callback contracts of the complaints screen. IComplainView is what the presenter
 * calls on the view, and ComplaintInteractorListener is what the interactor calls on the
 * presenter.
 */
package com.evladex.ekerala.sections.complaints.view;

import com.evladex.ekerala.models.response.complaints.ComplaintRegisterResponse;
import com.evladex.ekerala.models.response.complaints.ComplaintsSubjectResponse;

public class ComplaintListener {

    public interface IComplainView{
        void onSubjectListSuccess(ComplaintsSubjectResponse mResponse);
        /**
         * A single failure callback serves both the subject-list request and the registration
         * request.
         */
        void onFailure(String mResponse);
        void onRegisterSuccess(ComplaintRegisterResponse response);


    }

    public interface ComplaintInteractorListener{
        void onSubjectInteractorSuccess(ComplaintsSubjectResponse mResponse);
        void onInteractorFailure(String mResponse);
        void onRegisterInteractorSuccess(ComplaintRegisterResponse response);


    }


}
