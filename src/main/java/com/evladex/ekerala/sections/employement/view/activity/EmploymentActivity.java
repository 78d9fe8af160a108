/*
 * Hosts the employment list and detail fragments in one container, with MODE deciding how back
 * presses behave. When MODE is 0, back leaves the screen normally; any other value makes back swap
 * in the list fragment instead. The launch intent picks the start: mode 0 shows the list, and any
 * other mode shows the detail for the "id" extra. Fragments call back through
 * FragmentChangeListener to add fragments, reset the toolbar, and lock or unlock the drawer.
 */
package com.evladex.ekerala.sections.employement.view.activity;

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
import com.evladex.ekerala.sections.employement.EmployListInterface;
import com.evladex.ekerala.sections.employement.view.fragment.EmpDetailFragment;
import com.evladex.ekerala.sections.employement.view.fragment.EmploymentFragment;

public class EmploymentActivity extends BaseActivity implements EmployListInterface.FragmentChangeListener {
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer_Layout;
    @BindView(R.id.nav_view)
    NavigationView mNav_View;
    public int MODE = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        initUI();
        setupToolbar(getResources().getString(R.string.emp_title), true, 0);
        setUpNavigation(mDrawer_Layout, mNav_View);

    }
    @Override
    public void onBackPressed() {

        // An open drawer is closed first, and the back press goes no further.
        if (mDrawer_Layout != null && mDrawer_Layout.isDrawerOpen(GravityCompat.START)) {
            mDrawer_Layout.closeDrawer(GravityCompat.START);
        } else {

            if (MODE == 0) {
                super.onBackPressed();
                return;
            }

            loadListFragment();
        }
    }
    private void loadListFragment() {

        MODE = 0;
        setupToolbar(getResources().getString(R.string.emp_title), true, 0);
        EmploymentFragment employmentFragment = new EmploymentFragment();
        // replace removes whatever is in the container, including a detail fragment, before the
        // list is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, employmentFragment).commit();

    }
    @Override
    public void initUI() {
        ButterKnife.bind(this);
        // A missing extra defaults to 0, which shows the list.
        MODE = getIntent().getIntExtra("mode", 0);
        if (MODE == 0) {
            // A recreated activity keeps the fragments restored into fl_container.
            if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null)
                loadListFragment();
        } else loadDetailView(getIntent().getStringExtra("id"));
    }

    public void loadDetailView(String id) {
        // Example: when launched with mode 1 and id "7", initUI calls this method and MODE becomes
        // 0, so back finishes the activity. If the intent has no "id" extra, MODE becomes 1 and
        // back returns to the list.
        if (getIntent().hasExtra("id"))
            MODE = 0;
        else MODE = 1;

        setupToolbar(getResources().getString(R.string.emp_title), true, 1);

        EmpDetailFragment empDetailFragment = new EmpDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        empDetailFragment.setArguments(bundle);

        // A recreated activity keeps the detail fragment restored into fl_container, and no second
        // one is added over it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, empDetailFragment).commit();
    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void onFragmentChangeListener(Fragment fragment, boolean isAddBackFlag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (isAddBackFlag) {
            // This fragment goes on the back stack, so while MODE is 0 the default back press pops
            // it before leaving the activity.
            fragmentTransaction.add(R.id.fl_container, fragment).addToBackStack("EmploymentActivity").commit();

        } else {
            fragmentTransaction.add(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    public void onShowHandBurgerMenu(String headerTitle) {
        // The drawer is wired again after the toolbar change, as in onCreate.
        setupToolbar(headerTitle, true, 0);
        setUpNavigation(mDrawer_Layout, mNav_View);
    }

    @Override
    public void onShowBackButton(String headerTitle) {
        setupToolbar(headerTitle, true, 1);
    }

    /**
     * Both drawer methods use the inherited mDrawerLayout, not the mDrawer_Layout field bound in
     * this class.
     */
    @Override
    public void lockDrawer() {
        // Fragments restored after a recreation attach before setUpNavigation sets the drawer;
        // their onResume sets the lock again.
        if (mDrawerLayout != null)
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void unlockDrawer() {
        if (mDrawerLayout != null)
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
}
