/*
 * Binds DevelopmentActivity's drawer and navigation view fields to views found by id, and clears
 * them again. The one-argument constructor searches the window's decor view. unbind nulls both
 * fields and the stored target.
 */
package com.evladex.ekerala.sections.development.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class DevelopmentActivity_ViewBinding implements Unbinder {
  private DevelopmentActivity target;

  @UiThread
  public DevelopmentActivity_ViewBinding(DevelopmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevelopmentActivity_ViewBinding(DevelopmentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view has another
    // type. The string names the field in that error.
    target.mDrawer_Layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer_Layout'", DrawerLayout.class);
    target.mNav_View = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNav_View'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevelopmentActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawer_Layout = null;
    target.mNav_View = null;
  }
}
