/*
 * Fills BudgetActivity's drawer and navigation view fields from its view tree, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. Each lookup
 * throws, naming the field, if the id is absent or the view has another type.
 */
package com.evladex.ekerala.sections.budget.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class BudgetActivity_ViewBinding implements Unbinder {
  private BudgetActivity target;

  @UiThread
  public BudgetActivity_ViewBinding(BudgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BudgetActivity_ViewBinding(BudgetActivity target, View source) {
    this.target = target;

    target.mDrawer_Layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer_Layout'", DrawerLayout.class);
    target.mNav_View = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNav_View'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetActivity target = this.target;
    // Unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawer_Layout = null;
    target.mNav_View = null;
  }
}
