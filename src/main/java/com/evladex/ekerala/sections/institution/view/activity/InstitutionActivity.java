/*
 * Hosts the institution screens in one frame container with a navigation drawer. On first creation
 * it puts the list fragment in the container. Later fragments arrive through
 * onFragmentChangeListener and drive the toolbar and drawer through the other
 * FragmentChangeListener callbacks, so the activity keeps no state beyond its two bound views.
 */
package com.evladex.ekerala.sections.institution.view.activity;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.sections.institution.view.fragment.InstitutionListFragment;
import com.evladex.ekerala.sections.ward.view.WardListeners;

public class InstitutionActivity extends BaseActivity implements WardListeners.FragmentChangeListener {

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer_Layout;

    @BindView(R.id.nav_view)
    NavigationView mNav_View;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, because ButterKnife.bind looks up the drawer and
        // navigation views in it.
        setContentView(R.layout.activity_base_frame_layout);
        initUI();
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        // A recreated activity keeps the fragments restored into fl_container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null)
            loadListFragment();
        setupToolbar(getResources().getString(R.string.relatedInstitutions), true, 0);
        setUpNavigation(mDrawer_Layout, mNav_View);
    }

    @Override
    public void registerListeners() {

    }

    private void loadListFragment() {
        InstitutionListFragment fragment = new InstitutionListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace rather than add, so the list is the only fragment in the container.
        fragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit();
    }


    @Override
    public void onFragmentChangeListener(Fragment fragment, boolean addTOBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
        if (addTOBackStack) {
            // add keeps the list fragment under the new one, and with the back stack entry, Back
            // removes the new fragment and shows the list again.
            mFragmentTransaction.add(R.id.fl_container, fragment).addToBackStack("Institution Activity").commit();
        } else {
            // Without a back stack entry, Back does not pop this fragment and falls through to the
            // activity's default handling instead.
            mFragmentTransaction.add(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    public void onShowHamBurgerMenu(String tilte) {
        // Restores the drawer toolbar with 0 as the last setupToolbar argument and wires the
        // navigation again. onShowBackButton passes 1 instead and leaves the navigation as it is.
        setupToolbar(tilte, true, 0);
        setUpNavigation(mDrawer_Layout, mNav_View);
    }

    @Override
    public void onShowBackButton(String tilte) {
        setupToolbar(tilte, true, 1);
    }

    @Override
    public void lockDrawer() {
        // Fragments restored after a recreation attach before initUI binds the drawer; their
        // onResume sets the lock again.
        if (mDrawer_Layout != null)
            mDrawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void unlockDrawer() {
        if (mDrawer_Layout != null)
            mDrawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first Back press; only once it is closed does Back pop a
        // fragment or leave the activity.
        if (mDrawer_Layout != null && mDrawer_Layout.isDrawerOpen(GravityCompat.START)) {
            mDrawer_Layout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

}
