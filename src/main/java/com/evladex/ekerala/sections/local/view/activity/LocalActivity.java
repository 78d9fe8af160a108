/*
 * Hosts the local section in a single frame container with a navigation drawer. On first creation
 * it places LocalListFragment in the container, then sets the toolbar title and the drawer.
 * Fragments call back through the FragmentChangeListener methods to swap the container's content,
 * switch the toolbar between its two modes, and lock or unlock the drawer. ButterKnife binding in
 * initUI must run before setUpNavigation, which receives the bound drawer and navigation views.
 */
package com.evladex.ekerala.sections.local.view.activity;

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
import com.evladex.ekerala.sections.local.view.fragment.LocalListFragment;
import com.evladex.ekerala.sections.ward.view.WardListeners;

public class LocalActivity extends BaseActivity implements WardListeners.FragmentChangeListener {
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer_Layout;
    @BindView(R.id.nav_view)
    NavigationView mNav_View;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        initUI();
    }

    @Override
    public void initUI() {
        // Binding fills mDrawer_Layout and mNav_View, which stay null until then; this is why the
        // drawer methods below check for null.
        ButterKnife.bind(this);
        // A recreated activity keeps the fragments restored into fl_container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null)
            loadListFragment();
        // The third argument is 0 here and in onShowHamBurgerMenu, and 1 in onShowBackButton.
        setupToolbar(getResources().getString(R.string.local_title), true, 0);
        setUpNavigation(mDrawer_Layout, mNav_View);
    }

    /**
     * The replace is not added to the back stack, so pressing back on the list does not return to
     * an empty container.
     */
    private void loadListFragment() {
        LocalListFragment localListFragment = new LocalListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                localListFragment).commit();
    }

    /**
     * Has nothing to register; the drawer and toolbar are wired in initUI.
     */
    @Override
    public void registerListeners() {

    }

    /**
     * Replaces whatever occupies fl_container. With addToBackStack true, the transaction is
     * recorded under the name "Local Activity", so back restores the previous fragment. With
     * false, back cannot return to the old fragment.
     */
    @Override
    public void onFragmentChangeListener(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            fragmentTransaction.replace(R.id.fl_container, fragment)
                    .addToBackStack("Local Activity").commit();
        } else {
            fragmentTransaction.replace(R.id.fl_container, fragment).commit();
        }
    }

    /**
     * Sets the toolbar mode with 0, as initUI does, and sets up drawer navigation again for the
     * restored hamburger menu.
     */
    @Override
    public void onShowHamBurgerMenu(String title) {
        setupToolbar(title, true, 0);
        setUpNavigation(mDrawer_Layout, mNav_View);
    }

    /**
     * Uses mode 1 for a back-button toolbar; navigation is not set up again here.
     */
    @Override
    public void onShowBackButton(String title) {
        setupToolbar(title,true,1);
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

    /**
     * An open drawer consumes the back press. Only with the drawer closed can back pop a fragment
     * stacked by onFragmentChangeListener or leave the activity.
     */
    @Override
    public void onBackPressed() {
        // Close drawer on back press.
        if (mDrawer_Layout != null && mDrawer_Layout.isDrawerOpen(Gravity.START)) {
            mDrawer_Layout.closeDrawer(Gravity.START);
        } else super.onBackPressed();
    }
}
