/*
 * Hosts the online-services screens in one container under a navigation drawer. On creation it
 * binds the drawer views and shows the list fragment unless one was restored. Fragments then call
 * back into it to push further screens, switch the toolbar between menu and back-button modes, and
 * lock or unlock the drawer.
 */
package com.evladex.ekerala.sections.online.view.activity;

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
import com.evladex.ekerala.sections.online.view.fragment.OnlineListFragment;
import com.evladex.ekerala.sections.ward.view.WardListeners;

public class OnlineServiceActivity extends BaseActivity implements WardListeners.FragmentChangeListener  {


    /**
     * Bound in initUI, so it is null before that, which is why onBackPressed, lockDrawer and
     * unlockDrawer check it.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer_Layout;
    @BindView(R.id.nav_view)
    NavigationView mNav_View;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initUI, because binding searches the window's views
        // for the drawer ids.
        setContentView(R.layout.activity_base_frame_layout);
        initUI();
        registerListeners();
    }



    @Override
    public void registerListeners() {

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only with the drawer closed does it pop a fragment
        // or finish the activity.
        if (mDrawer_Layout != null && mDrawer_Layout.isDrawerOpen(GravityCompat.START))
            mDrawer_Layout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }
    private void loadListFragment() {
        // replace removes whatever is in fl_container, and the list is not put on the back stack,
        // so back from the list leaves the activity.
        OnlineListFragment fragment = new OnlineListFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commit();
    }


    @Override
    public void initUI() {
        ButterKnife.bind(this);
        // A recreated activity keeps the fragments restored into fl_container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null)
            loadListFragment();

    }


    @Override
    public void onFragmentChangeListener(Fragment fragment, boolean isBackStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // add keeps the current fragment in the container underneath. With the back stack, back
        // removes the new fragment and shows the one below. Without it, the new fragment stays
        // until the activity ends.
        if (isBackStack) {
            fragmentTransaction.add(R.id.fl_container, fragment).addToBackStack("Online Activity").commit();
        } else
            fragmentTransaction.add(R.id.fl_container, fragment).commit();
    }

    @Override
    public void onShowHamBurgerMenu(String title) {
        setupToolbar(getResources().getString(R.string.online_service_title), true, 0);
        // Called from OnlineDetailsFragment.onDetach, so leaving the detail screen returns the
        // toolbar to menu mode with navigation set up again.
        setUpNavigation(mDrawer_Layout, mNav_View);
    }

    @Override
    public void onShowBackButton(String title) {
        // OnlineDetailsFragment calls this in every onResume, so back-button mode is reapplied
        // whenever the detail screen returns to the foreground.
        setupToolbar(getResources().getString(R.string.online_service_title), true, 1);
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
        // Called from OnlineDetailsFragment.onDetach, letting the drawer open again once the
        // detail screen is gone.
        if (mDrawer_Layout != null)
            mDrawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

}
