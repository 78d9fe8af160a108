/*
 * Hosts the ward screens in the single container R.id.fl_container, starting with
 * WardListFragment, and acts as the FragmentChangeListener for the fragments it shows. New screens
 * are added on top rather than replacing the one below, so earlier fragments stay in the
 * container. The toolbar switches between the hamburger and back-button variants on request, and
 * only the hamburger variant re-runs the navigation setup.
 */
package com.evladex.ekerala.sections.ward.view.activity;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.sections.ward.view.fragment.WardListFragment;

public class WardActivity extends BaseActivity implements WardListeners.FragmentChangeListener {
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer_Layout;
    @BindView(R.id.nav_view)
    NavigationView mNav_View;

    int fragmentMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        initUI();
    }

    @Override
    public void initUI() {
        // Binding must come before setUpNavigation and before any drawer call, since
        // mDrawer_Layout and mNav_View are null until then.
        ButterKnife.bind(this);
        // A recreated activity has its list, and what was open over it, restored already.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            loadListFragment();
        }
        // The toolbar and drawer are set up on every create, including a recreated one, because
        // the views are new even when the fragments are restored.
        setupToolbar(getResources().getString(R.string.ward_title), true, 0);
        setUpNavigation(mDrawer_Layout, mNav_View);
    }


    private void loadListFragment() {
        fragmentMode = 0;
        WardListFragment wardListFragment = new WardListFragment();

        // This runs on an onCreate that has no fragments to restore.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, wardListFragment).commit();

    }


    @Override
    public void registerListeners() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * Using add keeps the previous fragment in the container beneath the new one. Without a
     * back-stack entry, Back cannot remove the new fragment, and it stays until the activity ends.
     * "Ward Activity" is the name of the back-stack entry.
     */
    @Override
    public void onFragmentChangeListener(Fragment fragment, boolean isAddtobackStack) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (isAddtobackStack) {
            transaction.add(R.id.fl_container, fragment).addToBackStack("Ward Activity").commit();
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
        // Unlike onShowHamBurgerMenu, this does not call setUpNavigation again.
        setupToolbar(title, true, 1);
    }

    @Override
    public void lockDrawer() {
        // Null while a restored fragment attaches, before the views are bound; the fragment
        // sets the lock again when it resumes.
        if (mDrawer_Layout != null) {
            mDrawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public void unlockDrawer() {
        if (mDrawer_Layout != null) {
            mDrawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * A first Back press closes an open drawer. Only otherwise does super pop the newest
     * back-stack fragment or finish the activity.
     */
    @Override
    public void onBackPressed() {
        if (mDrawer_Layout != null && mDrawer_Layout.isDrawerOpen(GravityCompat.START)) {
            mDrawer_Layout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
