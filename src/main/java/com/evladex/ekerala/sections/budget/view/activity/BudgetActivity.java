/*
 * Hosts the budget screen. It inflates a frame layout with a navigation drawer, places the budget
 * list fragment in the container, and acts as the FragmentChangeListener that fragments call to
 * swap content, set the toolbar and lock or unlock the drawer. The drawer fields must be bound
 * before any fragment calls back, which initUI ensures by binding before it loads the list.
 */
package com.evladex.ekerala.sections.budget.view.activity;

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
import com.evladex.ekerala.sections.budget.view.fragment.BudgetListFragment;
import com.evladex.ekerala.sections.ward.view.WardListeners;

public class BudgetActivity extends BaseActivity implements WardListeners.FragmentChangeListener {
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer_Layout;
    @BindView(R.id.nav_view)
    NavigationView mNav_View;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        initUI();

        // Sets the initial title. The list fragment's onResume later calls onShowHamBurgerMenu,
        // which sets the title again and wires up the drawer.
        setupToolbar(getResources().getString(R.string.budjet_title), true, 0);
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        loadListFragment();
    }

    @Override
    public void registerListeners() {

    }

    /**
     * Uses replace with no back stack entry, so the list is the root screen, and pressing back on
     * it falls through to the activity.
     */
    private void loadListFragment() {
        BudgetListFragment listFragment = new BudgetListFragment();
        getSupportFragmentManager().beginTransaction().
                replace(R.id.fl_container, listFragment).commit();
    }

    @Override
    public void onFragmentChangeListener(Fragment fragment, boolean addFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // With addFragment true the transaction joins the back stack, so back pops the new
        // fragment. Otherwise the fragment is added over the current one and back does not remove
        // it.
        if (addFragment) {
            transaction.add(R.id.fl_container, fragment).addToBackStack("Budget Activity").commit();
        } else {
            transaction.add(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    public void onShowHamBurgerMenu(String title) {
        setupToolbar(title, true, 0);
        setUpNavigation(mDrawer_Layout, mNav_View);
    }

    @Override
    public void onShowBackButton(String title) {
        setupToolbar(title, true, 1);
    }

    @Override
    public void lockDrawer() {
        mDrawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void unlockDrawer() {
        mDrawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onBackPressed() {
        // An open start drawer is closed first, so back neither pops a fragment nor leaves the
        // screen while the menu is showing.
        if (mDrawer_Layout != null && mDrawer_Layout.isDrawerOpen(GravityCompat.START)) {
            mDrawer_Layout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
