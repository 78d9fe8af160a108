/*
 * Binds the drawer of StaffActivity to its field and clears it again on unbind. The one-argument
 * constructor searches the window's decor view, so the activity's content view must be set before
 * binding.
 */
package com.evladex.ekerala.sections.staff.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

/**
 * Represents {@code StaffActivity_ViewBinding}
 *
 */
public class StaffActivity_ViewBinding implements Unbinder {
  private StaffActivity target;

  @UiThread
  public StaffActivity_ViewBinding(StaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffActivity_ViewBinding(StaffActivity target, View source) {
    this.target = target;

    // Throws when the layout has no view with this id or the view is not a DrawerLayout, so a
    // layout change fails at bind time rather than later.
    target.mDrawer_Layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer_Layout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffActivity target = this.target;
    // The target reference is cleared first, so a second unbind throws here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawer_Layout = null;
  }
}
