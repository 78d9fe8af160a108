/*
 * Abstract base for screens that builds the toolbar and navigation drawer and routes drawer
 * selections to other activities. It also exposes device-info helpers. Two static fields are
 * shared by every subclass: a remembered activity and the content root of the most recently
 * resumed screen. Subclasses implement initUI and registerListeners. setUpNavigation uses mToolbar
 * and needs a support action bar, both set by setupToolbar, so setupToolbar should run first.
 */
package com.evladex.ekerala.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.sections.home.view.activity.HomeActivity;
import com.evladex.ekerala.sections.login.view.activity.LoginActivity;
import com.evladex.ekerala.utilis.SharedPreferenceHelper;

import java.util.Objects;

@SuppressLint("StaticFieldLeak")
public abstract class BaseActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, DrawerLayout.DrawerListener {


    /**
     * Shared across all subclasses. Once set by the first getActivity call or by setActivity,
     * every subclass gets this same instance until setActivity replaces it.
     */
    static Activity sActivity;

    /**
     * Refreshed in onResume, so it holds the content root of whichever screen resumed last.
     */
    static View sParentView;

    protected DrawerLayout mDrawerLayout;

    protected NavigationView mNavigationView;

    protected ActionBarDrawerToggle mDrawerToggle;

    public Context mContext;

    public Toolbar mToolbar;

    public Toolbar getToolBar() {
        return mToolbar;
    }


    public static View getParentView() {
        return sParentView;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    /**
     * SDK level as a decimal string, for example 28 becomes "28".
     */
    public static String getDeviceOSVersion() {
        return "" + Build.VERSION.SDK_INT;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public Activity getActivity() {
        if (sActivity == null) {
            sActivity = this;
        }
        return sActivity;
    }

    public static void setActivity(Activity activity) {
        BaseActivity.sActivity = activity;
    }

    /**
     * The toggle is added as the first drawer listener and this activity as the second. syncState
     * makes the toolbar icon match the drawer's current open or closed state.
     */
    public void setUpNavigation(DrawerLayout drawerLayout, NavigationView navigationView) {
        mDrawerLayout = drawerLayout;
        mNavigationView = navigationView;
        mNavigationView.setNavigationItemSelectedListener(this);



        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        mDrawerLayout.addDrawerListener(this);

        // The default menu is inflated only when the layout supplied no items, so a menu declared
        // in XML takes precedence.
        if (mNavigationView.getMenu().size() == 0) {
            mNavigationView.inflateMenu(R.menu.navigation_dash);
        }

        // Throws NullPointerException if no support action bar has been set yet.
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_menu);
    }


    /**
     * The empty drawer callbacks are required by DrawerListener and do nothing here.
     */
    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Maps the tapped item to a target screen. The home item opens HomeActivity and each other
     * listed item opens LoginActivity. An unknown id leaves intent null, so nothing launches but
     * the drawer still closes.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        item.setChecked(false);

        Intent intent = null;
        switch (id) {
            case R.id.navhome:
                intent = new Intent(getActivity(), HomeActivity.class);
                break;

            case R.id.nav_news:
                intent = new Intent(getActivity(), LoginActivity.class);
                break;
            case R.id.nav_noticeboard:
                intent = new Intent(getActivity(), LoginActivity.class);
                break;
            case R.id.nav_ward:
                intent = new Intent(getActivity(), LoginActivity.class);
                break;
            case R.id.nav_development:
                intent = new Intent(getActivity(), LoginActivity.class);
                break;
            case R.id.nav_budget:
                intent = new Intent(getActivity(), LoginActivity.class);
                break;
            case R.id.nav_employment:
                intent = new Intent(getActivity(), LoginActivity.class);
                break;
            case R.id.nav_complaints:
                SharedPreferenceHelper.getInstance().getBoolean("islogin", false);
                intent = new Intent(getActivity(), LoginActivity.class);

                break;
            case R.id.nav_onlineservice:
                intent = new Intent(getActivity(), LoginActivity.class);
                break;
            case R.id.nav_related:
                intent = new Intent(getActivity(), LoginActivity.class);
                break;
            case R.id.nav_rulingparty:
                intent = new Intent(getActivity(), LoginActivity.class);
                break;
            case R.id.nav_rulingpartydecision:
                intent = new Intent(getActivity(), LoginActivity.class);
                break;

        }
        if (intent != null) {
            // check for finish activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // Reads the class name of the activity on top of the current task, to compare with the
            // target.
            String cls = am.getRunningTasks(1).get(0).topActivity.getClassName();
            intent.putExtra("mode", 0);
            // Launches only when the target differs from the top screen, so picking the current
            // screen does nothing.
            if (!cls.equalsIgnoreCase(intent.getComponent().getClassName())) {
                startActivity(intent);
                overridePendingTransition(R.anim.side_in, R.anim.slide_out);
                // The current screen is finished unless it is HomeActivity, which keeps Home in
                // the back stack. For example, choosing home from LoginActivity starts Home and
                // finishes Login, while choosing news from Home starts Login and keeps Home.
                if (!cls.equalsIgnoreCase(HomeActivity.class.getName())) finish();
            }
        }

        // Closes the drawer and unchecks every item so no entry stays highlighted. This is skipped
        // when setUpNavigation was never called.
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            for (int i = 0; i < mNavigationView.getMenu().size(); i++) {
                mNavigationView.getMenu().getItem(i).setChecked(false);
            }
        }

        // Returning true marks the selection as handled.
        return true;
    }




    private void showAlert() {

        new AlertDialog.Builder(this).setMessage(R.string.alert_message_neededlogin)
                .setPositiveButton(R.string.yes, (dialog, which) -> startActivity(new Intent(this, LoginActivity.class)))
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss()).show();
    }

    public abstract void initUI();

    public abstract void registerListeners();

    /**
     * A non-null title gets a trailing space, so "News" becomes "News ". A null title is passed
     * through unchanged, and initToolbar then shows the logo instead of text.
     */
    public void setupToolbar(String title, boolean enableHome, int typeHomeAsUp) {
        if (title == null) {
            initToolbar(title, enableHome, typeHomeAsUp);
        } else {
            initToolbar(title + " ", enableHome, typeHomeAsUp);
        }
    }

    /**
     * Init Toolbar
     *
     * @param enableHomeAsUp set toolbar as up if true
     * @param typeHomeAsUp   Type of toolbar Up: 0 shows the menu icon, otherwise a back arrow
     */
    private void initToolbar(String title, boolean enableHomeAsUp, int typeHomeAsUp) {
        // Any exception during toolbar setup is printed and swallowed, so the screen keeps loading
        // without a configured toolbar.
        try {
            mToolbar = findViewById(R.id.toolbar);
            setSupportActionBar(mToolbar);
            Objects.requireNonNull(getSupportActionBar()).setTitle(title);
            getSupportActionBar().setSubtitle("");
            if (enableHomeAsUp) {
                // Type 0 keeps the menu icon. Any other value shows a back arrow whose tap calls
                // onBackPressed.
                if (typeHomeAsUp == 0) {
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
                } else {
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
                    getToolBar().setNavigationOnClickListener(v -> onBackPressed());
                }
            }
            if(title!=null) {
                TextView toolbartext = mToolbar.findViewById(R.id.title);
                if (toolbartext != null) {
                    toolbartext.setText(title);
                }
            }else {
                // With a null title, the same R.id.title view is treated as an ImageView and shows
                // the logo. A layout without that id simply skips this step.
                ImageView toolbartext = mToolbar.findViewById(R.id.title);

                if (toolbartext != null) {
                    toolbartext.setImageResource(R.drawable.ekeralalogo);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns early when the layout has no R.id.toolbar view.
        if (mToolbar == null)
            return;

        // Home-as-up is enabled whenever a toolbar exists, whatever enableHomeAsUp was.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }



    @Override
    protected void onResume() {
        // The content root is captured before super.onResume, so getParentView already points at
        // this screen during the rest of resume.
        sParentView = findViewById(android.R.id.content);
        super.onResume();
    }
}
