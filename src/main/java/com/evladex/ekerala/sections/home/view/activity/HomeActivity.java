/*
 * Runs the home screen, which shows a category pager, four category tiles, a news list and an
 * auto-advancing ad banner. On each start it asks the presenter for cached news from the database
 * and, when a network connection exists, for fresh news from the server. The presenter's results
 * arrive in the onSuccess and onError callbacks, which swap the adapter's list and show or hide
 * the no-data label. The banner is filled after the banner request succeeds and moves on a Timer
 * whose SliderTask posts page changes to the UI thread. The fields timer, sliderTask, page and
 * isInterrupting are shared by that timer, the touch listeners and the lifecycle methods: onPause
 * stops the timer and onResume rebuilds the banner.
 */
package com.evladex.ekerala.sections.home.view.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.evladex.ekerala.MeppadiApplication;
import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.customViews.indicator.CircleIndicator;
import com.evladex.ekerala.models.relam.NewsList;
import com.evladex.ekerala.models.response.decisionDetails.DataItemItem;
import com.evladex.ekerala.models.response.news.NewsResponse;
import com.evladex.ekerala.models.response.offersClassifieds.OffersClassifiedsList;
import com.evladex.ekerala.models.response.offersClassifieds.OffersClassifiedsResponse;
import com.evladex.ekerala.sections.home.presenter.HomePresenter;
import com.evladex.ekerala.sections.home.view.adapters.MyPagerAdapter;
import com.evladex.ekerala.sections.home.view.fragment.AddFragment;
import com.evladex.ekerala.sections.login.view.activity.LoginActivity;
import com.evladex.ekerala.sections.news.NewsListInterface;
import com.evladex.ekerala.sections.news.view.activity.NewsActivity;
import com.evladex.ekerala.sections.news.view.adapters.NewsListAdapter;
import com.evladex.ekerala.sections.notification.view.activity.NotificationActivity;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.FontsOverride;
import com.evladex.ekerala.utilis.SharedPreferenceHelper;
import com.evladex.ekerala.utilis.Utlities;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Listens to app bar offsets to hide the tab row, and implements the news list view callbacks; the
 * presenter is constructed with this instance.
 */
public class HomeActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, NewsListInterface.NewsListViewListener {

    @BindView(R.id.tv_notification_count)
    TextView mTvNotificationCount;
    @BindView(R.id.fl_notification)
    FrameLayout mFlNotification;
    @BindView(R.id.rvNews)
    RecyclerView mRvNews;
    @BindView(R.id.tvnodata)
    public AppCompatTextView mTvNoData;
    @BindView(R.id.tv_online_service)
    AppCompatTextView mTvOnlineService;
    @BindView(R.id.tv_development)
    AppCompatTextView mTvDevelopment;
    @BindView(R.id.tv_institution)
    AppCompatTextView mTvInstitution;
    @BindView(R.id.tv_local)
    AppCompatTextView mTvLocal;
    @BindView(R.id.iv_online_service)
    ImageView mIvOnlineService;
    @BindView(R.id.iv_development)
    ImageView mIvDevelopment;
    @BindView(R.id.iv_institution)
    ImageView mIvInstitution;
    @BindView(R.id.iv_local)
    ImageView mIvLocal;
    @BindView(R.id.nav_view)
    NavigationView mNavView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.vpPager)
    public ViewPager mVpPager;
    @BindView(R.id.indicator)
    public CircleIndicator mIndicator;
    @BindView(R.id.lnrTabs)
    LinearLayout mLnrTabs;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.pager)
    ViewPager mVpBanner;
    /**
     * Created in initUI, which onCreate runs before onStart uses the presenter.
     */
    HomePresenter mPresenter;
    /**
     * The list on screen. Server and database results replace it as a whole, and
     * onErrorNewsDetails checks its size to decide whether to show an error.
     */
    private ArrayList<NewsList> mNewsList;
    private NewsListAdapter mAdapter;
    /**
     * Re-reads the stored notification count whenever a "notification_count_receiver" broadcast
     * arrives. It is registered in initUI and unregistered in onDestroy.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mTvNotificationCount.setText(String.valueOf(SharedPreferenceHelper.getInstance().getInt("notification_count", 0)));
        }
    };
    /**
     * Ads for the banner. onSuccessBanner appends to this list with addAll rather than replacing
     * it, and AddPagerAdapter reads the same list object.
     */
    private ArrayList<OffersClassifiedsList> mAdsList = new ArrayList<>();
    /**
     * Banner page index last reported by onPageScrolled; SliderTask moves the pager from this
     * value and increments it.
     */
    private int page = 0;
    /**
     * Set while a finger is on the banner; SliderTask makes no page change while it is true.
     */
    private boolean isInterrupting = false;
    /**
     * A null timer means auto-scrolling is stopped; every path that starts scrolling checks for
     * null before creating one.
     */
    private Timer timer;
    /**
     * Milliseconds used both as the first delay and as the period, so the first move comes after 3
     * s and the next every 3 s after that.
     */
    private static final int ADD_SCROLL_DELAY = 3000;
    private SliderTask sliderTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI binds the views.
        setContentView(R.layout.activity_home);
        // Replaces the MONOSPACE default typeface with the bundled font asset.
        FontsOverride.setDefaultFont(this, "MONOSPACE", "fonts/rachana.ttf");
        this.initUI();
        this.registerListeners();
        this.setupToolbar(null, true, 0);
        this.setUpNavigation(mDrawerLayout, mNavView);
        // Runs after initUI because mVpPager is only bound once ButterKnife has run.
        this.addCategory(getSupportFragmentManager());

    }

    /**
     * Sets the category adapter first and then attaches the indicator to the pager.
     */
    private void addCategory(FragmentManager manager) {
        MyPagerAdapter adapter = new MyPagerAdapter(manager);
        mVpPager.setAdapter(adapter);
        mIndicator.setViewPager(mVpPager);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The cached list is loaded in both branches so something shows at once. Only when online
        // is the server also asked, with an empty second argument.
        if (Utlities.getInstance().haveNetworkConnection(this)) {
            mPresenter.fetchNewsListFromDb();
            mPresenter.getNewsList(getDeviceId(Objects.requireNonNull(getActivity())), "");
        } else {
            mPresenter.fetchNewsListFromDb();
        }
        // Re-reads the stored count on each start so the badge matches the saved value.
        mTvNotificationCount.setText(String.valueOf(SharedPreferenceHelper.getInstance().getInt("notification_count", 0)));
    }

    @Override
    public void initUI() {
        // Binding must come before any bound view field is used below.
        ButterKnife.bind(this);
        Fabric.with(this, new Crashlytics());
        // Entries 0 to 3 are tile labels and entries 4 to 7 are drawable resource names, matched
        // to the tiles by position; each label gets a trailing space.
        String[] array = getResources().getStringArray(R.array.category_bottom);
        mPresenter = new HomePresenter(this);
        mNewsList = new ArrayList<>();
        setAdapter();
        mTvOnlineService.setText(String.format("%s ", array[0]));
        mTvDevelopment.setText(String.format("%s ", array[1]));
        mTvInstitution.setText(String.format("%s ", array[2]));
        mTvLocal.setText(String.format("%s ", array[3]));
        mIvOnlineService.setImageDrawable(getDrawable(array[4]));
        mIvDevelopment.setImageDrawable(getDrawable(array[5]));
        mIvInstitution.setImageDrawable(getDrawable(array[6]));
        mIvLocal.setImageDrawable(getDrawable(array[7]));
        mRvNews.setNestedScrollingEnabled(false);
        mAppBarLayout.addOnOffsetChangedListener(this);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(mReceiver, new IntentFilter("notification_count_receiver"));

        // Offline, no banner is requested, so mAdsList stays empty and the later
        // setAddsPagerAndTimer calls do nothing.
        if (Utlities.getInstance().haveNetworkConnection(this)) {
            mPresenter.getBanner(getDeviceId(Objects.requireNonNull(getActivity())), "BANNERS");
        }


    }

    /**
     * Looks up a drawable by name in the app package through the application context. An unknown
     * name gives id 0, which getDrawable rejects with Resources.NotFoundException.
     */
    public static Drawable getDrawable(String name) {
        Context context = MeppadiApplication.getContext();
        final int resourceId = context.getResources().getIdentifier(name, "drawable", MeppadiApplication.getContext().getPackageName());
        return context.getResources().getDrawable(resourceId);
    }

    private void setAdapter() {
        mRvNews.setLayoutManager(new LinearLayoutManager(mContext));
        // This activity is passed both as the context and as the item-click listener.
        mAdapter = new NewsListAdapter(this, this, 0);
        mRvNews.setAdapter(mAdapter);
    }

    @Override
    public void registerListeners() {
    }

    /**
     * A first back press closes an open drawer. Otherwise a non-cancelable confirmation dialog
     * appears, where yes finishes the activity and no just dismisses the dialog. If the drawer is
     * null, nothing happens.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout != null) {
            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
            } else {
                new AlertDialog.Builder(this).setMessage("\u0d24\u0d40\u0d7c\u0d1a\u0d4d\u0d1a\u0d2f\u0d3e\u0d2f\u0d41\u0d02 \u0d05\u0d2a\u0d4d\u0d32\u0d3f\u0d15\u0d4d\u0d15\u0d47\u0d37\u0d28\u0d3f\u0d7d \u0d28\u0d3f\u0d28\u0d4d\u0d28\u0d4d \u0d2a\u0d41\u0d31\u0d24\u0d4d\u0d24\u0d41\u0d15\u0d1f\u0d15\u0d4d\u0d15\u0d3e\u0d7b \u0d28\u0d3f\u0d19\u0d4d\u0d19\u0d7e \u0d06\u0d17\u0d4d\u0d30\u0d39\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d41\u0d23\u0d4d\u0d1f\u0d4b?").setCancelable(false).setPositiveButton(
                        R.string.yes, (dialog, which) -> finish()).setNegativeButton(R.string.no, null).show();
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset grows more negative as the app bar collapses. For example, -150 hides the tab
        // row, while -50 or 0 shows it.
        if (verticalOffset < -100) {
            mLnrTabs.setVisibility(View.GONE);
        } else {
            mLnrTabs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared target of all four category tiles.
     */
    public void gotoLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        overridePendingTransition(R.anim.side_in, R.anim.slide_out);
    }

    /**
     * Each of the four category tiles opens the login screen, whichever one is tapped.
     */
    @OnClick(2131361999)
    public void loadDevelopmentList() {
        gotoLogin();
    }

    @OnClick(2131362002)
    public void loadOnlineService() {
        gotoLogin();
    }

    @OnClick(2131362003)
    public void loadRelatedInstitutions() {
        gotoLogin();
    }

    @OnClick(2131362001)
    public void loadLocal() {
        gotoLogin();
    }

    @OnClick(2131362000)
    public void loadHome() {
    }

    @OnClick(2131362010)
    public void newsMore() {
        Intent intent = new Intent(this, NewsActivity.class);
        // Mode 0 opens the full news list; navigateToNewsDetails uses mode 1 together with an item
        // id.
        intent.putExtra("mode", 0);
        startActivity(intent);
        overridePendingTransition(R.anim.side_in, R.anim.slide_out);
    }

    @OnClick(R.id.fl_notification)
    public void onNotificationIconClick() {
        startActivity(new Intent(getActivity(), NotificationActivity.class));
        overridePendingTransition(R.anim.side_in, R.anim.slide_out);
    }

    @Override
    public void onItemClick(NewsList list) {
        // Opening details needs the network; offline, only a message is shown.
        if (Utlities.getInstance().haveNetworkConnection(this)) {
            navigateToNewsDetails(list);
        } else {
            DisplayHelper.showMessage(getResources().getString(
                    R.string.no_network));
        }
    }

    private void navigateToNewsDetails(NewsList list) {
        Intent intent = new Intent(this, NewsActivity.class);
        intent.putExtra("mode", 1); // 1 is news details mode
        intent.putExtra("id", list.getId());
        startActivity(intent);
    }

    @Override
    public void onSuccessNewsList(NewsResponse newslist) {
        // News items sit inside the first element of the response's data. A null or empty outer
        // list changes nothing on screen.
        if (newslist != null && newslist.getData() != null && !newslist.getData().isEmpty()) {
            if (newslist.getData().get(0).getData() != null && !newslist.getData().get(0).getData().isEmpty()) {
                // A non-empty nested list replaces the shown list and is saved through the
                // presenter so the next offline start can show it.
                mNewsList = newslist.getData().get(0).getData();
                if (mNewsList != null && mNewsList.size() > 0) {
                    mTvNoData.setVisibility(View.INVISIBLE);
                    mAdapter.setList(mNewsList);
                    mPresenter.insertDb(mNewsList);
                }
            } else {
                // An empty nested list clears the screen, shows the no-data label and also passes
                // the empty list to insertDb.
                mNewsList.clear();
                mAdapter.setList(mNewsList);
                mTvNoData.setVisibility(View.VISIBLE);
                mPresenter.insertDb(mNewsList);
            }
        }
    }

    @Override
    public void onSuccessNewsDetail(List<DataItemItem> newslist) {

    }

    @Override
    public void onSuccessNewsListFromDb(ArrayList<NewsList> list) {
        // An empty or null cache result only shows the no-data label and leaves the current list
        // in place, so a server list already shown is kept.
        if (list != null && list.size() > 0) {
            mTvNoData.setVisibility(View.INVISIBLE);
            mNewsList = list;
            mAdapter.setList(mNewsList);
        } else {
            mTvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorNewsDetails() {
        // The error is only shown when there is no news to display.
        if (mNewsList.size() == 0) {
            DisplayHelper.showMessage(getString(R.string.server_error));
        }
    }

    @OnClick(R.id.ivads)
    public void onClickAds() {
    }

    @Override
    public void onSuccessBanner(OffersClassifiedsResponse response) {
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            // Appends, so each successful banner response adds its ads after any already held.
            mAdsList.addAll(response.getData());
            if (mAdsList != null && mAdsList.size() > 0) {
                setAddsPagerAndTimer();
            }
        }
    }

    /**
     * Called from onSuccessBanner and onResume. Each call creates a new adapter and registers
     * another page-change listener, then starts the timer. With no ads it does nothing.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setAddsPagerAndTimer() {
        if (mAdsList != null && mAdsList.size() > 0) {
            AddPagerAdapter adapter = new AddPagerAdapter(getSupportFragmentManager(), mAdsList);
            mVpBanner.setAdapter(adapter);
            mVpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Any scroll, by hand or by the timer, records the page and restarts
                    // auto-scrolling if the timer was stopped.
                    page = position;
                    if (timer == null) {
                        timer = new Timer();
                        if (sliderTask != null) {
                            sliderTask.cancel();// canceling timer task
                            sliderTask = null;
                        }
                        sliderTask = new SliderTask();
                        timer.scheduleAtFixedRate(sliderTask, ADD_SCROLL_DELAY,
                                ADD_SCROLL_DELAY);
                    }
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Cancels any old task before scheduling a new one so only the newest SliderTask is
            // tied to this timer.
            timer = new Timer();
            if (sliderTask != null) {
                sliderTask.cancel();// canceling timer task
                sliderTask = null;
            }
            sliderTask = new SliderTask();
            timer.scheduleAtFixedRate(sliderTask, ADD_SCROLL_DELAY, ADD_SCROLL_DELAY);
            // Lifting the finger restarts the timer and clears the pause flag. A press or any
            // other action, such as a drag, stops the timer and sets the flag. Returning false
            // lets the pager still handle the swipe itself.
            mVpBanner.setOnTouchListener((v, event) -> {
                if ((event.getAction() == MotionEvent.ACTION_UP)) {
                    if (timer == null) {
                        timer = new Timer();
                        if (sliderTask != null) {
                            sliderTask.cancel();// canceling timer task
                            sliderTask = null;
                        }
                        sliderTask = new SliderTask();
                        timer.scheduleAtFixedRate(sliderTask, ADD_SCROLL_DELAY,
                                ADD_SCROLL_DELAY);
                    }
                    isInterrupting = false;
                } else if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
                    if (timer != null) {
                        // cancel stops future runs, purge drops cancelled tasks, and nulling the
                        // field lets the start paths create a fresh timer.
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }
                    isInterrupting = true;
                } else {// If we have dragged the finger while touching the adds
                    // horizontal scroller then also pause the adds automatic
                    // scrolling.
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }
                    isInterrupting = true;
                }
                return false;
            });
            // A click on the banner also stops auto-scrolling, but only when a timer is running.
            mVpBanner.setOnClickListener(view -> {
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                    isInterrupting = true;
                }
            });
        }
    }

    /**
     * Runs on the Timer's background thread, so the page change is posted to the UI thread with
     * runOnUiThread.
     */
    class SliderTask extends TimerTask {

        @Override
        public void run() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    if (!getHomeActivity().isInterrupting) {
                        // The pager wraps to the first page once page is greater than the ad
                        // count. For example, with 3 ads, page 4 goes back to item 0, while page 3
                        // is not greater and is requested as is. Otherwise it moves to page and
                        // then increments it.
                        if (getHomeActivity().page > getHomeActivity().mAdsList.size()) {
                            getHomeActivity().mVpBanner.setCurrentItem(0);
                        } else {
                            getHomeActivity().mVpBanner.setCurrentItem(getHomeActivity().page++);
                        }
                    }
                });
            }
        }

        /**
         * Gives the task access to the outer activity's fields.
         */
        private HomeActivity getHomeActivity() {
            return HomeActivity.this;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initUI.
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onPause() {
        // Stops auto-scrolling before pausing; onResume starts it again.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Rebuilds the banner pager and timer from the ads already held, which does nothing before
        // the first banner response.
        setAddsPagerAndTimer();
        super.onResume();
    }

    /**
     * Makes one AddFragment per ad from the first media URI of that ad.
     */
    private class AddPagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<OffersClassifiedsList> addsList;

        private AddPagerAdapter(FragmentManager fm, ArrayList<OffersClassifiedsList> addsList) {
            super(fm);
            this.addsList = addsList;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for any position outside the list.
            if (addsList != null && addsList.size() > position) {
                return AddFragment.newInstance(addsList.get(position).getMedia().get(0).getMediaUri());
            }
            return null;
        }

        @Override
        public int getCount() {
            // The page count follows the list's current size.
            return addsList.size();
        }
    }

}
