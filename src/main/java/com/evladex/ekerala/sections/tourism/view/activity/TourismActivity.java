/*
 * Hosts the tourism screens in one container, starting with the list and stacking later fragments
 * such as the detail screen on top. Fragments call back through FragmentChangeListener to push a
 * new fragment, or to switch the toolbar between its list look (app bar hidden, navigation set up)
 * and its detail look (app bar shown). The navigation drawer is set up but locked closed, so it
 * cannot be swiped open.
 */
package com.evladex.ekerala.sections.tourism.view.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.sections.tourism.TourismListeners;
import com.evladex.ekerala.sections.tourism.view.fragment.TourismListFragment;

public class TourismActivity extends BaseActivity implements TourismListeners.FragmentChangeListener {

    @BindView(R.id.appbarlayout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.nav_view)
    NavigationView mNavView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        initUI();
        registerListeners();

    }

    @Override
    public void initUI() {
        // Binding must come first, because the view fields used below stay null until it runs.
        ButterKnife.bind(this);
        mAppBarLayout.setVisibility(View.GONE);
        setupToolbar(getResources().getString(R.string.tourism), true, 0);
        setUpNavigation(mDrawerLayout, mNavView);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // A recreated activity has its fragments, and its back stack, restored already.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            loadListFragment();
        }

    }

    @Override
    public void registerListeners() {
    }

    private void loadListFragment() {
        TourismListFragment listFragment = new TourismListFragment();
         // replace clears any fragment already in the container, and this transaction is not put
         // on the back stack, so the list is the bottom entry that later fragments stack on.
         getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, listFragment).commit();
    }

    @Override
    public void onFragmentChangeListener(Fragment fragment, boolean shouldAddToBackStack) {
        // add keeps the current fragment in the container beneath the new one. With
        // shouldAddToBackStack, back pops the new fragment and shows the one below; without it,
        // the new fragment stays on top.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (shouldAddToBackStack) {
            ft.add(R.id.fl_container, fragment).addToBackStack("TourismActivity").commit();
        } else {
            ft.add(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    public void onShowHandBurgerMenu(String title) {
        mAppBarLayout.setVisibility(View.GONE);
        setupToolbar(title, true,0);
        setUpNavigation(mDrawerLayout, mNavView);
    }

    @Override
    public void onShowBackButton(String title) {
        mAppBarLayout.setVisibility(View.VISIBLE);
        setupToolbar(title, true,1);
    }
}
