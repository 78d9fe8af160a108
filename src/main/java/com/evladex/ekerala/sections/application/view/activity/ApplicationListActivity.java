/*
 * Hosts the application section in a single container, fl_container, with the navigation drawer
 * locked shut. On first creation it places ApplicationListFragment in the container. After that,
 * fragments ask it through FragmentChangeListener to add further fragments on top and to switch
 * the toolbar between a menu title and a back-button title.
 */
package com.evladex.ekerala.sections.application.view.activity;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.sections.application.ApplicationListener;
import com.evladex.ekerala.sections.application.view.fragment.ApplicationListFragment;

public class ApplicationListActivity extends BaseActivity implements ApplicationListener.FragmentChangeListener {


    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer_Layout;
    @BindView(R.id.nav_view)
    NavigationView mNav_View;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        initUI();
        registerListeners();
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        // Locked closed, so the drawer cannot be swiped open on this screen.
        mDrawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // A recreated activity keeps the fragments restored into fl_container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null)
            loadListFragment();
    }

    /**
     * Uses replace rather than add, so anything already in fl_container is removed before the list
     * fragment goes in.
     */
    private void loadListFragment() {
        ApplicationListFragment mFragment = new ApplicationListFragment();
        // Runs on a first start only; a recreated activity keeps its restored fragments.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mFragment)
                .commit();
    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void onFragmentChangeListener(Fragment fragment, boolean mIsAddToBack) {
        // Fragments are added, not replaced, so the earlier fragment stays in the container
        // beneath the new one. With mIsAddToBack the back key pops back to it; without it the new
        // fragment stays until the activity ends.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mIsAddToBack) {
            transaction.add(R.id.fl_container, fragment).addToBackStack("ApplicationListActivity").commit();
        } else {
            transaction.add(R.id.fl_container, fragment).commit();
        }

    }

    @Override
    public void onShowHandBurgerMenu(String mTitle) {
        // The third argument to setupToolbar is 0 here and 1 in onShowBackButton, which is the
        // only difference between the two methods.
        setupToolbar(mTitle, true, 0);
    }

    @Override
    public void onShowBackButton(String mTitle) {
        setupToolbar(mTitle, true, 1);
    }
}
