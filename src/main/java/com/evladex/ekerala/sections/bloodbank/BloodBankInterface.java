/*
 * Declares the two callback contracts of the blood bank screen. The interactor reports to a
 * BloodBankInteractorListener, which the presenter implements, and the presenter relays the
 * results to an IBloodView that the screen implements. The view's methods also receive list taps
 * from the adapters.
 */
package com.evladex.ekerala.sections.bloodbank;

import com.evladex.ekerala.models.response.bloodbank.BloodBankDetailData;
import com.evladex.ekerala.models.response.bloodbank.BloodBankDetailResponse;

import java.util.ArrayList;

public class BloodBankInterface {

    public interface IBloodView {
        void onSuccess(BloodBankDetailResponse response);

        void onFailure(String responseString);

        /**
         * Receives rows read from the local Realm cache, which can arrive before onSuccess for the
         * same request.
         */
        void onSuccessDB(ArrayList<BloodBankDetailData> bloodBankDetailDataArrayList);

        void onCallButtonClick(String phoneNumber);

        void onBloodGroupSelected(int pos);
    }

    public interface BloodBankInteractorListener {

        void onInteractorSuccess(BloodBankDetailResponse response);

        void onInteractorFailure(String responseString);

        void onInteractorDBSuccess(ArrayList<BloodBankDetailData> bloodBankDetailDataArrayList);
    }
}
