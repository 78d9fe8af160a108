/*
 * Binds ApplicationListActivity's drawer and navigation view fields to views found by id, and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view.
 * Utils.findRequiredViewAsType throws if a view is missing or is of the wrong type.
 */
package com.evladex.ekerala.sections.application.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class ApplicationListActivity_ViewBinding implements Unbinder {
  private ApplicationListActivity target;

  @UiThread
  public ApplicationListActivity_ViewBinding(ApplicationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicationListActivity_ViewBinding(ApplicationListActivity target, View source) {
    this.target = target;

    target.mDrawer_Layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer_Layout'", DrawerLayout.class);
    target.mNav_View = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNav_View'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationListActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawer_Layout = null;
    target.mNav_View = null;
  }
}
