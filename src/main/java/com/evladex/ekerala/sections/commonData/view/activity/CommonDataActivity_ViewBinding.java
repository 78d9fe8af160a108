/*
 * Fills CommonDataActivity's three @BindView fields with views found by id, and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType fails at bind time when a view is missing or has the wrong type, instead
 * of leaving a null field to fail later.
 */
package com.evladex.ekerala.sections.commonData.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class CommonDataActivity_ViewBinding implements Unbinder {
  private CommonDataActivity target;

  @UiThread
  public CommonDataActivity_ViewBinding(CommonDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDataActivity_ViewBinding(CommonDataActivity target, View source) {
    this.target = target;

    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mDrawer_Layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer_Layout'", DrawerLayout.class);
    target.mNav_View = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNav_View'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDataActivity target = this.target;
    // A second unbind throws, since the first one nulls target; unbinding also drops this object's
    // reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mDrawer_Layout = null;
    target.mNav_View = null;
  }
}
