/*
 * Hosts the education screens in a single frame container, with the drawer locked shut. On first
 * creation it places the category list fragment. Later screens arrive through
 * onFragmentChangeListener, which swaps the container's fragment and can record a back-stack entry
 * so that Back returns to the previous one. The fragments set the toolbar title and mode through
 * the two onShow callbacks.
 */
package com.evladex.ekerala.sections.education.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.sections.education.view.fragment.EducationFragmentList;
import com.evladex.ekerala.sections.ward.view.WardListeners;

public class EducationActivity extends BaseActivity implements WardListeners.FragmentChangeListener{

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer_Layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        initUI();
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        // Locked closed, so a swipe cannot open it on this screen.
        mDrawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // A recreated activity keeps the fragments restored into fl_container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null)
            loadListFragment();
        setupToolbar(getResources().getString(R.string.education_title), true, 1);
    }

    /**
     * Loads the fragment containing the list of Education category.
     */
    private void loadListFragment() {
        EducationFragmentList mFragment = new EducationFragmentList();
        // Added without a back-stack entry, so Back from the list finishes the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mFragment).commit();
    }

    @Override
    public void lockDrawer() {

    }

    @Override
    public void unlockDrawer() {

    }

    @Override
    public void onFragmentChangeListener(Fragment mFragment, boolean addtoBackStack) {
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (addtoBackStack) {
            // Each call adds an entry under the same name, so Back pops one screen at a time.
            mFragmentTransaction.replace(R.id.fl_container, mFragment)
                    .addToBackStack("Education Activity").commit();
        } else {
            mFragmentTransaction.replace(R.id.fl_container, mFragment).commit();
        }
    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void onShowHamBurgerMenu(String mToolbarTitle) {
        setupToolbar(mToolbarTitle,true, 0);
    }

    @Override
    public void onShowBackButton(String mToolbarTitle) {
        setupToolbar(mToolbarTitle,true, 1);
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first and takes the Back press; otherwise Back pops a fragment
        // or finishes the activity.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }
}
