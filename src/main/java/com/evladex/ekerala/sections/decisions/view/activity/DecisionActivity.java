/*
 * Hosts the decisions screens in one container, switching between a list fragment and a detail
 * fragment and tracking which one is shown in MODE. The starting mode comes from the launching
 * intent's "mode" extra. onBackPressed reads MODE to decide whether to close the drawer, return to
 * NotificationActivity, leave, or swap the detail back for the list. Fragments reach the activity
 * through FragmentChangeListener to push fragments, change the toolbar and lock or unlock the
 * navigation drawer.
 */
package com.evladex.ekerala.sections.decisions.view.activity;

import android.content.Intent;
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
import com.evladex.ekerala.sections.decisions.view.fragment.DecisionDetailFragment;
import com.evladex.ekerala.sections.decisions.view.fragment.DecisionListFragment;
import com.evladex.ekerala.sections.notification.view.activity.NotificationActivity;
import com.evladex.ekerala.sections.ward.view.WardListeners;

public class DecisionActivity extends BaseActivity implements WardListeners.FragmentChangeListener {

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer_Layout;

    @BindView(R.id.nav_view)
    NavigationView mNav_View;


    /**
     * Public and mutable: set from the intent in initUI and rewritten by loadListFragment and
     * loadDetailView.
     */
    public int MODE = 0;
    // MODE 0 list view, MODE 1 detail view, MODE 2 opened from a notification

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        initUI();
        registerListeners();
    }


    @Override
    public void onBackPressed() {
        // An open drawer is closed first, whatever the mode. Any MODE other than 0 or 2, such as
        // 1, falls to the last branch, which reloads the list instead of leaving.
        if (mDrawer_Layout != null && mDrawer_Layout.isDrawerOpen(GravityCompat.START)) {
            mDrawer_Layout.closeDrawer(GravityCompat.START);
        } else if (MODE == 2) {
            // Starts NotificationActivity as a new screen and then finishes this one, so the
            // notification list is shown again whether or not it is still in the task.
            startActivity(new Intent(this, NotificationActivity.class));
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim
                    .slide_out_right);
            finish();
        } else if (MODE == 0) {
            super.onBackPressed();
        } else {
            loadListFragment();
        }
    }

    private void loadListFragment() {
        // Reset to 0 so that the next back press leaves the activity.
        MODE = 0;
        setupToolbar(getResources().getString(R.string.decision_title), true, 0);
        setUpNavigation(mDrawer_Layout, mNav_View);
        DecisionListFragment decisionListFragment = new DecisionListFragment();
        // The call uses replace rather than add, so a detail fragment in the container is removed
        // and its onDetach restores the hamburger toolbar and unlocks the drawer.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                decisionListFragment).commit();
    }

    @Override
    public void registerListeners() {
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        // A missing extra defaults to list mode 0. Any other value opens the detail for the "id"
        // extra, which is null if absent.
        MODE = getIntent().getIntExtra("mode", 0);
        if (MODE == 0) {
            loadListFragment();
        } else {
            loadDetailView(getIntent().getStringExtra("id"));
        }
    }

    public void loadDetailView(String decisionId) {

        // Trace: launched with mode 2, MODE stays 2. Launched with mode 1 and an "id" extra, MODE
        // becomes 0, so back leaves the activity rather than showing the list. Without an "id"
        // extra, MODE becomes 1, so back reloads the list.
        if (MODE == 2) {
            // MODE 2 is kept so that back returns to NotificationActivity
        } else if (getIntent().hasExtra("id"))
            MODE = 0;
        else
            MODE = 1;
        setupToolbar(getResources().getString(R.string.decision_title), true, 1);
        DecisionDetailFragment decisionDetailFragment = new DecisionDetailFragment();
        Bundle bundle = new Bundle();
        // The key "decisionId" is the one DecisionDetailFragment reads from its arguments.
        bundle.putString("decisionId", decisionId);
        decisionDetailFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                decisionDetailFragment).commit();
    }

    @Override
    public void onFragmentChangeListener(Fragment fragment, boolean isBackStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Both branches add the fragment over the current one. Only with isBackStack is the
        // transaction recorded, so super.onBackPressed, reached in MODE 0, pops it before the
        // activity finishes.
        if (isBackStack) {
            fragmentTransaction.add(R.id.fl_container, fragment).addToBackStack("Decision " +
                    "Activity").commit();
        } else {
            fragmentTransaction.add(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    public void onShowHamBurgerMenu(String screenName) {
        // Toolbar variant 0 with the drawer wired to the navigation view. onShowBackButton uses
        // variant 1 without the drawer.
        setupToolbar(screenName, true, 0);
        setUpNavigation(mDrawer_Layout, mNav_View);
    }

    @Override
    public void onShowBackButton(String screenName) {
        setupToolbar(screenName, true, 1);
    }

    @Override
    public void lockDrawer() {
        // Locked closed while a detail is showing, so the drawer cannot be swiped open.
        // Null while a restored fragment attaches, before the views are bound; the fragment
        // sets the lock again when it resumes.
        if (mDrawer_Layout != null) {
            mDrawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public void unlockDrawer() {
        // Mirrors lockDrawer, with the same null guard for calls made before binding.
        if (mDrawer_Layout != null) {
            mDrawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

}
