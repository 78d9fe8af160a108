/*
 * Hosts the news screens. One container shows either the list fragment or a detail fragment,
 * chosen from the "mode" and "id" intent extras. The activity is also the FragmentChangeListener
 * through which those fragments swap fragments, set the toolbar and lock the drawer. The public
 * MODE field records which screen is shown and decides what back does: it closes an open drawer
 * first, returns to the notification screen from mode 2, leaves from mode 0, and otherwise goes
 * back to the list. ButterKnife binds the views in initUI, which onCreate calls after setting the
 * layout.
 */
package com.evladex.ekerala.sections.news.view.activity;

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
import com.evladex.ekerala.sections.news.NewsListInterface;
import com.evladex.ekerala.sections.news.view.fragment.NewsDetailFragment;
import com.evladex.ekerala.sections.news.view.fragment.NewsFragment;
import com.evladex.ekerala.sections.notification.view.activity.NotificationActivity;

public class NewsActivity extends BaseActivity implements NewsListInterface.FragmentChangeListener{

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView mNavView;
    /**
     * Read from the intent in initUI and rewritten by loadListFragment and loadDetailView.
     */
    public int MODE=0; //mode 0 ==> list , mode 1==> detail,mode2==>detaiLfromNotification
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        setupToolbar(getResources().getString(R.string.news_title), true,1);
        initUI();
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (MODE==2) {
            // Mode 2 opens the notification screen and finishes this activity instead of popping a
            // fragment.
            startActivity(new Intent(this, NotificationActivity.class));
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            finish();
        } else if (MODE==0){
            super.onBackPressed();
        }else {
            // Any other mode (a detail opened from the list) replaces the detail with a fresh list
            // fragment instead of finishing.
            loadListFragment();
        }
    }

    @Override
    public void registerListeners() {

    }

    private void loadListFragment() {
        MODE=0;
        setupToolbar(getResources().getString(R.string.news_title), true,0);
        NewsFragment fragment = new NewsFragment();
        // replace removes every fragment in the container, including details added on top. It is
        // not put on the back stack.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.fl_container, fragment).
                commit();
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        // A missing extra gives 0, the list.
        MODE=getIntent().getIntExtra("mode",0);
        if (MODE==0) {
            loadListFragment();
        } else {
            // Any non-zero mode opens a detail with the "id" extra, and loadDetailView may then
            // reset MODE.
            loadDetailView(getIntent().getStringExtra("id"));
        }

    }

    public void loadDetailView(String newsId) {
        // Mode 2 is kept so that back still goes to notifications. Otherwise, a start with an "id"
        // extra sets mode 0 and back leaves, while a detail opened from the list sets mode 1 and
        // back reloads the list. Example: an intent with mode=1 and id="5" ends with MODE 0.
        if (MODE != 2) {
            if (getIntent().hasExtra("id")) {
                MODE = 0;
            } else {
                MODE = 1;
            }
        }
        setupToolbar(getResources().getString(R.string.news_title), true,1);
        NewsDetailFragment newsDetailFragment = new NewsDetailFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("id", newsId);
        newsDetailFragment.setArguments(mBundle);
        // add stacks the detail over the current content without a back stack entry; back is
        // handled through MODE instead.
        getSupportFragmentManager().beginTransaction().add(
                R.id.fl_container, newsDetailFragment).commit();
    }

    @Override
    public void onFragmentChangeListener(Fragment fragment, boolean backStack) {
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Only with backStack true can super.onBackPressed pop this fragment, which happens only
        // while MODE is 0.
        if (backStack) {
            mFragmentTransaction.add(R.id.fl_container, fragment).addToBackStack("NewsActivity").commit();
        } else {
            mFragmentTransaction.add(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    public void onShowHandBurgerMenu(String taitle) {
        setupToolbar(taitle, true,0);
        setUpNavigation(mDrawerLayout, mNavView);
    }
    @Override
    public void onShowBackButton(String title) {
        setupToolbar(title,true,1);
    }
    @Override
    public void lockDrawer() {
        // LOCKED_CLOSED closes the drawer and stops it opening by swipe until unlockDrawer is
        // called.
        // Null while a restored fragment attaches, before the views are bound; the fragment
        // sets the lock again when it resumes.
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public void unlockDrawer() {
        // Null before ButterKnife binds, as in lockDrawer.
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }
}
