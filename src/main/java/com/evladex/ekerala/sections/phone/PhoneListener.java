/*
 * Groups three callback interfaces for the phone section: FragmentChangeListener for the host
 * activity (fragment switches, toolbar title, drawer lock), PhoneInteractorListener for results
 * coming back from PhoneInteractor, and PhoneListListener for the screen that shows them. The last
 * two carry the same result methods, so a presenter can forward each interactor result to the view
 * by the same name.
 */
package com.evladex.ekerala.sections.phone;

import android.support.v4.app.Fragment;

import com.evladex.ekerala.models.response.phone.phoneList.PhoneCategoryList;
import com.evladex.ekerala.models.response.phone.phoneList.PhoneListResponse;
import com.evladex.ekerala.models.response.phone.phoneSubList.PhoneSubCategoryList;
import com.evladex.ekerala.models.response.phone.phoneSubList.PhoneSubListResponse;

import java.util.ArrayList;

public class PhoneListener {

    public interface FragmentChangeListener {
        void onFragmentChangeListener(Fragment fragment, boolean isAddToBackStack);

        void onShowBackButton(String titleName);

        void onShowHandBurgerMenu(String titleName);

        void unlockDrawer();

        void lockDrawer();
    }

    /**
     * PhoneInteractor calls this from Retrofit callbacks for network results and directly for
     * database reads.
     */
    public interface PhoneInteractorListener {

        void onFailure();

        void onSuccessCategoryListFromDb(ArrayList<PhoneCategoryList> phoneCategoryListsFromDb);

        void onSuccessPhoneList(PhoneListResponse response);

        void onSuccessSubCategoryListFromDb(ArrayList<PhoneSubCategoryList> phoneSubCategoryListFromDbs);

        void onSuccessPhoneSubList(PhoneSubListResponse phoneSubResponse);
    }

    /**
     * Besides the forwarded results, this adds the row-click and call-click events raised by the
     * list views.
     */
    public interface PhoneListListener {

        void onSuccessCategoryListFromDb(ArrayList<PhoneCategoryList> phoneCategoryListsFromDb);

        void onFailure();

        void onSuccessSubCategoryListFromDb(ArrayList<PhoneSubCategoryList> phoneSubCategoryListFromDbs);

        void onItemClickListener(PhoneCategoryList categoryList);

        void onSuccessPhoneList(PhoneListResponse response);

        void onPhoneCallClick(PhoneSubCategoryList subCategoryList);

        void onSuccessPhoneSubList(PhoneSubListResponse phoneSubResponse);
    }
}
