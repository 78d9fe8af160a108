/*
 * ButterKnife binding for WardActivity. It looks up the drawer and navigation views in the given
 * root, which defaults to the window's decor view, and writes them into the activity's
 * package-private fields. findRequiredViewAsType throws if an id is missing or has the wrong view
 * type.
 */
package com.evladex.ekerala.sections.ward.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evladex.ekerala.R;

public class WardActivity_ViewBinding implements Unbinder {
  private WardActivity target;

  @UiThread
  public WardActivity_ViewBinding(WardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WardActivity_ViewBinding(WardActivity target, View source) {
    this.target = target;

    target.mDrawer_Layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer_Layout'", DrawerLayout.class);
    target.mNav_View = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNav_View'", NavigationView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WardActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null again, which is the state the activity's drawer methods
    // check for.
    target.mDrawer_Layout = null;
    target.mNav_View = null;
  }
}
