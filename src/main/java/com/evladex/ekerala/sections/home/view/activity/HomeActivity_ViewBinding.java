/*
 * Wires HomeActivity's layout to the activity: the constructor looks up each required view in the
 * source tree, stores typed references in the activity's fields, and attaches debounced click
 * listeners that forward to the activity's handler methods. Each view that gets a listener is also
 * kept in a private field of this binding so unbind can detach it later. unbind reverses that
 * work, clearing the activity's view fields and the listeners, and it may run only once per
 * binding.
 */
package com.evladex.ekerala.sections.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.customViews.indicator.CircleIndicator;

/**
 * Binds HomeActivity's views and click handlers. The bottom tabs and "more" are found by the
 * numeric ids HomeActivity's @OnClick gives; res/values/public.xml pins those numbers to them.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null in unbind, which is how a second unbind call is detected.
   */
  private HomeActivity target;
  /**
   * These eight fields each keep one clickable view whose listener is set in the constructor, so
   * unbind can remove that listener and drop the reference.
   */
  private View view7f0900cf;
  private View view7f0900d2;
  private View view7f0900d3;
  private View view7f0900d1;
  private View view7f0900d0;
  private View view7f0900da;
  private View view7f090083;
  private View view7f0900a0;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // before this runs, or the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a layout missing one of these ids, or holding a view of
    // another class, makes the constructor throw with the quoted description instead of leaving a
    // null field.
    target.mTvNotificationCount = Utils.findRequiredViewAsType(source, R.id.tv_notification_count, "field 'mTvNotificationCount'", TextView.class);
    // fl_notification is both a field and a click target, so it is found once, castView checks it
    // is a FrameLayout, and the same View is kept in view7f090083 for unbind.
    view = Utils.findRequiredView(source, R.id.fl_notification, "field 'mFlNotification' and method 'onNotificationIconClick'");
    target.mFlNotification = Utils.castView(view, R.id.fl_notification, "field 'mFlNotification'", FrameLayout.class);
    view7f090083 = view;
    // The debounced listener ignores further clicks on any debounced view until the main thread's
    // queue re-enables them, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationIconClick();
      }
    });
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rvNews, "field 'mRvNews'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvnodata, "field 'mTvNoData'", AppCompatTextView.class);
    target.mTvOnlineService = Utils.findRequiredViewAsType(source, R.id.tv_online_service, "field 'mTvOnlineService'", AppCompatTextView.class);
    target.mTvDevelopment = Utils.findRequiredViewAsType(source, R.id.tv_development, "field 'mTvDevelopment'", AppCompatTextView.class);
    target.mTvInstitution = Utils.findRequiredViewAsType(source, R.id.tv_institution, "field 'mTvInstitution'", AppCompatTextView.class);
    target.mTvLocal = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'mTvLocal'", AppCompatTextView.class);
    target.mIvOnlineService = Utils.findRequiredViewAsType(source, R.id.iv_online_service, "field 'mIvOnlineService'", ImageView.class);
    target.mIvDevelopment = Utils.findRequiredViewAsType(source, R.id.iv_development, "field 'mIvDevelopment'", ImageView.class);
    target.mIvInstitution = Utils.findRequiredViewAsType(source, R.id.iv_institution, "field 'mIvInstitution'", ImageView.class);
    target.mIvLocal = Utils.findRequiredViewAsType(source, R.id.iv_local, "field 'mIvLocal'", ImageView.class);
    target.mNavView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", NavigationView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    // mVpPager and mVpBanner are both ViewPagers bound from different ids, vpPager and pager;
    // swapping those ids would give each field the other's pager.
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'mVpPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    target.mLnrTabs = Utils.findRequiredViewAsType(source, R.id.lnrTabs, "field 'mLnrTabs'", LinearLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mVpBanner = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mVpBanner'", ViewPager.class);
    // From here on the views only carry click handlers and are not stored in the activity; the
    // description names the method for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_development, "method 'loadDevelopmentList'");
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadDevelopmentList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_service, "method 'loadOnlineService'");
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadOnlineService();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_institution, "method 'loadRelatedInstitutions'");
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadRelatedInstitutions();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_local, "method 'loadLocal'");
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadLocal();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item4, "method 'loadHome'");
    view7f0900d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news_more, "method 'newsMore'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newsMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivads, "method 'onClickAds'");
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAds();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is nulled, so a second call finds null and
    // throws IllegalStateException rather than clearing twice.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view field set in the constructor so the activity holds no views after
    // unbinding; this list must match the bound fields one for one.
    target.mTvNotificationCount = null;
    target.mFlNotification = null;
    target.mRvNews = null;
    target.mTvNoData = null;
    target.mTvOnlineService = null;
    target.mTvDevelopment = null;
    target.mTvInstitution = null;
    target.mTvLocal = null;
    target.mIvOnlineService = null;
    target.mIvDevelopment = null;
    target.mIvInstitution = null;
    target.mIvLocal = null;
    target.mNavView = null;
    target.mDrawerLayout = null;
    target.mVpPager = null;
    target.mIndicator = null;
    target.mLnrTabs = null;
    target.mAppBarLayout = null;
    target.mVpBanner = null;

    // Each listener is removed before its view reference is dropped; the anonymous listeners
    // capture the activity, so clearing them drops the views' references to it.
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f090083.setOnClickListener(null);
    view7f090083 = null;
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
  }
}
