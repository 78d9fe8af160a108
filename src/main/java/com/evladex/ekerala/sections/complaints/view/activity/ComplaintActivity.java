package com.evladex.ekerala.sections.complaints.view.activity;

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
import com.evladex.ekerala.sections.complaints.view.fragment.ComplaintRegistrationFragment;
import com.evladex.ekerala.sections.ward.view.WardListeners;

/**************************************************
 * File : ComplaintActivity
 * Description : Activity For Complaint and Advices
 **************************************************/
public class ComplaintActivity extends BaseActivity implements WardListeners.FragmentChangeListener {

    /**
     * Bound by ButterKnife in initUI, so these stay null until then.
     */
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
        ButterKnife.bind(this);
        // The registration form is placed in fl_container before the toolbar and drawer are set
        // up, unless a recreated activity got it back from the saved state.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            loadRegistrationFragment();
        }
        setupToolbar(getResources().getString(R.string.suggestion_Title),true,0);
        setUpNavigation(mDrawer_Layout,mNav_View);
    }

    private void loadRegistrationFragment() {
        ComplaintRegistrationFragment mfragment = new ComplaintRegistrationFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mfragment).commit();
    }

    @Override
    public void onFragmentChangeListener(Fragment mFragment, boolean isFromList) {
        FragmentTransaction transaction =  getSupportFragmentManager().beginTransaction();
        if(isFromList){
            transaction.add(R.id.fl_container,mFragment).addToBackStack("ComplaintActivity").commit();

        }else{
            transaction.add(R.id.fl_container,mFragment).commit();
        }

    }

    @Override
    public void onShowHamBurgerMenu(String mTitle) {
        setupToolbar(mTitle,true,0);
        setUpNavigation(mDrawer_Layout,mNav_View);

    }

    @Override
    public void onShowBackButton(String mTitle) {
        setupToolbar(mTitle,true,1);
    }

    @Override
    public void lockDrawer() {

    }

    @Override
    public void unlockDrawer() {

    }

    @Override
    public void onBackPressed() {

        // Back first hides the custom keyboard, then closes an open drawer, and only then leaves.
        // If the fragment in fl_container is not a ComplaintRegistrationFragment, Back takes the
        // default way, which pops it off the back stack.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if(fragment instanceof ComplaintRegistrationFragment){
            ComplaintRegistrationFragment mfragment = (ComplaintRegistrationFragment) fragment;
            if(mfragment.getKeyboardVisibility()){
                mfragment.hideCustomKeyboard();
            }else{
                if (mDrawer_Layout != null && mDrawer_Layout.isDrawerOpen(GravityCompat.START)) {
                    mDrawer_Layout.closeDrawer(GravityCompat.START);
                } else {
                    super.onBackPressed();
                }
            }

        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void registerListeners() {

    }
}
