/*
 * Callback contracts that connect the layers of the medical screens. MedicalInteractorListener
 * carries network and database results from the interactor up to its listener. MedicalListListener
 * repeats those same results for the view and adds row and phone-icon clicks raised by the two
 * adapters. FragmentChangeListener lets callers ask the hosting activity to add fragments, set the
 * toolbar and lock or unlock the navigation drawer.
 */
package com.evladex.ekerala.sections.medical;

import android.support.v4.app.Fragment;

import com.evladex.ekerala.models.response.medical.medicalList.MedicalCategoryList;
import com.evladex.ekerala.models.response.medical.medicalList.MedicalListResponse;
import com.evladex.ekerala.models.response.medical.medicalSubList.MedicalSubCategoryDetails;
import com.evladex.ekerala.models.response.medical.medicalSubList.MedicalSubListResponse;

import java.util.ArrayList;

public class MedicalListener {

    /**
     * Implemented by MedicalPresenter. Each call reports one outcome of one interactor request,
     * either a success with its data or onFailure.
     */
    public interface MedicalInteractorListener {
        void onSuccessMedicalSubList(MedicalSubListResponse response);

        void onSuccessMedicalList(MedicalListResponse response);

        void onSuccessCategoryListFromDb(ArrayList<MedicalCategoryList> medicalCategoryListData);

        void onSuccessSubCategoryListFromDb(ArrayList<MedicalSubCategoryDetails> mMedicalSubList);

        void onFailure();
    }

    /**
     * isBackStack decides whether the added fragment can later be removed again with the Back key.
     */
    public interface FragmentChangeListener {
        void onFragmentChangeListener(Fragment fragment, boolean isBackStack);

        void onShowHandBurgerMenu(String title);

        void onShowBackButton(String title);

        void lockDrawer();

        void unlockDrawer();
    }

    /**
     * Same result callbacks as MedicalInteractorListener, which MedicalPresenter forwards one to
     * one, plus the click events from MedicalListAdapter and MedicalSubListAdapter.
     */
    public interface MedicalListListener {
        void onSuccessMedicalSubList(MedicalSubListResponse response);

        void onSuccessMedicalList(MedicalListResponse response);

        void onSuccessCategoryListFromDb(ArrayList<MedicalCategoryList> medicalCategoryListData);

        void onSuccessSubCategoryListFromDb(ArrayList<MedicalSubCategoryDetails> mMedicalSubList);

        void onFailure();

        void onPhoneCallClick(MedicalSubCategoryDetails details);

        void onItemClickListener(MedicalCategoryList details);
    }
}
