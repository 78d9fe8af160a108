/*
 * Hosts the development screens in a drawer layout with one fragment container. On first creation
 * it puts a DevelopmentListFragment into the container. Later screens arrive through
 * onFragmentChangeListener, which fragments call as the FragmentChangeListener, and fragments use
 * the same interface to change the toolbar and lock the drawer. ButterKnife fills the drawer and
 * navigation view fields only in initUI, so the drawer methods check them for null.
 */
package com.evladex.ekerala.sections.development.views.activity;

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
import com.evladex.ekerala.sections.development.views.fragment.DevelopmentListFragment;
import com.evladex.ekerala.sections.ward.view.WardListeners;

public class DevelopmentActivity extends BaseActivity implements WardListeners.FragmentChangeListener{

    int MODE;
    @BindView(R.id.nav_view)
    NavigationView mNav_View;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer_Layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, because ButterKnife.bind looks up drawer_layout
        // and nav_view in it. initUI must also run before setUpNavigation, which receives those
        // bound fields.
        setContentView(R.layout.activity_base_frame_layout);
        initUI();
        setupToolbar(getResources().getString(R.string.development_title),true,0);



        setUpNavigation(mDrawer_Layout,mNav_View);
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        // A recreated activity keeps the fragments restored into fl_container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null)
            loadFragment();

    }

    @Override
    public void registerListeners() {

    }




    /**
     * Uses replace, so whatever is in fl_container is swapped for a new list fragment. It is
     * called only from initUI, when the container holds nothing.
     */
    private void loadFragment() {
        MODE = 0;
        DevelopmentListFragment fragment = new DevelopmentListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, fragment).commit();
    }

    /**
     * Uses add, not replace, so the current fragment stays in fl_container under the new one. With
     * addCurrentToStack true, the transaction joins the back stack under "Development Activity",
     * and Back removes the added fragment to show the one beneath. With false, Back goes past it
     * to an earlier entry or leaves the activity.
     */
    @Override
    public void onFragmentChangeListener(Fragment current, boolean addCurrentToStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if(addCurrentToStack){
            fragmentTransaction.add(R.id.fl_container,current).addToBackStack("Development Activity").commit();
        } else {
            fragmentTransaction.add(R.id.fl_container,current).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first Back press and is closed. Back reaches the back stack
        // only while the drawer is closed.
        if (mDrawer_Layout != null && mDrawer_Layout.isDrawerOpen(GravityCompat.START)) {
            mDrawer_Layout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onShowHamBurgerMenu(String title) {
        setupToolbar(title,true,0);
        setUpNavigation(mDrawer_Layout,mNav_View);

    }

    @Override
    public void onShowBackButton(String title) {
        // Differs from onShowHamBurgerMenu by passing 1 as setupToolbar's last argument and by not
        // setting up navigation again.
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

    /**
     * Like lockDrawer, it does nothing while the drawer is not yet bound.
     */
    @Override
    public void unlockDrawer() {
        if (mDrawer_Layout != null)
            mDrawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

    }
}
