package com.evladex.ekerala.sections.offersclassifieds.view.activity;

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
import com.evladex.ekerala.sections.offersclassifieds.OfferClassifiedListener;
import com.evladex.ekerala.sections.offersclassifieds.view.fragment.OfferClassifiedFragment;

/**
 * Hosts this section's fragments in fl_container and acts as their FragmentChangeListener.
 * Fragments cast their Context to that interface in onAttach, so this activity must keep
 * implementing it.
 */
public class OffersClassifiedsActivity extends BaseActivity implements OfferClassifiedListener.FragmentChangeListener {

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView mNavView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        initUI();
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        // A recreated activity has its fragments, and its back stack, restored already.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            loadListFragment();
        }
    }

    private void loadListFragment() {
        // The root fragment is committed without a back stack entry, so pressing back on it leaves
        // the activity.
        OfferClassifiedFragment mFragment = new OfferClassifiedFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container, mFragment)
                .commit();
    }

    @Override
    public void onFragmentChangeListener(Fragment mFragment, boolean addToBackStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            // Add the fragment to the activity, pushing this transaction
            // on to the back stack.
            ft.add(R.id.fl_container, mFragment).
                    addToBackStack("OffersClassifiedsActivity").commit();
        } else {
            ft.add(R.id.fl_container, mFragment).commit();
        }
    }

    @Override
    public void onShowHandBurgerMenu(String title) {
        // This uses 0 and sets up the drawer, while onShowBackButton uses 1 without a drawer. Keep
        // the two paths distinct.
        setupToolbar(title, true, 0);
        setUpNavigation(mDrawerLayout, mNavView);
    }

    @Override
    public void onShowBackButton(String title) {
        setupToolbar(title, true, 1);
    }

    @Override
    public void lockDrawer() {
        // The list screens show a back button, so the drawer is locked closed to stop it being
        // swiped open.
        // Null while a restored fragment attaches, before the views are bound; the fragment
        // sets the lock again when it resumes.
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public void unlockDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only when the drawer is closed does it pop the back
        // stack or finish.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START))
            mDrawerLayout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }
}
