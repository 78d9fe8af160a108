/*
 * Hosts the vehicle screens in one container with a navigation drawer. onCreate sets the frame
 * layout and toolbar, then initUI binds the drawer views, shows the category list fragment on a
 * fresh start, and sets up the toolbar and drawer. After that, fragments drive the activity
 * through the change-listener methods: swapping the content fragment, switching the toolbar title
 * and mode, and locking or unlocking the drawer.
 */
package com.evladex.ekerala.sections.vehicle.view.activity;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.sections.vehicle.view.fragment.VehicleListFragment;
import com.evladex.ekerala.sections.ward.view.WardListeners;

public class VehicleActivity extends BaseActivity implements WardListeners.FragmentChangeListener {
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer_Layout;
    @BindView(R.id.nav_view)
    NavigationView mNav_View;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initUI();
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        // A recreated activity keeps the fragments restored into fl_container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null)
            loadListFragment();
        setupToolbar(getResources().getString(R.string.vehicle), true, 0);
        setUpNavigation(mDrawer_Layout, mNav_View);
    }

    /**
     * Nothing to register; no view listeners are attached by the activity itself.
     */
    @Override
    public void registerListeners() {
    }

    //Vehicle list landing fragment
    private void loadListFragment() {
        VehicleListFragment mListFragment = new VehicleListFragment();
        // Runs on a first start only. It is not put on the back stack, so back from it leaves the
        // activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mListFragment).commit();
    }

    @Override
    public void onFragmentChangeListener(Fragment fragment, boolean addtoBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // With addtoBackStack true, back returns to the fragment being replaced; otherwise that
        // fragment is dropped and back skips past it.
        if (addtoBackStack) {
            transaction.replace(R.id.fl_container, fragment).
                    addToBackStack("BloodBankActivity").commit();
        } else {
            transaction.replace(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    public void onShowHamBurgerMenu(String title) {
        // Calls setUpNavigation again as well as resetting the toolbar, which onShowBackButton
        // does not do.
        setupToolbar(title, true, 0);
        setUpNavigation(mDrawer_Layout, mNav_View);
    }

    @Override
    public void onShowBackButton(String title) {
        setupToolbar(title, true, 1);
    }

    /**
     * Fragments restored on recreation attach before initUI binds the drawer; they set the lock
     * again when they resume.
     */
    @Override
    public void lockDrawer() {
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
        // An open drawer takes the back press first, so one press closes it and a later press goes
        // on to pop the back stack or finish the activity.
        if (mDrawer_Layout != null && mDrawer_Layout.isDrawerOpen(GravityCompat.START)) {
            mDrawer_Layout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

}
