/*
 * Binds VehicleActivity's drawer and navigation fields to their views and clears them on unbind.
 * The one-argument constructor searches the window's decor view. Each findRequiredViewAsType
 * lookup throws if the id is absent or the view has another type.
 */
package com.evladex.ekerala.sections.vehicle.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class VehicleActivity_ViewBinding implements Unbinder {
  private VehicleActivity target;

  @UiThread
  public VehicleActivity_ViewBinding(VehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleActivity_ViewBinding(VehicleActivity target, View source) {
    this.target = target;

    target.mDrawer_Layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer_Layout'", DrawerLayout.class);
    target.mNav_View = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNav_View'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawer_Layout = null;
    target.mNav_View = null;
  }
}
