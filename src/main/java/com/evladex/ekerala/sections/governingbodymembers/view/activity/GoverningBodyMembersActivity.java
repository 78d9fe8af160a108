/*
 * Hosts the governing body member screen in a frame layout with a navigation drawer. On creation
 * it binds the drawer views, puts the list fragment into the container and sets the toolbar title.
 * Fragments then use the fragment change callback to stack further screens, or to switch the
 * toolbar between a menu and a back button. Pressing back first closes an open drawer before
 * normal back handling runs.
 */
package com.evladex.ekerala.sections.governingbodymembers.view.activity;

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
import com.evladex.ekerala.sections.governingbodymembers.view.fragment.GoverningBodyListFragment;
import com.evladex.ekerala.sections.ward.view.WardListeners;

public class GoverningBodyMembersActivity extends BaseActivity implements WardListeners.FragmentChangeListener {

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
    // replace removes whatever fragment the container already holds, such as one restored after
    // recreation, so only a single list fragment is shown.
    loadListFragment();
    setupToolbar(getResources().getString(R.string.governingbody_title), true, 0);
  }

  @Override
  public void unlockDrawer() {

  }

  @Override
  public void lockDrawer() {

  }


  @Override
  public void registerListeners() {

  }

  private void loadListFragment() {
    GoverningBodyListFragment mFragment = new GoverningBodyListFragment();
    getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mFragment).commit();
  }

  @Override
  public void onFragmentChangeListener(Fragment mFragment, boolean add) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // With add true the new fragment gets a back-stack entry, so back removes it. Otherwise it is
    // added with no entry. In both cases add keeps the earlier fragment underneath.
    if (add) {
      transaction.add(R.id.fl_container, mFragment).addToBackStack("GoverningBodyMembers Activity").commit();
    } else {
      transaction.add(R.id.fl_container, mFragment).commit();
    }

  }

  @Override
  public void onShowHamBurgerMenu(String title) {
    setupToolbar(title, true, 0);
    // The drawer is wired to the toolbar only when a fragment asks for the menu.
    setUpNavigation(mDrawer_Layout, mNav_View);
  }

  @Override
  public void onShowBackButton(String title) {
    setupToolbar(title, true, 1);
  }

  @Override
  public void onBackPressed() {
    // The null check covers a back press before binding has set the drawer field.
    if (mDrawer_Layout != null && mDrawer_Layout.isDrawerOpen(GravityCompat.START)) {
      mDrawer_Layout.closeDrawer(GravityCompat.START);
    } else {
      super.onBackPressed();
    }
  }
}
