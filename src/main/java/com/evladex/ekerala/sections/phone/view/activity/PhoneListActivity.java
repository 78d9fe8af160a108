/*
 * Hosts the phone section in one frame container with a navigation drawer. On first creation it
 * puts PhoneListFragment into fl_container. After that, the fragments drive the toolbar and drawer
 * through the FragmentChangeListener callbacks: the list asks for the hamburger icon with the
 * drawer unlocked, and other screens ask for a back arrow. Further screens are added on top of the
 * current one. Back first closes an open drawer, then pops the fragment back stack.
 */
package com.evladex.ekerala.sections.phone.view.activity;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.sections.phone.PhoneListener;
import com.evladex.ekerala.sections.phone.view.fragment.PhoneListFragment;

public class PhoneListActivity extends BaseActivity implements PhoneListener.FragmentChangeListener {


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
        // A recreated activity keeps the fragments restored into fl_container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null)
            loadListFragment();
    }

    @Override
    public void registerListeners() {

    }

    /**
     * Uses replace, not add, so anything already in the container would be removed. It is reached
     * only when the container is empty.
     */
    private void loadListFragment() {
        PhoneListFragment mPhoneListFragment = new PhoneListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mPhoneListFragment).commit();
    }

    @Override
    public void onFragmentChangeListener(Fragment fragment, boolean isAddToBackstack) {
        // Uses add, so the current fragment stays in the container beneath the new one. With the
        // back-stack entry, Back removes the new fragment and shows the old one again. Without the
        // entry, Back does not remove the new fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isAddToBackstack)
            transaction.add(R.id.fl_container, fragment).addToBackStack("PhoneListActivity").commit();
        else transaction.add(R.id.fl_container, fragment).commit();
    }

    @Override
    public void onShowHandBurgerMenu(String mTitle) {
        // 0: hamburger menu icon
        setupToolbar(mTitle, true, 0);

        // The drawer is set up again each time the hamburger is requested, using the views bound
        // in initUI.
        setUpNavigation(mDrawerLayout, mNavView);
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
    public void onShowBackButton(String mTitle) {
        // 1: back arrow icon
        setupToolbar(mTitle, true, 1);

    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.START))
            mDrawerLayout.closeDrawer(Gravity.START);
        else super.onBackPressed();
    }
}
