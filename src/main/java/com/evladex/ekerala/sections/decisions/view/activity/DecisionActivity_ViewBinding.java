/*
 * Looks up the drawer and navigation view for DecisionActivity and assigns them to its fields,
 * then clears them again on unbind. Utils.findRequiredViewAsType throws when an id is missing or
 * its view has another type, naming the field in the message.
 */
package com.evladex.ekerala.sections.decisions.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class DecisionActivity_ViewBinding implements Unbinder {
  private DecisionActivity target;

  @UiThread
  public DecisionActivity_ViewBinding(DecisionActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecisionActivity_ViewBinding(DecisionActivity target, View source) {
    this.target = target;

    target.mDrawer_Layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer_Layout'", DrawerLayout.class);
    target.mNav_View = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNav_View'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecisionActivity target = this.target;
    // Unbinding works once; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawer_Layout = null;
    target.mNav_View = null;
  }
}
