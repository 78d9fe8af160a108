/*
 * Hosts the notice list and detail fragments in one container beside a navigation drawer, and
 * keeps in MODE what the back button should do. With MODE 0 back leaves the activity, with 1 it
 * reloads the list, and with 2 it starts NotificationActivity and finishes. Fragments call the
 * FragmentChangeListener methods to switch the toolbar between menu and back styles and to lock or
 * unlock the drawer.
 */
package com.evladex.ekerala.sections.notice.view.activity;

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
import com.evladex.ekerala.sections.notice.view.fragment.NoticeDetailsFragment;
import com.evladex.ekerala.sections.notice.view.fragment.NoticeListFragment;
import com.evladex.ekerala.sections.notification.view.activity.NotificationActivity;
import com.evladex.ekerala.sections.ward.view.WardListeners;

public class NoticeActivity extends BaseActivity implements WardListeners.FragmentChangeListener {

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer_Layout;
    @BindView(R.id.nav_view)
    NavigationView mNav_View;
    /**
     * Set from the "mode" intent extra in initUI and rewritten by loadListFragment and
     * loadDetailView; only 0, 1 and 2 are tested.
     */
    public int MODE = 0;
    @Override
    public void registerListeners() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        initUI();
    }

    @Override
    public void onBackPressed() {
        if (mDrawer_Layout != null && mDrawer_Layout.isDrawerOpen(GravityCompat.START)) {
            mDrawer_Layout.closeDrawer(GravityCompat.START);
        } else {
            if (MODE == 2) {
                Intent mIntent = new Intent(NoticeActivity.this, NotificationActivity.class);
                startActivity(mIntent);
                /*for animation*/
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                finish();
            }  else {
                if (MODE == 0)
                    super.onBackPressed();
                else
                    loadListFragment();
            }

        }
    }

    /**
     * Replace removes every fragment in the container, details included. Resetting MODE to 0 makes
     * the next back press leave the activity.
     */
    private void loadListFragment() {
        MODE = 0;
        NoticeListFragment mOnLoadFragment = new NoticeListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mOnLoadFragment).commit();
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        // The list is loaded before MODE is read. With a nonzero mode the detail fragment is then
        // added over it; with mode 0 the list is replaced by a fresh one.
        loadListFragment();
        setupToolbar(getResources().getString(R.string.notice_title), true, 0);
        setUpNavigation(mDrawer_Layout, mNav_View);
        MODE =getIntent().getIntExtra("mode",0) ;
        if (MODE == 0)
            loadListFragment();
        else
            loadDetailView(getIntent().getStringExtra("id"));

    }

    public void loadDetailView(String ID) {
        // MODE 2 is kept. Otherwise an "id" extra on the intent sets 0, so back exits, and without
        // that extra it sets 1, so back reloads the list.
        if (MODE != 2) {
            if (getIntent().hasExtra("id"))
                MODE = 0;
            else
                MODE = 1;
        }
        NoticeDetailsFragment mDetailFragment = new NoticeDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("noticeId", ID);
        mDetailFragment.setArguments(bundle);
        // Added rather than replaced, so the list stays underneath the detail.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, mDetailFragment).commit();
    }

    @Override
    public void onFragmentChangeListener(Fragment mFragment, boolean addToBackStack) {
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Only this branch records the transaction on the back stack, under the name "Notice
        // Activity".
        if (addToBackStack) {
            mFragmentTransaction.add(R.id.fl_container, mFragment).addToBackStack("Notice Activity").commit();
        } else {
            mFragmentTransaction.add(R.id.fl_container, mFragment).commit();
        }
    }

    @Override
    public void onShowHamBurgerMenu(String title) {
        // Unlike onShowBackButton, this passes 0 as the last setupToolbar argument and also runs
        // the drawer setup again.
        setupToolbar(title, true,0);
        setUpNavigation(mDrawer_Layout, mNav_View);
    }

    @Override
    public void onShowBackButton(String title) {
        setupToolbar(title, true,1);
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
}
