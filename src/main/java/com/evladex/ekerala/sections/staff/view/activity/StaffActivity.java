package com.evladex.ekerala.sections.staff.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.sections.staff.view.fragment.StaffListFragment;
import com.evladex.ekerala.sections.ward.view.WardListeners;

/**
 * Represents {@code StaffActivity}
 *
 */
public class StaffActivity extends BaseActivity implements WardListeners.FragmentChangeListener {

    /**
     * Bound in initUI by ButterKnife, so it is null until initUI has run.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer_Layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        initUI();

    }

    /**
     * Binds the views, locks the drawer, loads the staff list and sets up the toolbar
     *
     */
    @Override
    public void initUI() {
        ButterKnife.bind(this);

        // The drawer is locked closed, so it cannot be swiped open on this screen. lockDrawer and
        // unlockDrawer below do nothing, so this lock is never lifted here.
        mDrawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Uses replace, so the list is the only fragment in the container when the activity
        // starts. A recreated activity keeps the fragments restored into fl_container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null)
            loadListFragment();

        setupToolbar(getResources().getString(R.string.staff_title), true, 0);
    }

    @Override
    public void registerListeners() {
    }

    /**
     * This method is used to load the list fragment
     *
     */
    private void loadListFragment() {
        StaffListFragment mStaffListFragment = new StaffListFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, mStaffListFragment)
                .commit();
    }

    @Override
    public void lockDrawer() {

    }

    @Override
    public void unlockDrawer() {

    }

    /**
     * Uses add rather than replace, so the fragment underneath stays attached and keeps its state.
     * When addToBackStack is true, a back press pops the entry named "Staff Activity" and shows
     * the list again.
     */
    @Override
    public void onFragmentChangeListener(Fragment fragment, boolean addToBackStack) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction
                    .add(R.id.fl_container, fragment)
                    .addToBackStack("Staff Activity")
                    .commit();
        } else {
            transaction
                    .add(R.id.fl_container, fragment)
                    .commit();
        }
    }

    @Override
    public void onShowHamBurgerMenu(String Title) {
        setupToolbar(Title,true, 0);
    }

    @Override
    public void onShowBackButton(String Title) {
        setupToolbar(Title,true, 1);
    }
}
