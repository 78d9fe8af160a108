/*
 * Binds the drawer layout and navigation view of a ComplaintActivity to its fields through
 * ButterKnife, and clears them again on unbind.
 */
package com.evladex.ekerala.sections.complaints.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // With no source view given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target, View source) {
    this.target = target;

    // These lookups are required: a missing id or a view of the wrong type throws instead of
    // leaving the field null.
    target.mDrawer_Layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer_Layout'", DrawerLayout.class);
    target.mNav_View = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNav_View'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintActivity target = this.target;
    // A second unbind call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawer_Layout = null;
    target.mNav_View = null;
  }
}
