/*
 * Hosts the common-data screens in one container. It sets up the toolbar and navigation drawer,
 * shows CommonDataListFragment first, and then serves its fragments through FragmentChangeListener
 * by adding fragments, retitling the toolbar and locking or unlocking the drawer on request. Back
 * first closes an open drawer; otherwise it falls through to the default handling, which pops the
 * back stack or finishes.
 */
package com.evladex.ekerala.sections.commonData.view.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.sections.commonData.CommonDataListener;
import com.evladex.ekerala.sections.commonData.view.fragment.CommonDataListFragment;

public class CommonDataActivity extends BaseActivity implements CommonDataListener.FragmentChangeListener {

    @BindView(R.id.appbarlayout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer_Layout;

    @BindView(R.id.nav_view)
    NavigationView mNav_View;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_frame_layout);

        // initUI must run after setContentView, because ButterKnife.bind looks up the drawer and
        // navigation views in the inflated layout.
        initUI();

        registerListeners();

    }

    @Override
    public void initUI() {


        ButterKnife.bind(this);

        setupToolbar(getResources().getString(R.string.meppadi_gramapanchayath), true, 0);

        setUpNavigation(mDrawer_Layout, mNav_View);

        // The first fragment is placed with replace, which clears anything the container holds.
        // It is not on the back stack, so pressing back from it leaves the activity. A recreated
        // activity keeps the fragments restored into fl_container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null)
            loadListFragment();
    }

    private void loadListFragment() {
        CommonDataListFragment mListFragment = new CommonDataListFragment();

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mListFragment).commit();

    }

    @Override
    public void registerListeners() {

    }


    /**
     * Uses add, not replace, so the fragment below stays attached under the new one with its view
     * and state. With addToBackStack, back removes the added fragment and shows the one below
     * again; without it, the added fragment stays until something removes it.
     */
    @Override
    public void onFragmentChangeListener(Fragment fragment, boolean addToBackStack) {


        FragmentTransaction mFrgTransaction = getSupportFragmentManager().beginTransaction();

        if (addToBackStack) {

            mFrgTransaction.add(R.id.fl_container, fragment).addToBackStack("CommonDataActivity").commit();
        } else {

            mFrgTransaction.add(R.id.fl_container, fragment).commit();
        }
    }


    @Override
    public void onShowHandBurgerMenu(String toolbarTitle) {

        setupToolbar(toolbarTitle, true, 0);

        setUpNavigation(mDrawer_Layout, mNav_View);
    }


    @Override
    public void onShowBackButton(String toolbarTitle) {

        // Same setupToolbar call as onShowHandBurgerMenu but with 1 as the third argument, and
        // setUpNavigation is not called again here.
        setupToolbar(toolbarTitle, true, 1);

    }

    @Override
    public void lockDrawer() {

        // Fragments restored after a recreation attach before initUI binds the drawer; their
        // onResume sets the lock again.
        if (mDrawer_Layout != null)
            mDrawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); // Locks the Drawer
    }

    @Override
    public void unlockDrawer() {
        if (mDrawer_Layout != null)
            mDrawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED); // Unlock the Drawer
    }

    @Override
    public void onBackPressed() {

        // The null check covers a back press before the views are bound.
        if (mDrawer_Layout != null && mDrawer_Layout.isDrawerOpen(GravityCompat.START)) {

            mDrawer_Layout.closeDrawer(GravityCompat.START);

        } else
            super.onBackPressed();
    }


}
