/*
 * Hosts the employees screens in a single frame container, with the navigation drawer locked shut.
 * On first creation it shows the category list fragment. After that, fragments call the
 * FragmentChangeListener methods to push further fragments and to switch the toolbar between a
 * drawer icon and a back button.
 */
package com.evladex.ekerala.sections.employees.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.sections.employees.EmployeesListener;
import com.evladex.ekerala.sections.employees.view.fragment.EmployeesCategoryFragment;

public class EmployeesActivity extends BaseActivity implements EmployeesListener.FragmentChangeListener {
    /**
     * Filled by ButterKnife in initUI and null before that.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer_Layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain drawer_layout and fl_container, which initUI and every fragment
        // transaction here look up.
        setContentView(R.layout.activity_base_frame_layout);
        initUI();

    }
    @Override
    public void registerListeners() {

    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        // LOCKED_CLOSED keeps the drawer shut and stops it from being swiped open.
        mDrawer_Layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // A recreated activity keeps the fragments restored into fl_container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null)
            loadListFragment();

    }
    /**
     * replace removes any fragment already in the container before showing the category list.
     */
    private void loadListFragment() {
        EmployeesCategoryFragment fragment=new EmployeesCategoryFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();

    }
    @Override
    public void onFragmentChangeListener(Fragment fragment, boolean addToStack) {
        FragmentTransaction transaction =getSupportFragmentManager().beginTransaction();
        if (addToStack) {
            // add, not replace, puts the new fragment on top while the current one stays beneath.
            // With the back stack entry, Back removes the new one and shows the previous fragment
            // again.
            transaction.add(R.id.fl_container, fragment).addToBackStack("EmployeesActivity").commit();
        } else {
            // With no back stack entry, pressing Back does not remove this fragment.
            transaction.add(R.id.fl_container, fragment).commit();
        }

    }

    @Override
    public void onShowHandBurgerMenu(String s) {
        // 0: hamburger drawer icon
        setupToolbar(s, true, 0);
    }

    @Override
    public void onShowBackButton(String s) {
        // 1: back button icon
        setupToolbar(s, true, 1);

    }
}
