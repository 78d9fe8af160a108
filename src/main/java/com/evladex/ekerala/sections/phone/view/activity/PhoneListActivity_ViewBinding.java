/*
 * Fills PhoneListActivity's drawer and navigation-view fields from its view tree, and sets them
 * back to null on unbind.
 */
package com.evladex.ekerala.sections.phone.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class PhoneListActivity_ViewBinding implements Unbinder {
  private PhoneListActivity target;

  @UiThread
  public PhoneListActivity_ViewBinding(PhoneListActivity target) {
    // With no root view given, the lookups start from the window's decor view, which holds the
    // content set by setContentView. So this must run after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneListActivity_ViewBinding(PhoneListActivity target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneListActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mNavView = null;
  }
}
