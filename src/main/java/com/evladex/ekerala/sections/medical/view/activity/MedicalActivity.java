/*
 * Hosts the medical screens in one frame container, starting with MedicalListFragment. It
 * implements FragmentChangeListener, so callers can add further fragments, set the toolbar and
 * lock or unlock the navigation drawer. The drawer and navigation views are bound by ButterKnife
 * in initUI, which onCreate calls after setting the layout. The drawer methods check for null
 * because they can run before that binding.
 */
package com.evladex.ekerala.sections.medical.view.activity;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.sections.medical.MedicalListener;
import com.evladex.ekerala.sections.medical.view.fragment.MedicalListFragment;

public class MedicalActivity extends BaseActivity implements MedicalListener.FragmentChangeListener {


    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView mNavView;

    @Override
    public void registerListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initUI, because ButterKnife binds views that exist only after this
        // layout is set.
        setContentView(R.layout.activity_base_frame_layout);
        initUI();
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        // A recreated activity keeps the fragments restored into fl_container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null)
            loadListFragment();
    }

    private void loadListFragment() {
        MedicalListFragment listFragment = new MedicalListFragment();
        // Runs on a first start only; a recreated activity keeps its restored fragments.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, listFragment)
                .commit();
    }

    @Override
    public void onFragmentChangeListener(Fragment fragment, boolean isBackStack) {
        // Fragments are added on top rather than replaced, so the previous fragment stays in the
        // container underneath the new one.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (isBackStack) {
            // With the back stack, Back pops the added fragment and reveals the one below. Without
            // it, Back cannot undo the addition.
            ft.add(R.id.fl_container, fragment).addToBackStack("MedicalActivity").commit();
        } else {
            ft.add(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    public void onShowHandBurgerMenu(String title) {
        // Hamburger mode also wires the drawer to the navigation view, which back-button mode
        // skips.
        setupToolbar(title, true, 0);
        setUpNavigation(mDrawerLayout, mNavView);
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
        if (mDrawerLayout != null)
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void unlockDrawer() {
        if (mDrawerLayout != null)
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onBackPressed() {
        // An open drawer consumes Back first. Only when the drawer is closed does Back pop a
        // fragment or finish the activity.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
