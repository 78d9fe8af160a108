/*
 * ButterKnife binding for EmployeesActivity. The constructor finds drawer_layout and assigns it to
 * the activity's field, and unbind clears that field again.
 */
package com.evladex.ekerala.sections.employees.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class EmployeesActivity_ViewBinding implements Unbinder {
  private EmployeesActivity target;

  @UiThread
  public EmployeesActivity_ViewBinding(EmployeesActivity target) {
    // The window's decor view is the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeesActivity_ViewBinding(EmployeesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, naming the field
    // in the message.
    target.mDrawer_Layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer_Layout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeesActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawer_Layout = null;
  }
}
