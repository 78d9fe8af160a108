/*
 * Holds the callback contracts of the offers and classifieds screens. Network results travel from
 * the interactor to the presenter and then to the list fragment through the two list interfaces.
 * Fragments drive the host activity's screens, toolbar and drawer through the third.
 */
package com.evladex.ekerala.sections.offersclassifieds;

import android.support.v4.app.Fragment;

import com.evladex.ekerala.models.response.offersClassifieds.OffersClassifiedsResponse;

public class OfferClassifiedListener {
    public interface OfferClassifiedListListener {
        void onSuccessGetList(OffersClassifiedsResponse response);

        void onFailure();
    }

    public interface OfferClassifiedInteractorListener {
        void onSuccessGetList(OffersClassifiedsResponse response);

        void onFailure();
    }

    public interface FragmentChangeListener {
        void onFragmentChangeListener(Fragment fragment, boolean isBackStack);
        void onShowHandBurgerMenu(String title);
        void onShowBackButton(String title);
        void lockDrawer();
        void unlockDrawer();
    }
}
