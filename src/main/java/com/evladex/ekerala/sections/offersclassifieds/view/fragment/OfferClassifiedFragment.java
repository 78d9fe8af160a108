/*
 * Shows the entry screen with two cards, offers and classifieds. A tap on either card builds an
 * OfferClassifiedListFragment whose "id" argument names the category, and asks the host activity
 * to add it on the back stack. The lifecycle callbacks keep the hamburger title and an unlocked
 * drawer. The list screen swaps these for a back button and a locked drawer.
 */
package com.evladex.ekerala.sections.offersclassifieds.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.sections.offersclassifieds.OfferClassifiedListener;

public class OfferClassifiedFragment extends BaseFragment {

    @BindView(R.id.layoutOffers)
    CardView mCardViewOffers;
    @BindView(R.id.layoutClassifieds)
    CardView mCardViewClassifieds;
    private OfferClassifiedListener.FragmentChangeListener mFragmentListener;

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
        // The host activity must implement FragmentChangeListener, or this cast throws
        // ClassCastException when the fragment attaches.
        mFragmentListener = (OfferClassifiedListener.FragmentChangeListener) mContext;
        mFragmentListener.unlockDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the hamburger toolbar and unlocked drawer each time this fragment resumes.
        mFragmentListener.onShowHandBurgerMenu(getResources().getString(R.string.offers_and_classifieds));
        mFragmentListener.unlockDrawer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentListener.onShowHandBurgerMenu(getResources().getString(R.string.offers_and_classifieds));
        mFragmentListener.unlockDrawer();
    }

    @Override
    public void initUI() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers_classifieds, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initUI();
    }

    @Override
    public void registerListeners() {

    }


    @OnClick(R.id.layoutOffers)
    public void loadOffersList() {
        navigateToSubList("OFFERS");
    }

    @OnClick(R.id.layoutClassifieds)
    public void loadClassifiedsList() {
        navigateToSubList("CLASSIFIEDS");
    }

    /**
     * The type string becomes the "id" argument, which OfferClassifiedListFragment matches to pick
     * its title and request category. Passing true puts the transaction on the back stack, so the
     * back button returns here.
     */
    private void navigateToSubList(String type) {
        OfferClassifiedListFragment mFragment = new OfferClassifiedListFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("id", type);
        mFragment.setArguments(mBundle);
        mFragmentListener.onFragmentChangeListener(mFragment, true);
    }
}
