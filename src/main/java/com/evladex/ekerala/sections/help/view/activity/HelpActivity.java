/*
 * Shows a menu of five rows, each leading to another section's screen. onCreate inflates the
 * layout and binds the views, then initUI builds the title and icon arrays, sets up the toolbar
 * and drawer, and gives the arrays to HelpAdapter with this activity as both context and click
 * listener. Row taps come back through onRecyclerClick, which maps the row index to a target
 * screen and starts it. Back closes an open drawer before it leaves the screen.
 */
package com.evladex.ekerala.sections.help.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.sections.application.view.activity.ApplicationListActivity;
import com.evladex.ekerala.sections.bloodbank.view.activity.BloodBankActivity;
import com.evladex.ekerala.sections.education.view.activity.EducationActivity;
import com.evladex.ekerala.sections.employees.view.activity.EmployeesActivity;
import com.evladex.ekerala.sections.help.HelpListiner;
import com.evladex.ekerala.sections.help.view.adapter.HelpAdapter;
import com.evladex.ekerala.sections.staff.view.activity.StaffActivity;

public class HelpActivity extends BaseActivity implements HelpListiner{

    @BindView(R.id.recyclerView)
    RecyclerView mHelprv;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer_Layout;

    @BindView(R.id.nav_view)
    NavigationView mNav_View;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding must come before initUI, because initUI reads mHelprv, mDrawer_Layout and
        // mNav_View, which stay null until they are bound.
        ButterKnife.bind(this);
        initUI();
    }

    @Override
    public void initUI() {
        // The two arrays are parallel: index i of the titles pairs with index i of the icons.
        // Their order must also match the cases in onRecyclerClick, so reordering one means
        // reordering all three.
        int[] menuTitleArray = new int[]{R.string.workers, R.string.blood_bank_title,
                R.string.education_title, R.string.staff_title,R.string.application_form};
        int[] menuIconArray = new int[]{R.drawable.ic_workergreen,R.drawable.ic_blood_donation,
                R.drawable.ic_universitygreen,R.drawable.ic_staff,R.drawable.ic_application};

        setupToolbar(getResources().getString(R.string.help_title), true, 0);
        setUpNavigation(mDrawer_Layout, mNav_View);
        // A RecyclerView lays out no rows until it has a layout manager.
        mHelprv.setLayoutManager(new LinearLayoutManager(this));
        setAdapter(menuTitleArray, menuIconArray);
    }

    private void setAdapter(int[] titleArray, int[] menuIconArray){
        HelpAdapter helpAdapter = new HelpAdapter(titleArray,menuIconArray, this, this);
        mHelprv.setAdapter(helpAdapter);
    }


    @Override
    public void registerListeners() {

    }

    @Override
    public void onRecyclerClick(int position) {
        Intent intent = null;
        // A position outside 0 to 4 leaves intent null and nothing starts. For example,
        // RecyclerView.NO_POSITION (-1) arrives when a row is tapped while the list is updating.
        switch (position){
            case 0:{intent = new Intent(this, EmployeesActivity.class);break;}
            case 1:{intent = new Intent(this, BloodBankActivity.class);break;}
            case 2:{intent = new Intent(this, EducationActivity.class);break;}
            case 3:{intent = new Intent(this, StaffActivity.class);break;}
            case 4:{intent = new Intent(this, ApplicationListActivity.class);break;}
        }

        if (intent != null) {
            // Every target screen receives the same "mode" extra, with value 0.
            intent.putExtra("mode", 0);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.side_in, R.anim.slide_out);
        }
    }

    @Override
    public void onBackPressed() {
        // If the drawer was never bound, Back falls through to the default behaviour.
        if (mDrawer_Layout != null) {
            if (mDrawer_Layout.isDrawerOpen(GravityCompat.START)) {
                mDrawer_Layout.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
