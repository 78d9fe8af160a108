/*
 * Declares the two callback contracts of the education screen. IEducationView receives calls from
 * the presenter and from both adapters, while EducationInteractorListeners is what the presenter
 * implements to hear from the interactor. For each request the DB method fires before the network
 * success or failure method.
 */
package com.evladex.ekerala.sections.education.view;

import com.evladex.ekerala.models.response.education.educationdetails.EducationDetailData;
import com.evladex.ekerala.models.response.education.educationdetails.EducationDetailResponse;
import com.evladex.ekerala.models.response.education.educationlist.EducationListData;
import com.evladex.ekerala.models.response.education.educationlist.EducationListResponse;

import java.util.ArrayList;

public class EducationListeners {

    public interface IEducationView {
        void onSuccessEducationList(EducationListResponse response);

        void onFailureEducationList(String message);

        /**
         * Called by EducationAdapter with the tapped row's adapter position, never NO_POSITION.
         */
        void onRecyclerViewClick(int position);

        void onSuccessDBList(ArrayList<EducationListData> educationList);

        void onCallButtonClick(String number);

        void onSuccessEducationDetails(EducationDetailResponse response);

        void onSuccessEducationDetailsDB(ArrayList<EducationDetailData> detailList);
    }

    public interface EducationInteractorListeners {

        void onSuccessEducationInteractor(EducationListResponse response);
        void onFailureEducationInteractor(String failureResponse);
        void onSuccessInteractorDBList(ArrayList<EducationListData> detailDataList);

        void onSuccessEduDetailInteractor(EducationDetailResponse response);

        void onSuccessEduDetailInteractorDB(ArrayList<EducationDetailData> detailDataList);
    }
}
