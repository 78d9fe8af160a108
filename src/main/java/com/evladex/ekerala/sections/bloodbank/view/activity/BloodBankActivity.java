/*
 * Hosts the blood bank screens in one frame container. On first creation it shows the category
 * list, locks the navigation drawer closed and sets the toolbar title. Fragments request
 * navigation through onFragmentChangeListener and request toolbar changes through the two onShow
 * callbacks.
 */
package com.evladex.ekerala.sections.bloodbank.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.sections.bloodbank.view.fragment.BloodBankCategoryFragment;
import com.evladex.ekerala.sections.ward.view.WardListeners;

public class BloodBankActivity extends BaseActivity implements WardListeners.FragmentChangeListener {

    /**
     * Filled by ButterKnife.bind in initUI, so it is null until initUI runs.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer_Layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        setSupportActionBar(findViewById(R.id.toolbar));
        initUI();
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        // Locked closed, so the drawer cannot be swiped open on this screen.
        mDrawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // replace empties fl_container before adding, so the category list is the only base
        // screen. A recreated activity keeps the fragments restored into fl_container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null)
            loadListFragment();
        // Uses the same toolbar mode value as onShowBackButton.
        setupToolbar(getResources().getString(R.string.blood_bank_title), true, 1);
    }

    private void loadListFragment() {
        BloodBankCategoryFragment mBloodEntry = new BloodBankCategoryFragment();
        // commit is asynchronous, so the fragment is not yet attached when initUI returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mBloodEntry).commit();
    }

    @Override
    public void registerListeners() {
        /* Not used */
    }

    @Override
    public void lockDrawer() {
        /* Not used */
    }

    @Override
    public void unlockDrawer() {
        /* Not used */
    }

    /**
     * Uses add rather than replace, so the new fragment stacks on top of the current one, which
     * stays in fl_container. With addToBackStack set, Back pops the new fragment and reveals the
     * one beneath. Without it, the added fragment cannot be popped.
     */
    @Override
    public void onFragmentChangeListener(Fragment mFragment, boolean addToBackStack) {
        FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack)
            mFragTransaction.add(R.id.fl_container, mFragment).addToBackStack("BloodBankActivity").commit();
        else
            mFragTransaction.add(R.id.fl_container, mFragment).commit();
    }

    @Override
    public void onShowHamBurgerMenu(String mTitle) {
        setupToolbar(mTitle, true, 0);
    }

    @Override
    public void onShowBackButton(String mTitle) {
        setupToolbar(mTitle, true, 1);
    }
}
