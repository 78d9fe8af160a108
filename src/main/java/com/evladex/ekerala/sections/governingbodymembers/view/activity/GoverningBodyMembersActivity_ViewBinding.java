/*
 * Binds the drawer layout and navigation view of a GoverningBodyMembersActivity from its window by
 * id, and throws at once if either is missing or has another type. unbind nulls both fields. A
 * binding can be unbound only once, after which it holds no reference to the activity.
 */
package com.evladex.ekerala.sections.governingbodymembers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class GoverningBodyMembersActivity_ViewBinding implements Unbinder {
  private GoverningBodyMembersActivity target;

  @UiThread
  public GoverningBodyMembersActivity_ViewBinding(GoverningBodyMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoverningBodyMembersActivity_ViewBinding(GoverningBodyMembersActivity target, View source) {
    this.target = target;

    target.mDrawer_Layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer_Layout'", DrawerLayout.class);
    target.mNav_View = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNav_View'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoverningBodyMembersActivity target = this.target;
    // Because target is cleared just below, a repeated unbind throws here rather than touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawer_Layout = null;
    target.mNav_View = null;
  }
}
