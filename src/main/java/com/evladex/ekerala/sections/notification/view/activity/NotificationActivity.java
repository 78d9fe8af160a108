/*
 * Hosts the notification screen. It inflates a frame layout with a navigation drawer, resets the
 * stored notification count, cancels the app's status-bar notifications, then puts a
 * NotificationFragment in the container. It also acts as the fragment's FragmentChangeListener.
 * Through it, fragments push further screens and switch the toolbar between a drawer style and a
 * back-button style.
 */
package com.evladex.ekerala.sections.notification.view.activity;

import android.app.NotificationManager;
import android.content.Context;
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
import com.evladex.ekerala.sections.notification.NotificationListener;
import com.evladex.ekerala.sections.notification.view.fragment.NotificationFragment;
import com.evladex.ekerala.utilis.SharedPreferenceHelper;

public class NotificationActivity extends BaseActivity implements NotificationListener.FragmentChangeListener {
    /**
     * Both views come from the layout set in onCreate and are passed to setUpNavigation each time
     * the drawer-style toolbar is shown.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer_Layout;
    @BindView(R.id.nav_view)
    NavigationView mNav_View;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        // Binding must follow setContentView so the drawer and navigation views exist. It must
        // also come before setUpNavigation, which receives them.
        ButterKnife.bind(this);
        setupToolbar(getResources().getString(R.string.notification), true, 0);
        setUpNavigation(mDrawer_Layout, mNav_View);
        initUI();
        registerListeners();
    }

    @Override
    public void registerListeners() {

    }

    private void loadListFragment() {
        NotificationFragment mFragment = new NotificationFragment();
        // replace removes anything already in fl_container, so the list becomes the base fragment,
        // and it is not put on the back stack.
        getSupportFragmentManager().beginTransaction().replace(
                R.id.fl_container, mFragment).commit();

    }

    @Override
    public void initUI() {
        // Setting the stored count to 0 and cancelling all posted notifications marks everything
        // as seen once this screen opens.
        SharedPreferenceHelper.getInstance().putInt("notification_count", 0);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        loadListFragment();
    }

    @Override
    public void onFragmentChangeListener(Fragment mFragment, boolean isAddToBackStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // add keeps the current fragment under the new one in fl_container. With isAddToBackStack
        // true, Back pops the new fragment and shows the one below. Otherwise the new fragment
        // stays on top with no back entry.
        if (isAddToBackStack)
            fragmentTransaction.add(R.id.fl_container, mFragment).addToBackStack("NotificationActivity").commit();
        else
            fragmentTransaction.add(R.id.fl_container, mFragment).commit();
    }

    @Override
    public void onShowHandBurgerMenu(String title) {
        // This passes 0 as the third toolbar argument and reattaches the drawer, whereas
        // onShowBackButton passes 1 and leaves the drawer as it is.
        setupToolbar(title, true, 0);
        setUpNavigation(mDrawer_Layout, mNav_View);
    }

    @Override
    public void onShowBackButton(String title) {
        setupToolbar(title, true, 1);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the Back press first, and only with it closed does Back go to the
        // default handling.
        if (mDrawer_Layout != null && mDrawer_Layout.isDrawerOpen(GravityCompat.START))
            mDrawer_Layout.closeDrawer(GravityCompat.START);
        else {
            super.onBackPressed();
        }
    }
}
